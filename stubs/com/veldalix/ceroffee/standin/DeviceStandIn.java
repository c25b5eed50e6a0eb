package com.veldalix.ceroffee.standin;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the coffee roaster's TCP control interface (port 2500) that the app's CommService
 * talks to. Written only from the app's own request builders (vo/*ReqVO.getPacket) and reply
 * parsers (vo/*ResVO.init, ProgData2VO, ProgDataVO, MainActivity.recvCommand).
 *
 * Framing: requests are STX cmd payload ETX, never escaped, so a request ends at the first 0x03.
 * Each reply is one frame in one write, only in answer to a request, followed by a short gap,
 * because the app hands its shared receive buffer to the UI thread whenever a read ends in 0x03.
 *
 * Replies (lengths as the parsers check them): B 5, A 11 (display version "0030": at or above 26
 * the app sends the 33-byte X, at or above 29 it expects the escaped little-endian M lists), u 29
 * (temp unit '0' = C, model byte '0' = the app's default model, the one its preference falls back
 * to), O 61, R and S 294 (ProgData2VO block, slot byte, "00"), D/E/F/H/I 1161 and J 583 (four or two
 * ProgDataVO blocks, each followed by CR), M (uint16 little-endian values, 0x02/0x03/0x10 sent as
 * 0x10, b^0x20), W 4 ('O' stored, 'X' refused). G, Z, N, T, V, P, X, x, g and C get no reply.
 *
 * State: 24 programs of 288 bytes in ProgData2VO layout: 'A' FS, 'B' CS, 'C'..'V' PRGM 01..20,
 * 'W' and 'X' temp. 'X' is the working copy of the running program: g or a W to the running slot
 * refreshes it, and X/x/P edits change it (and also the running slot itself unless that is A, B
 * or C, which the app re-reads as 'X' while roasting). G starts a roast: 01 preheat, 02 charge,
 * then RP/HD steps 03.. of the program (holds with time 0 skipped), 47 eject (at the end or on Z),
 * 48 cooling, 50 end (or N), 51 wait. Each mode lasts secondsPerStep; temperatures (deg C) move
 * toward each mode's targets; bean/drum/heat/mode are sampled once a second for M.
 * Binds 127.0.0.1 only.
 */
public class DeviceStandIn {
    static final String DISPLAY_VERSION = "0030";
    static final int PROG_LEN = 288;
    static final int GAP_MS = 120;
    static final byte SLOT_FIRST = 0x41, SLOT_WORK = 0x58;

    private final int requestedPort;
    private final long stepMs;
    private ServerSocket server;
    private volatile boolean running;
    private final List<Socket> clients = new ArrayList<Socket>();

    private final byte[][] progs = new byte[24][];
    private byte runSlot = 0x43;
    private int mode = 51;
    private String wifiPassword = "12345678";
    private boolean profileUpdate, buzzer;
    private byte[] lastCommand;
    private double bean = 25, drum = 25;
    private int heat, opCount;
    private long roastStart, rampStart, modeEnd, lastTick, nextSample;
    private final List<int[]> samples = new ArrayList<int[]>();

    public DeviceStandIn(int port) {
        this(port, 3.0);
    }

    /** port 0 picks a free port; secondsPerStep is how long each roast mode lasts. */
    public DeviceStandIn(int port, double secondsPerStep) {
        requestedPort = port;
        stepMs = (long) (secondsPerStep * 1000);
        lastTick = System.currentTimeMillis();
        int[] rp = {160, 180, 195, 205, 0};
        int[] rpHeat = {90, 85, 80, 70, 60};
        int[] hdTime = {60, 30, 30, 0, 0};
        int[] hdHeat = {70, 65, 60, 0, 0};
        for (int i = 0; i < progs.length; i++) {
            byte[] p = new byte[PROG_LEN];
            java.util.Arrays.fill(p, (byte) '0');
            String name = i == 0 ? "PRGM FS" : i == 1 ? "PRGM CS" : i < 22
                    ? String.format("PRGM %02d", i - 1) : "TEMP 0" + (i - 21);
            System.arraycopy(name.getBytes(), 0, p, 0, 7);
            put(p, 7, 3, 200);
            put(p, 10, 3, 80);
            put(p, 13, 4, 60);
            put(p, 17, 3, 150);
            put(p, 20, 2, rp.length);
            rp[4] = 212 + i % 8;
            for (int n = 1; n <= rp.length; n++) {
                int b = stepBase(n);
                put(p, b, 3, rp[n - 1]);
                put(p, b + 3, 3, rpHeat[n - 1]);
                put(p, b + 6, 4, hdTime[n - 1]);
                put(p, b + 10, 3, hdHeat[n - 1]);
            }
            progs[i] = p;
        }
        progs[SLOT_WORK - SLOT_FIRST] = progs[runSlot - SLOT_FIRST].clone();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 2500;
        double sps = args.length > 1 ? Double.parseDouble(args[1]) : 3.0;
        DeviceStandIn dev = new DeviceStandIn(port, sps);
        dev.start();
        System.out.println("roaster stand-in listening on 127.0.0.1:" + dev.getPort());
        Thread.sleep(Long.MAX_VALUE);
    }

    public synchronized void start() throws IOException {
        server = new ServerSocket();
        server.setReuseAddress(true);
        // a loopback address other than 127.0.0.1 may be given (system property standin.host)
        server.bind(new InetSocketAddress(InetAddress.getByName(System.getProperty("standin.host", "127.0.0.1")), requestedPort));
        running = true;
        daemon(new Runnable() {
            public void run() {
                while (running) {
                    try {
                        final Socket s = server.accept();
                        synchronized (clients) { clients.add(s); }
                        daemon(new Runnable() {
                            public void run() { serve(s); }
                        });
                    } catch (IOException e) {
                        // closed by stop()
                    }
                }
            }
        });
        daemon(new Runnable() {
            public void run() {
                while (running) {
                    tick();
                    try { Thread.sleep(100); } catch (InterruptedException e) { return; }
                }
            }
        });
    }

    public void stop() {
        running = false;
        try { if (server != null) server.close(); } catch (IOException ignored) { }
        synchronized (clients) {
            for (Socket s : clients) {
                try { s.close(); } catch (IOException ignored) { }
            }
            clients.clear();
        }
    }

    public int getPort() { return server != null ? server.getLocalPort() : requestedPort; }

    /** The 288-byte program (ProgData2VO layout) stored in a slot 'A'..'X', or null. */
    public synchronized byte[] getProgram(int slot) {
        byte[] p = prog(slot);
        return p == null ? null : p.clone();
    }

    public synchronized String getProgramName(int slot) {
        byte[] p = prog(slot);
        return p == null ? null : new String(p, 0, 7);
    }

    public synchronized String getWifiPassword() { return wifiPassword; }

    public synchronized byte getRunningSlot() { return runSlot; }

    /** The two-digit operation mode the next O reports, e.g. "51" for WAIT. */
    public synchronized String getMode() { return String.format("%02d", mode); }

    public synchronized byte[] getLastCommand() { return lastCommand == null ? null : lastCommand.clone(); }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "device-stand-in");
        t.setDaemon(true);
        t.start();
    }

    private void serve(Socket s) {
        try {
            s.setTcpNoDelay(true);
            InputStream in = new BufferedInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            ByteArrayOutputStream cur = new ByteArrayOutputStream();
            boolean inFrame = false;
            int b;
            while ((b = in.read()) != -1) {
                if (!inFrame) {
                    if (b == 0x02) { inFrame = true; cur.reset(); cur.write(b); }
                    continue;
                }
                cur.write(b);
                if (b == 0x03 && cur.size() >= 3) {
                    inFrame = false;
                    byte[] reply = handle(cur.toByteArray());
                    if (reply != null) {
                        out.write(reply);
                        out.flush();
                        Thread.sleep(GAP_MS);
                    }
                }
            }
        } catch (IOException e) {
            // peer gone
        } catch (InterruptedException e) {
            // stopping
        } finally {
            try { s.close(); } catch (IOException ignored) { }
            synchronized (clients) { clients.remove(s); }
        }
    }

    synchronized byte[] handle(byte[] f) {
        lastCommand = f.clone();
        long now = System.currentTimeMillis();
        int n = f.length;
        switch (f[1]) {
            case 'B': return frame('B', "00".getBytes());
            case 'A': return frame('A', (DISPLAY_VERSION + "1000").getBytes());
            case 'u': // serial, national, unit C, heater init/max power, volts, error, Hz, over-temp, model, bcc
                return frame('u', ("DS0001" + "0" + "0" + "50" + "1500" + "220" + "10" + "6" + "250" + "0" + "00").getBytes());
            case 'O': return oFrame(now);
            case 'R': {
                byte[] p = prog(f[2]);
                return progFrame('R', p != null ? p : work(), f[2]);
            }
            case 'S': return progFrame('S', work(), runSlot);
            case 'M': return mFrame(f[2]);
            case 'D': return listFrame('D', 0x41, 4);
            case 'E': return listFrame('E', 0x45, 4);
            case 'F': return listFrame('F', 0x49, 4);
            case 'H': return listFrame('H', 0x4D, 4);
            case 'I': return listFrame('I', 0x51, 4);
            case 'J': return listFrame('J', 0x55, 2);
            case 'W': {
                byte slot = n == PROG_LEN + 6 ? f[PROG_LEN + 2] : 0;
                byte[] p = prog(slot);
                if (p == null) return new byte[]{2, 'W', 'X', 3};
                System.arraycopy(f, 2, p, 0, PROG_LEN);
                if (slot == runSlot) System.arraycopy(p, 0, work(), 0, PROG_LEN);
                profileUpdate = true;
                return new byte[]{2, 'W', 'O', 3};
            }
            case 'g': select(f[2]); break;
            case 'G':
                if (mode == 51) {
                    if (f[2] != runSlot) select(f[2]);
                    opCount++;
                    roastStart = now;
                    rampStart = 0;
                    samples.clear();
                    nextSample = now;
                    setMode(1, now);
                }
                break;
            case 'Z': if (mode >= 1 && mode <= 46) setMode(47, now); break;
            case 'N':
                if (mode >= 47 && mode <= 49) setMode(50, now);
                else if (mode == 50) setMode(51, now);
                break;
            case 'T': if (runSlot == 0x41 && mode >= 3 && mode <= 42) modeEnd += stepMs; break;
            case 'V': buzzer = false; break;
            case 'P':
                if (n == 6) {
                    copyNum(f, 2, work(), stepBase(mode >= 3 && mode <= 42 ? (mode - 1) / 2 : 1) + 3, 3);
                    edited();
                }
                break;
            case 'X':
                if (n == 30 || n == 33) {
                    int sh = n - 30, op = num(f, 2, 2);
                    byte[] w = work();
                    copyNum(f, 4, w, 7, 3);
                    copyNum(f, 7, w, 13, 4);
                    copyNum(f, 24 + sh, w, 17, 3);
                    if (op >= 3 && op <= 42) {
                        int b = stepBase((op - 1) / 2);
                        copyNum(f, 11 + sh, w, b, 3);
                        copyNum(f, 14 + sh, w, b + 3, 3);
                        copyNum(f, 17 + sh, w, b + 6, 4);
                        copyNum(f, 21 + sh, w, b + 10, 3);
                    }
                    if (sh == 3 && runSlot == 0x42) copyNum(f, 11, w, stepBase(1) + 3, 3);
                    edited();
                }
                break;
            case 'x':
                if (n == 14) {
                    int op = num(f, 2, 2);
                    if (op >= 3 && op <= 41 && op % 2 == 1) {
                        int b = stepBase((op - 1) / 2);
                        copyNum(f, 4, work(), b, 3);
                        copyNum(f, 7, work(), b + 6, 4);
                    }
                    edited();
                }
                break;
            case 'C': if (n == 13) wifiPassword = new String(f, 2, 8); break;
            default: break;
        }
        return null;
    }

    private byte[] prog(int slot) {
        int i = slot - SLOT_FIRST;
        return i >= 0 && i < progs.length ? progs[i] : null;
    }

    private byte[] work() { return progs[SLOT_WORK - SLOT_FIRST]; }

    private void select(byte slot) {
        if (slot < SLOT_FIRST || slot >= SLOT_WORK) return;
        runSlot = slot;
        System.arraycopy(prog(slot), 0, work(), 0, PROG_LEN);
        profileUpdate = true;
    }

    private void edited() {
        if (runSlot > 0x43) System.arraycopy(work(), 0, prog(runSlot), 0, PROG_LEN);
        profileUpdate = true;
    }

    private static int stepBase(int step) { return 22 + (step - 1) * 13; }

    private static void put(byte[] p, int off, int w, int v) {
        System.arraycopy(String.format("%0" + w + "d", v).getBytes(), 0, p, off, w);
    }

    /** Decimal value of w ASCII digits, or -1 when any byte is not a digit. */
    private static int num(byte[] b, int off, int w) {
        int v = 0;
        for (int i = off; i < off + w; i++) {
            if (b[i] < '0' || b[i] > '9') return -1;
            v = v * 10 + b[i] - '0';
        }
        return v;
    }

    private static void copyNum(byte[] src, int so, byte[] dst, int doff, int w) {
        int v = num(src, so, w);
        if (v >= 0) put(dst, doff, w, v);
    }

    private int stepCount() {
        int c = num(work(), 20, 2);
        return c < 0 ? 0 : Math.min(c, 20);
    }

    private void setMode(int m, long now) {
        mode = m;
        modeEnd = now + stepMs;
        buzzer = m == 2;
        if (m == 3) rampStart = now;
    }

    private void advance(long now) {
        int m = mode, next;
        if (m == 1) next = 2;
        else if (m == 2) next = stepCount() > 0 ? 3 : 47;
        else if (m >= 3 && m <= 42) {
            int step = (m - 1) / 2;
            if (m % 2 == 1 && num(work(), stepBase(step) + 6, 4) > 0) next = m + 1;
            else next = step < stepCount() ? 2 * step + 3 : 47;
        } else if (m == 47) next = 48;
        else if (m == 48) next = 50;
        else next = 51;
        setMode(next, now);
    }

    synchronized void tick() {
        long now = System.currentTimeMillis();
        if (mode != 51 && now >= modeEnd) advance(now);
        byte[] w = work();
        double tb, td;
        if (mode == 1) {
            td = num(w, 7, 3); tb = td - 30; heat = num(w, 10, 3);
        } else if (mode == 2) {
            td = num(w, 17, 3); tb = 90; heat = num(w, 10, 3);
        } else if (mode >= 3 && mode <= 42) {
            int b = stepBase((mode - 1) / 2);
            tb = num(w, b, 3);
            td = tb + (mode % 2 == 1 ? 25 : 15);
            heat = num(w, mode % 2 == 1 ? b + 3 : b + 10, 3);
        } else if (mode == 47) {
            tb = bean; td = drum; heat = 0;
        } else {
            tb = 25; td = 25; heat = 0;
        }
        double k = Math.min(1.0, (now - lastTick) / (stepMs * 0.4 + 1));
        lastTick = now;
        bean += (Math.max(tb, 0) - bean) * k;
        drum += (Math.max(td, 0) - drum) * k;
        heat = Math.max(0, Math.min(heat, 100));
        if (mode != 51 && now >= nextSample) {
            samples.add(new int[]{(int) bean, (int) drum, heat, mode});
            nextSample += 1000;
        }
    }

    private static byte[] frame(char cmd, byte[] body) {
        byte[] f = new byte[body.length + 3];
        f[0] = 2;
        f[1] = (byte) cmd;
        System.arraycopy(body, 0, f, 2, body.length);
        f[f.length - 1] = 3;
        return f;
    }

    private static String hms(long ms) {
        long s = ms / 1000;
        return String.format("%02d%02d%02d", s / 3600 % 100, s / 60 % 60, s % 60);
    }

    private byte[] oFrame(long now) {
        tick();
        boolean roasting = mode != 51;
        boolean steps = mode >= 3 && mode <= 42;
        int volts = 220, amps = heat * 6 / 100;
        String text = String.format("%02d%05d%03d%03d%03d%03d%04d%03d", mode, opCount % 100000,
                Math.min((int) bean, 999), Math.min((int) drum, 999), volts, amps, volts * amps, heat)
                + hms(roasting ? now - roastStart : 0)
                + hms(roasting && rampStart > 0 ? now - rampStart : 0);
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        o.write(prog(runSlot), 0, 7);
        o.write(text.getBytes(), 0, text.length());
        o.write('0');                                   // storage
        o.write(heat > 0 ? '1' : '0');                  // heater
        o.write(roasting && mode < 50 ? '1' : '0');     // motor
        o.write(roasting && mode < 50 ? '1' : '0');     // fan
        o.write(mode == 47 ? '1' : '0');                // discharger
        o.write(buzzer ? '1' : '0');
        o.write(profileUpdate ? '1' : '0');
        o.write('0');                                   // error: none
        o.write(runSlot);
        o.write('0');                                   // temp unit C
        o.write(runSlot == 0x41 && steps ? '1' : '0');  // add-time allowed
        o.write('0');
        o.write('0');
        profileUpdate = false;
        return frame('O', o.toByteArray());
    }

    private static byte[] progFrame(char cmd, byte[] p, byte slot) {
        byte[] body = new byte[PROG_LEN + 3];
        System.arraycopy(p, 0, body, 0, PROG_LEN);
        body[PROG_LEN] = slot;
        body[PROG_LEN + 1] = '0';
        body[PROG_LEN + 2] = '0';
        return frame(cmd, body);
    }

    /** count ProgDataVO blocks (name moved to the end) from firstSlot on, each followed by CR. */
    private byte[] listFrame(char cmd, int firstSlot, int count) {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        for (int i = 0; i < count; i++) {
            byte[] p = prog(firstSlot + i);
            o.write(p, 7, PROG_LEN - 7);
            o.write(p, 0, 7);
            o.write(0x0D);
        }
        o.write('0');
        o.write('0');
        return frame(cmd, o.toByteArray());
    }

    private byte[] mFrame(byte action) {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        o.write(action);
        int col = action - 0x41;
        if (col >= 0 && col < 4) {
            for (int[] s : samples) {
                esc(o, s[col] & 0xff);
                esc(o, (s[col] >> 8) & 0xff);
            }
        }
        return frame('M', o.toByteArray());
    }

    private static void esc(ByteArrayOutputStream o, int b) {
        if (b == 0x02 || b == 0x03 || b == 0x10) {
            o.write(0x10);
            o.write(b ^ 0x20);
        } else {
            o.write(b);
        }
    }
}

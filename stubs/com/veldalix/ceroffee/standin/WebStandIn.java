package com.veldalix.ceroffee.standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the web server the app posts to at http://www.roastserver.example/cPro/<path>
 * (http/HttpFunctions.java): accounts, per-account backups and the shared profile market, kept in
 * memory only. Written from the app's callers (see ../shared/protocols.md part B).
 *
 * The app reaches it through the JVM's standard proxy settings (http.proxyHost=127.0.0.1,
 * http.proxyPort=<port>), so requests arrive as absolute URIs
 * "POST http://www.roastserver.example/cPro/<path>?<query> HTTP/1.1"; a plain "/cPro/<path>" target
 * works too. The app URL-encodes only passwords, e-mail, the search keyword and downUpdate's profile
 * name, so the JDK client puts raw spaces and characters such as '"' or '|' into the request line.
 * com.sun.net.httpserver cuts such a line at the first space or answers 400, so this reads HTTP/1.x itself on a ServerSocket: method up to the
 * first space, version after the last, everything between is the target. Values are split only at
 * "&<known name>=" and valid %XX runs are decoded (UTF-8).
 *
 * Every reply is HTTP 200 with JSON in which each "result" is a string; an unknown path gets 404,
 * which Http.doPost turns into "error".
 */
public class WebStandIn {

    private static final Pattern KEY = Pattern.compile("(?:^|&)(accountId|accountPw|accountEmail|model|tempUnit"
            + "|page|weight|ejectTemp|flag|lang|value|profileName|userId)=");
    private static final Pattern ESCAPES = Pattern.compile("(%[0-9A-Fa-f]{2})+");
    private static final Pattern NUMBER = Pattern.compile("-?\\d+(\\.\\d+)?");

    private final Gson gson = new Gson();
    private final Map<String, String[]> accounts = new HashMap<>();            // id -> {password, e-mail}
    private final Map<String, List<JsonObject>> backups = new HashMap<>();     // id -> backups in upload order
    private final List<JsonObject> market = new ArrayList<>();                 // web uploads, oldest first
    private int port;
    private ServerSocket server;

    public WebStandIn(int port) {
        this.port = port;
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        WebStandIn standIn = new WebStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        standIn.start();
        System.out.println("WebStandIn listening on 127.0.0.1:" + standIn.getPort());
        Thread.currentThread().join();                                         // serve until the process is killed
    }

    /** Binds 127.0.0.1:port (0 = any free port) and serves on a daemon thread. */
    public void start() throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        port = server.getLocalPort();
        Thread accept = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!server.isClosed()) {
                    try {
                        final Socket socket = server.accept();
                        Thread t = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                serve(socket);
                            }
                        });
                        t.setDaemon(true);
                        t.start();
                    } catch (IOException e) {
                        // closed by stop()
                    }
                }
            }
        }, "WebStandIn");
        accept.setDaemon(true);
        accept.start();
    }

    public void stop() throws IOException {
        if (server != null) server.close();
    }

    public int getPort() {
        return port;
    }

    private void serve(Socket socket) {
        try {
            socket.setSoTimeout(15000);
            InputStream in = socket.getInputStream();
            String line = readLine(in);
            int length = 0;
            for (String h = readLine(in); h != null && !h.isEmpty(); h = readLine(in)) {
                if (h.toLowerCase().startsWith("content-length:")) length = Integer.parseInt(h.substring(15).trim());
            }
            byte[] body = new byte[length];
            for (int n = 0; n < length; ) {
                int r = in.read(body, n, length - n);
                if (r < 0) break;
                n += r;
            }
            int first = line == null ? -1 : line.indexOf(' ');
            int last = line == null ? -1 : line.lastIndexOf(' ');
            String target = first < last ? line.substring(first + 1, last) : "";
            if (target.startsWith("http://") || target.startsWith("https://")) {
                int slash = target.indexOf('/', target.indexOf("//") + 2);
                target = slash < 0 ? "/" : target.substring(slash);
            }
            int q = target.indexOf('?');
            String path = q < 0 ? target : target.substring(0, q);
            String reply = null;
            if (path.startsWith("/cPro/")) {
                synchronized (this) {
                    reply = handle(path.substring(6), parseQuery(q < 0 ? "" : target.substring(q + 1)),
                            new String(body, StandardCharsets.UTF_8));
                }
            }
            byte[] out = reply == null ? new byte[0] : reply.getBytes(StandardCharsets.UTF_8);
            OutputStream os = socket.getOutputStream();
            os.write(((reply == null ? "HTTP/1.1 404 Not Found" : "HTTP/1.1 200 OK")
                    + "\r\nContent-Type: application/json; charset=utf-8\r\nContent-Length: " + out.length
                    + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            os.write(out);
            os.flush();
        } catch (IOException e) {
            // the client went away; nothing to answer
        } finally {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Returns the JSON reply, or null for an unknown path. */
    private String handle(String path, Map<String, String> p, String body) {
        String id = p.get("accountId");
        String[] account = id == null ? null : accounts.get(id);
        switch (path) {
            case "checkId": {
                JsonObject o = new JsonObject();
                o.addProperty("result", id == null || id.isEmpty() ? "fail" : account != null ? "existId" : "success");
                return gson.toJson(o);
            }
            case "register": {
                String email = p.get("accountEmail");
                if (id == null || id.isEmpty() || p.get("accountPw") == null) return result("fail");
                if (account != null) return result("existId");
                for (String[] a : accounts.values()) {
                    if (email != null && email.equalsIgnoreCase(a[1])) return result("existEmail");
                }
                accounts.put(id, new String[] {p.get("accountPw"), email});
                backups.put(id, new ArrayList<JsonObject>());
                return result("success");
            }
            case "getLoginInfo":
                return result(account != null && account[0].equals(p.get("accountPw")) ? "0" : "1");
            case "changePw":
                if (account == null || p.get("accountPw") == null) return result("1");
                account[0] = p.get("accountPw");
                return result("0");
            case "unRegister":
                if (account == null) return result("1");
                accounts.remove(id);
                backups.remove(id);
                return result("0");
            case "deleteBackList":
                if (account == null) return result("1");
                backups.get(id).clear();
                return result("0");
            case "backupUpload":
            case "webUpload": {
                JsonObject profile = readUpload(body);
                if (profile == null) return result("fail");
                if (path.equals("webUpload")) {
                    String name = text(profile, "profileName");
                    if (!accounts.containsKey(text(profile, "userId"))) return result("fail");
                    for (JsonObject o : market) {
                        if (name != null && name.equals(text(o, "profileName"))) return result("exist");
                    }
                    market.add(profile);
                } else {
                    List<JsonObject> list = backups.get(text(profile, "accountId"));
                    if (list == null) return result("fail");
                    list.add(profile);
                }
                return result("success");
            }
            case "getBackupProfileList":
            case "newGetBackupProfileList": {
                List<JsonObject> list = filter(account == null ? new ArrayList<JsonObject>() : backups.get(id), p);
                if (path.equals("getBackupProfileList")) return page(list, 100, number(p.get("page"), 0));
                return page(sorted(list, p), 12, number(p.get("page"), 1) - 1);
            }
            case "newGetWebProfileListSort": {
                List<JsonObject> list = filter(market, p);
                Collections.reverse(list);                                     // 3 (and default): newest first
                if ("2".equals(p.get("flag"))) {                               // top: most downloaded
                    Collections.sort(list, by("download", false));
                } else if ("1".equals(p.get("flag"))) {                        // recommend: best cupping score, then downloads
                    Collections.sort(list, by("download", false));
                    Collections.sort(list, by("cupping_score", false));
                }
                return page(sorted(list, p), 12, number(p.get("page"), 1) - 1);
            }
            case "newGetWebProfileListSearch": {
                String key = p.get("value") == null ? "" : p.get("value").trim().toLowerCase();
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject o : filter(market, p)) {
                    String name = text(o, "profileName");
                    String composition = text(o, "compositionName");
                    if ((name != null && name.toLowerCase().contains(key))
                            || (composition != null && composition.toLowerCase().contains(key))) {
                        list.add(0, o);                                        // newest first
                    }
                }
                return page(sorted(list, p), 12, number(p.get("page"), 1) - 1);
            }
            case "downUpdate":
                for (JsonObject o : market) {
                    if (eq(p.get("profileName"), text(o, "profileName")) && eq(p.get("userId"), text(o, "userId"))) {
                        o.addProperty("download", (int) value(o, "download") + 1);
                        return result("0");
                    }
                }
                return result("1");
            default:
                return null;
        }
    }

    /** The upload's profile map at top level plus the other form fields as the lists the reader expects. */
    private JsonObject readUpload(String body) {
        try {
            Map<String, String> form = new HashMap<>();
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
            JsonObject profile = JsonParser.parseString(form.get("profile")).getAsJsonArray().get(0).getAsJsonObject();
            String[][] lists = {{"profileData", "profileDataList"}, {"referenceData", "referenceDataList"},
                    {"realData", "realDataList"}, {"composition", "compositionList"}};
            for (String[] l : lists) {
                profile.add(l[1], form.get(l[0]) == null ? new JsonArray() : JsonParser.parseString(form.get(l[0])));
            }
            return profile;
        } catch (RuntimeException | IOException e) {
            return null;
        }
    }

    /** Keeps the profiles whose model (unless "all") and temperature unit match the query. */
    private List<JsonObject> filter(List<JsonObject> all, Map<String, String> p) {
        String model = p.get("model");
        String unit = p.get("tempUnit");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : all) {
            String u = text(o, "tempUnit") == null ? "C" : text(o, "tempUnit");
            if ((model == null || model.isEmpty() || model.equalsIgnoreCase("all") || model.equalsIgnoreCase(text(o, "model")))
                    && (unit == null || unit.isEmpty() || unit.equalsIgnoreCase(u))) {
                list.add(o);
            }
        }
        return list;
    }

    /** Stable sort by green weight (batch_weight1) or eject temperature when the query asks. */
    private List<JsonObject> sorted(List<JsonObject> list, Map<String, String> p) {
        if (p.get("weight") != null) Collections.sort(list, by("batch_weight1", "ASC".equalsIgnoreCase(p.get("weight"))));
        else if (p.get("ejectTemp") != null) Collections.sort(list, by("ejectTemp", "ASC".equalsIgnoreCase(p.get("ejectTemp"))));
        return list;
    }

    private static Comparator<JsonObject> by(final String key, final boolean ascending) {
        return new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int c = Double.compare(value(a, key), value(b, key));
                return ascending ? c : -c;
            }
        };
    }

    /** {"count":<all items>,"info":[items of page index (0-based)]}. */
    private String page(List<JsonObject> list, int size, int index) {
        JsonArray info = new JsonArray();
        for (int i = Math.max(index, 0) * size; index >= 0 && i < list.size() && i < (index + 1) * size; i++) {
            info.add(list.get(i));
        }
        JsonObject o = new JsonObject();
        o.addProperty("count", list.size());
        o.add("info", info);
        return gson.toJson(o);
    }

    private String result(String result) {
        JsonObject r = new JsonObject();
        r.addProperty("result", result);
        JsonArray info = new JsonArray();
        info.add(r);
        JsonObject o = new JsonObject();
        o.add("info", info);
        return gson.toJson(o);
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    /** The first number in the field ("250g" -> 250), 0 if none. */
    private static double value(JsonObject o, String key) {
        String s = text(o, key);
        Matcher m = NUMBER.matcher(s == null ? "" : s);
        return m.find() ? Double.parseDouble(m.group()) : 0;
    }

    private static int number(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static boolean eq(String a, String b) {
        return a != null && a.equals(b);
    }

    /** Splits the raw query only at "&<known name>=", so values may hold spaces, '&' or '='. */
    private static Map<String, String> parseQuery(String query) {
        Map<String, String> params = new HashMap<>();
        Matcher m = KEY.matcher(query);
        String key = null;
        int from = 0;
        while (m.find()) {
            if (key != null && !params.containsKey(key)) params.put(key, decode(query.substring(from, m.start())));
            key = m.group(1);
            from = m.end();
        }
        if (key != null && !params.containsKey(key)) params.put(key, decode(query.substring(from)));
        return params;
    }

    /** Decodes each run of valid %XX escapes as UTF-8; anything else, '+' included, stays as sent. */
    private static String decode(String s) {
        Matcher m = ESCAPES.matcher(s);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            String run = m.group();
            byte[] bytes = new byte[run.length() / 3];
            for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) Integer.parseInt(run.substring(3 * i + 1, 3 * i + 3), 16);
            m.appendReplacement(sb, Matcher.quoteReplacement(new String(bytes, StandardCharsets.UTF_8)));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /** One header line up to CRLF (UTF-8, as the raw query may hold any text); null at end of stream. */
    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) >= 0 && c != '\n') {
            if (c != '\r') line.write(c);
        }
        return c < 0 && line.size() == 0 ? null : new String(line.toByteArray(), StandardCharsets.UTF_8);
    }
}

/*
 * Bound Android service that keeps one TCP connection to a device and passes received packets to a
 * registered callback. start stores the address and launches a worker thread, which connects,
 * sends one request packet and then loops on reads. It gathers bytes until a chunk ends in 0x03
 * and then hands the whole buffer to the callback. stop clears the running flag and closes the
 * shared socket, which ends the blocking read. Read or write failures while running are reported
 * as HANDLER_UNBOUND.
 */
package com.veldalix.ceroffee.ceroffeepro.comm;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.veldalix.ceroffee.ceroffeepro.Constants;
import com.veldalix.ceroffee.ceroffeepro.Debug;
import com.veldalix.ceroffee.ceroffeepro.vo.BReqVO;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

/**
 * Description:
 * 获取数据
 */

public class CommService extends Service {

    /**
     * Called on the worker thread with a Constants code and either the receive buffer or null.
     */
    public interface ICommServiceCallback {
        void onReceived(int btState, Object o);
    }

    public class CommServiceBinder extends Binder {
        /**
         * Lets a bound client reach this instance directly to call registerCallback, start, send
         * and stop.
         */
        public CommService getService() { return CommService.this;}
    }

    private Debug DEBUG = new Debug();

    private IBinder binder = new CommServiceBinder();
    /**
     * Volatile because stop writes it on the caller's thread while the worker thread reads it.
     */
    private volatile boolean isRunning = false;

    private static final String COMM_SERVER_IP = "192.168.1.1";
    private static final int COMM_SERVER_PORT = 2500;

    private ICommServiceCallback callback;

    private String ip;
    /**
     * Shared between the worker thread and stop, so each side sees the other's close and reset.
     */
    private volatile Socket socket;
    private DataInputStream dis;
    private DataOutputStream dos;

    /**
     * There is one Thread object per service, and a Thread can be started only once, so start may
     * succeed only once per instance.
     */
    private Thread thread = new Thread(new Runnable() {
        @Override
        public void run() {
            try {

                // Connects to the address given to start on port 2500, blocking until connected or
                // failing.
                Socket s = new Socket(ip, COMM_SERVER_PORT);
                socket = s;
                // If stop ran while the connect was blocking, the new socket is closed and the
                // thread exits.
                if (!isRunning) {
                    s.close();
                    return;
                }

                dis = new DataInputStream(s.getInputStream());
                dos = new DataOutputStream(s.getOutputStream());
                DEBUG.e("CommService thread ready !!!");

                BReqVO reqVO = new BReqVO();
                byte[] dtrbuf = reqVO.getPacket();
                // The request packet from BReqVO goes out once, before any read.
                send(dtrbuf);

                // Reads arrive in chunks of up to 5 KB and are joined in a 50 KB buffer.
                byte[] readbuf = new byte[5 * 1024];
                byte[] recvbuf = new byte[50 * 1024];
                int l = 0, index = 0;
                while(isRunning) {
                    l = 0;
                    DEBUG.e("-------commservice read len--0:"+l);
                    // accumulate bytes until a packet ending in 0x03 has arrived
                    while ((l = dis.read(readbuf)) != -1) {
                        if (l == 0) {
                            continue;
                        }
                        if (index + l > recvbuf.length) {
                            // packet exceeds receive buffer without terminator, discard it
                            DEBUG.e("CommService receive buffer overflow, packet dropped");
                            // For example, with 49 KB held and a 2 KB chunk arriving, the held
                            // bytes are dropped and the chunk is stored from offset 0.
                            index = 0;
                        }
                        for (int i = 0; i < l; i++) {
                            recvbuf[index + i] = readbuf[i];
                        }
                        index += l;
                        if(recvbuf[index-1] == 0x03) {
                            DEBUG.e("-------commservice read len:"+readbuf[1]+","+l+","+readbuf[l-1]);
                            if(callback!=null) {
                                // The callback gets the full 50 KB array rather than a copy or a
                                // length, so bytes past the packet end are left over from earlier
                                // data.
                                callback.onReceived(Constants.HANDLER_RECEIVED, recvbuf);
                            }else
                            {
                                DEBUG.e("CommService callback == null !!!");
                            }
                            index = 0;
                        }
                    }
                    // read returns -1 when the peer closes the stream; the thread then ends
                    // without calling the callback.
                    break;
                }

            } catch (IOException e) {
                e.printStackTrace();
                if (socket != null) {
                    DEBUG.e("CommService callback == socket check");
                    try {
                        socket.close();
                    } catch (IOException ioException) {
                        ioException.printStackTrace();
                    } finally {
                        socket = null;
                    }
                }
                // After stop() the failure is the closed socket itself, and nothing is reported.
                if(isRunning && callback!=null) {
                    DEBUG.e("CommService callback == callback check");
                    callback.onReceived(Constants.HANDLER_UNBOUND, null);
                }
            }
        }
    });


    @Override
    public void onCreate() {
        DEBUG.i("CommService onCreate");
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        DEBUG.i("CommService onBind");
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        DEBUG.i("CommService onUnbind");
        return super.onUnbind(intent);

    }

    @Override
    public void onDestroy() {

        DEBUG.i("CommService onDestroy");
        super.onDestroy();

    }

    /**
     * Only one callback is kept, and it must be set before start for the first packets to reach
     * it.
     */
    public void registerCallback(ICommServiceCallback callback) {
        this.callback = callback;
    }

    public void start(String ip) {
        this.ip = ip;
        isRunning = true;
        // The worker thread reads ip, so ip must be assigned before the thread starts.
        thread.start();
    }

    public void stop() {
        isRunning = false;
        if(socket!=null)
        {
            try {
                // Closing the socket makes the blocked read throw, and the worker exits through
                // its catch block.
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            } finally{
                socket = null;
            }
        }
    }

    public void send(byte[] dtrbuf)
    {
        try {
            // Writes the whole array and flushes. The output stream exists only after the worker
            // has connected, and any write failure is reported to the callback as HANDLER_UNBOUND.
            dos.write(dtrbuf,0,dtrbuf.length);
            dos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            if(callback!=null) {
                callback.onReceived(Constants.HANDLER_UNBOUND, null);
            }
        }
    }
}

package com.veldalix.ceroffee.ceroffeepro;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.veldalix.ceroffee.ceroffeepro.comm.CommService;
import com.veldalix.ceroffee.ceroffeepro.db.DbAdapter;
import com.veldalix.ceroffee.ceroffeepro.vo.ProfileVO;
import com.veldalix.ceroffee.standin.DeviceStandIn;
import com.veldalix.ceroffee.standin.WebStandIn;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.time.Duration;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part for tests and the launcher: starts the device and web stand-ins on this machine,
 * starts MainActivity, gives the emulated Wi-Fi a 127.0.0.x address (so the gateway the app
 * computes is 127.0.0.1, where the device stand-in listens), hands CommService's binder to the
 * emulated bindService and sends the connectivity broadcast the app listens for.
 */
public final class AppHost {
    public static final int DEVICE_PORT = 2500;
    private static WebStandIn web;
    public static DeviceStandIn device;
    private static ActivityController<MainActivity> controller;

    private AppHost() {
    }

    /** The web stand-in lives as long as the JVM; the JVM's proxy settings point the app at it. */
    public static synchronized WebStandIn web() throws Exception {
        if (web == null) {
            web = new WebStandIn(0);
            web.start();
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(web.getPort()));
        }
        return web;
    }

    /** A fresh roaster stand-in on port 2500, replacing the one before. */
    public static DeviceStandIn startDevice(double secondsPerStep) throws Exception {
        stopDevice();
        device = new DeviceStandIn(DEVICE_PORT, secondsPerStep);
        device.start();
        return device;
    }

    /**
     * Ends a run: destroys the launched activity (so it unbinds and stops its heartbeat) and stops the
     * device stand-in.
     */
    public static void stopDevice() {
        if (controller != null) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the test
            }
            controller = null;
        }
        if (device != null) device.stop();
        device = null;
    }

    public static MainActivity launch() throws Exception {
        web();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle(200);
        return controller.get();
    }

    /** Recreates the running MainActivity, as a rotation does, and returns the new one. */
    public static MainActivity recreate() {
        controller.recreate();
        idle(200);
        return controller.get();
    }

    /** Joins the emulated Wi-Fi (127.0.0.x) and sends CONNECTIVITY_ACTION; the app then binds and connects. */
    public static void joinWifi() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WifiInfo info = ShadowWifiInfo.newInstance();
        String gateway = System.getProperty("standin.host", "127.0.0.1");
        shadowOf(info).setInetAddress(InetAddress.getByName(gateway.substring(0, gateway.lastIndexOf('.')) + ".23"));
        shadowOf(info).setNetworkId(1);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setConnectionInfo(info);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        Intent intent = new Intent(app, CommService.class);
        CommService service = Robolectric.buildService(CommService.class, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, CommService.class), service.onBind(intent));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** Starts the app connected to a fresh device stand-in and waits for the serial in the top bar. */
    public static MainActivity launchConnected() throws Exception {
        startDevice(3.0);
        MainActivity activity = launch();
        joinWifi();
        final TextView tvWiFi = (TextView) activity.findViewById(R.id.tv_wifi);
        final String connected = activity.getString(R.string.ceroffee_connected);
        if (!runUntil(new Callable<Boolean>() {
            public Boolean call() {
                String t = tvWiFi.getText().toString();
                return t.startsWith(connected) && !t.contains("UNKNOWN");
            }
        }, 15000)) throw new AssertionError("not connected: " + tvWiFi.getText());
        idle(1500);
        return activity;
    }

    /** Runs the main looper for about ms of real time (its clock goes along). */
    public static void idle(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            step();
        } while (System.currentTimeMillis() < end);
    }

    public static boolean runUntil(Callable<Boolean> condition, long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            step();
            if (condition.call()) return true;
        }
        return condition.call();
    }

    private static void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static void click(View root, int id) {
        View v = root.findViewById(id);
        if (v == null) throw new AssertionError("no view " + id);
        v.performClick();
        idle(100);
    }

    public static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** The stored local profile of that name, or null. */
    public static ProfileVO stored(String name) {
        for (ProfileVO p : DbAdapter.getAllProfile()) if (p.getProfileName().equals(name)) return p;
        return null;
    }

    /** Types text (if any) into the latest dialog's edit box and presses its positive button. */
    public static void answer(String text) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        if (text != null) ((EditText) shadowOf(d).getView()).setText(text);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}

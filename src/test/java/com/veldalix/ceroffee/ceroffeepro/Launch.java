package com.veldalix.ceroffee.ceroffeepro;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: runs the app in its host, Robolectric, the way a user starts it. It starts the device and
 * web stand-ins, launches MainActivity on a common phone screen, joins the emulated Wi-Fi (the app then
 * connects to the device stand-in), keeps the main looper running for the seconds given as the argument
 * and prints what the screen shows whenever it changes; at the end it saves a PNG of the screen
 * (target/screen.png).
 * Not a test: README says how to run it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land") // a common phone, in the landscape that MainActivity asks for there
public class Launch {
    static long seconds = 30;

    public static void main(String[] args) {
        if (args.length > 0) seconds = Long.parseLong(args[0]);
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = new JUnitCore().run(Launch.class);
        for (Failure failure : result.getFailures()) System.out.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        AppHost.startDevice(3.0);
        MainActivity activity = AppHost.launch();
        AppHost.joinWifi();
        View root = activity.getWindow().getDecorView();
        String last = "";
        long end = System.currentTimeMillis() + seconds * 1000;
        while (System.currentTimeMillis() < end) {
            AppHost.idle(250);
            String screen = "top bar: " + show(root, R.id.tv_wifi) + " | mode: " + show(root, R.id.tv_mode_value)
                    + " | bean: " + show(root, R.id.tv_bean_temp) + " drum: " + show(root, R.id.tv_drum_temp)
                    + " | tab: " + (activity.fragment1.isVisible() ? "roast" : activity.fragment2.isVisible() ? "profile"
                    : activity.fragment3.isVisible() ? "market" : "setting");
            if (!screen.equals(last)) System.out.println(screen);
            last = screen;
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        FileOutputStream out = new FileOutputStream("target/screen.png");
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("screen saved: target/screen.png");
        AppHost.stopDevice();
    }

    private static String show(View root, int id) {
        TextView view = (TextView) root.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }
}

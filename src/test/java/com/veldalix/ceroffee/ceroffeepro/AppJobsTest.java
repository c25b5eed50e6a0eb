package com.veldalix.ceroffee.ceroffeepro;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.veldalix.ceroffee.ceroffeepro.db.DbAdapter;
import com.veldalix.ceroffee.ceroffeepro.tip.TipActivity;
import com.veldalix.ceroffee.ceroffeepro.vo.GReqVO;
import com.veldalix.ceroffee.ceroffeepro.vo.ProfileVO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.Socket;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One test per app-wide job, each started from MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {
    @After
    public void tearDown() {
        // This runs after every test, passing or failing, so a launched activity is destroyed and
        // the device port is free for the next startDevice.
        AppHost.stopDevice();
    }

    private static View root(MainActivity a) {
        // Views are looked up from the decor view, which spans the activity's whole window,
        // fragments included.
        return a.getWindow().getDecorView();
    }

    @Test
    public void connectShowsSerialAndStartsHeartbeat() throws Exception {
        MainActivity a = AppHost.launchConnected();
        assertEquals(a.getString(R.string.ceroffee_connected) + " DS0001", AppHost.text(root(a), R.id.tv_wifi));
        assertEquals("CEROFFEE", a.getSharedPreferences("CEROFFEE_PREF", 0).getString("network_state", ""));
        assertTrue(a.isServiceBound());
        assertEquals('O', AppHost.device.getLastCommand()[1]);
    }

    @Test
    public void wifiButtonOpensWifiSettings() throws Exception {
        MainActivity a = AppHost.launch();
        AppHost.click(root(a), R.id.ib_wifi);
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
    }

    @Test
    public void tabsShowTheirFragment() throws Exception {
        MainActivity a = AppHost.launch();
        // tabs[i] and shown[i] are paired: profile shows fragment2, market fragment3 and setting
        // fragment4, and the roast button, clicked last, brings back fragment1.
        int[] tabs = {R.id.ib_profile, R.id.ib_market, R.id.ib_setting, R.id.ib_roast};
        Fragment[] shown = {a.fragment2, a.fragment3, a.fragment4, a.fragment1};
        Fragment[] all = {a.fragment1, a.fragment2, a.fragment3, a.fragment4};
        for (int i = 0; i < tabs.length; i++) {
            AppHost.click(root(a), tabs[i]);
            // After each click exactly the paired fragment is visible, and the pressed tab button
            // is disabled.
            for (Fragment f : all) assertEquals("tab " + i, f == shown[i], f.isVisible());
            assertFalse(root(a).findViewById(tabs[i]).isEnabled());
        }
        // recreated, as on rotation: the restored fragments are used, and none is added over them
        MainActivity b = AppHost.recreate();
        // Counting fragments tagged "fragment" after recreate checks that the four restored tab
        // fragments were reused rather than joined by a new set. The child counts check the same
        // for nested panes, for example 4 under fragment4.fragment1.
        int tabFragments = 0;
        for (Fragment f : b.getFragmentManager().getFragments()) if ("fragment".equals(f.getTag())) tabFragments++;
        assertEquals(4, tabFragments);
        assertEquals(b.fragment2, b.getFragmentManager().findFragmentById(R.id.fragment_main2));
        assertEquals(5, b.fragment2.getChildFragmentManager().getFragments().size());
        assertEquals(2, b.fragment3.getChildFragmentManager().getFragments().size());
        assertEquals(8, b.fragment4.getChildFragmentManager().getFragments().size());
        assertEquals(4, b.fragment4.fragment1.getChildFragmentManager().getFragments().size());
    }

    /** Stands in for the system media provider ("media"): records the paths MediaScannerConnection asks it to scan. */
    public static class MediaStandIn extends ContentProvider {
        /**
         * A thread-safe list is used because the scan call may be recorded off the test thread
         * while runUntil reads it.
         */
        static final List<String> scanned = new CopyOnWriteArrayList<String>();
        public boolean onCreate() { return true; }
        public Bundle call(String method, String arg, Bundle extras) {
            // Only "scan_file" calls are recorded, and the argument is later compared with the
            // PNG's canonical path.
            if ("scan_file".equals(method)) scanned.add(arg);
            return new Bundle();
        }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void captureWritesPngUnderCeroffeeAndScansIt() throws Exception {
        // Registering this provider under the "media" authority makes the scanner's calls land in
        // MediaStandIn.
        Robolectric.setupContentProvider(MediaStandIn.class, "media");
        MainActivity a = AppHost.launch();
        AppHost.click(root(a), R.id.ib_capture);
        assertEquals(a.getString(R.string.capture_success), ShadowToast.getTextOfLatestToast());
        final File[] files = new File(Environment.getExternalStorageDirectory(), "CEROFFEE").listFiles();
        // Exactly one file must exist, so the CEROFFEE folder has to start the test empty.
        assertEquals(1, files.length);
        assertTrue(files[0].getName().endsWith(".png") && files[0].length() > 0);
        // The scan is asynchronous, so the looper is pumped for up to 3 seconds until the path
        // shows up.
        assertTrue(AppHost.runUntil(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return MediaStandIn.scanned.contains(files[0].getCanonicalPath());
            }
        }, 3000));
    }

    @Test
    public void tipsShowEachTopicInPager() throws Exception {
        MainActivity a = AppHost.launch();
        AppHost.click(root(a), R.id.ib_tip);
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(TipActivity.class.getName(), intent.getComponent().getClassName());
        TipActivity tip = Robolectric.buildActivity(TipActivity.class, intent).setup().get();
        View r = tip.getWindow().getDecorView();
        int[] topics = {R.id.ll_term, R.id.ll_level, R.id.ll_htst, R.id.ll_learn};
        // Page counts are paired by index with topics and titles. For example, the terms topic has
        // 8 pages, so its indicator starts at "1/8" and reads "2/8" after moving to item 1.
        int[] pages = {8, 4, 2, 4};
        int[] titles = {R.string.tip_menu_terms, R.string.tip_menu_level, R.string.tip_menu_htst, R.string.tip_menu_learn};
        for (int i = 0; i < topics.length; i++) {
            AppHost.click(r, topics[i]);
            ViewPager pager = (ViewPager) r.findViewById(R.id.vp_pager);
            assertEquals(pages[i], pager.getAdapter().getCount());
            assertEquals("1/" + pages[i], AppHost.text(r, R.id.tv_page));
            assertEquals(tip.getString(titles[i]), AppHost.text(r, R.id.tv_title));
            pager.setCurrentItem(1);
            AppHost.idle(50);
            assertEquals("2/" + pages[i], AppHost.text(r, R.id.tv_page));
            AppHost.click(r, R.id.ll_main);
        }
    }

    @Test
    public void resumesRunningRoastAndRebuildsChart() throws Exception {
        AppHost.startDevice(2.5);
        Socket s = new Socket(System.getProperty("standin.host", "127.0.0.1"), AppHost.DEVICE_PORT);
        s.getOutputStream().write(new GReqVO((byte) 0x43).getPacket());
        s.close();
        Thread.sleep(3000);
        assertNotEquals("51", AppHost.device.getMode());
        MainActivity a = AppHost.launch();
        AppHost.joinWifi();
        final MainFragmentRoast roast = a.fragment1;
        // M41..M44 replay the device's samples into the chart, then the heartbeat starts
        assertTrue(AppHost.runUntil(new Callable<Boolean>() {
            public Boolean call() {
                // More than 2 entries in mBeanList shows the device's samples were replayed, and a
                // last command of 'O' shows the heartbeat took over afterwards.
                return roast.mBeanList.size() > 2 && AppHost.device.getLastCommand()[1] == 'O';
            }
        }, 15000));
        // Data set 21 of the chart must hold entries from the replay, and the app's mode must have
        // left WAIT.
        assertTrue(roast.chart.getLineData().getDataSetByIndex(21).getEntryCount() > 0);
        assertNotEquals("WAIT", a.getMode());
    }

    @Test
    public void versionCheckThenPermissionRequest() throws Exception {
        final MainActivity a = AppHost.launch();
        final ShadowActivity sa = shadowOf(a);
        // The permission request comes only after the version check, so the wait allows up to 40
        // seconds.
        assertTrue(AppHost.runUntil(new Callable<Boolean>() {
            public Boolean call() {
                return sa.getLastRequestedPermission() != null;
            }
        }, 40000));
        // Both the storage-write and camera permissions must be in one request with code 1000, and
        // no dialog may have been shown.
        assertEquals(1000, sa.getLastRequestedPermission().requestCode);
        assertTrue(Arrays.asList(sa.getLastRequestedPermission().requestedPermissions)
                .containsAll(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void startupRepairsStoredProfiles() throws Exception {
        // The profile is stored with values that startup must change: phTemp 250 becomes 200,
        // triggerTemp 245 becomes 190, and ejectTemp must end up 356.
        ProfileVO p = new ProfileVO();
        p.setProfileName("Stored repair");
        p.setModel("crf-800");
        p.setPhTemp(250);
        p.setTriggerTemp(245);
        p.getBeanList().add(180);
        DbAdapter.addProfile(p);
        AppHost.launch();
        for (ProfileVO q : DbAdapter.getAllProfile()) {
            if (!q.getProfileName().equals("Stored repair")) continue;
            assertEquals(200, q.getPhTemp());
            assertEquals(190, q.getTriggerTemp());
            assertEquals(356, q.getEjectTemp());
            // The test returns on the first match, so reaching the throw below means the profile
            // was removed instead of repaired.
            return;
        }
        throw new AssertionError("profile gone");
    }

    @Test
    public void backAsksThenOkFinishes() throws Exception {
        MainActivity a = AppHost.launch();
        // Back alone must only open the exit dialog. The activity is finishing only after the
        // dialog's positive button is clicked.
        a.onBackPressed();
        AppHost.idle(200);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(d);
        assertFalse(a.isFinishing());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle(100);
        assertTrue(a.isFinishing());
    }
}

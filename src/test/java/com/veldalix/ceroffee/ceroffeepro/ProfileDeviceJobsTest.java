/*
 * Robolectric tests that drive the profile tab of MainActivity against the seeded database and the
 * roaster that AppHost serves on DEVICE_PORT, then check the parsing, gating, conversion and slot
 * rules those jobs depend on. Each test first assigns the activity field through AppHost.launch or
 * launchConnected; the navigation helpers build on one another (profileTab, then openLocal or
 * deviceList, then openDevice05) and read fragments from that field. Work that finishes
 * asynchronously is awaited by polling through waitFor, and other UI steps are followed by fixed
 * AppHost.idle pauses. Device state is read back through AppHost.device, and tearDown stops the
 * device after each test.
 */
package com.veldalix.ceroffee.ceroffeepro;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.RadarChart;
import com.veldalix.ceroffee.ceroffeepro.analysis.AnaTipActivity;
import com.veldalix.ceroffee.ceroffeepro.analysis.AnalysisActivity;
import com.veldalix.ceroffee.ceroffeepro.db.DbAdapter;
import com.veldalix.ceroffee.ceroffeepro.http.HttpFunctions;
import com.veldalix.ceroffee.ceroffeepro.vo.DResVO;
import com.veldalix.ceroffee.ceroffeepro.vo.JResVO;
import com.veldalix.ceroffee.ceroffeepro.vo.ProfileVO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Profile-tab device and roast jobs run from MainActivity on the seeded database, then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class ProfileDeviceJobsTest {
    /**
     * Activity under test; every helper that reads fragments dereferences it, so a test must
     * assign it before calling them.
     */
    private MainActivity a;

    /**
     * Runs after every test, including failed ones, so stopDevice is reached whatever the test got
     * to.
     */
    @After
    public void tearDown() {
        AppHost.stopDevice();
    }

    /**
     * Polls the condition through AppHost.runUntil with a limit of 10000 and fails with the given
     * message if it never became true.
     */
    private static void waitFor(String what, Callable<Boolean> c) throws Exception {
        assertTrue(what, AppHost.runUntil(c, 10000));
    }

    /** ib_profile, then waits for the local list to load. */
    private MainFragmentProfile profileTab() throws Exception {
        AppHost.click(a.getWindow().getDecorView(), R.id.ib_profile);
        // fragment2 is read only after the tab click, so the profile fragment is the one the click
        // brought up.
        final MainFragmentProfile p = a.fragment2;
        waitFor("local list", new Callable<Boolean>() {
            // A non-empty grid counts as loaded, which relies on the seeded database holding at
            // least one profile.
            public Boolean call() { return p.localListFragment.gvAdapter.getCount() > 0; }
        });
        return p;
    }

    /** Taps the local profile of that name in the grid. */
    private ProfileFragmentLocalDetail openLocal(String name) throws Exception {
        MainFragmentProfile p = profileTab();
        ProfileFragmentLocalList list = p.localListFragment;
        for (int i = 0; i < list.gvAdapter.getCount(); i++) {
            if (((ProfileVO) list.gvAdapter.getItem(i)).getProfileName().equals(name)) {
                // Matching is by exact name, and the first match wins; the click passes no view,
                // with position and id both i.
                list.gvProfile.performItemClick(null, i, i);
                // The pause lets the detail fragment appear before it is returned.
                AppHost.idle(300);
                return p.localDetailFragment;
            }
        }
        // A name that is not in the grid fails the test rather than returning null.
        throw new AssertionError("no local profile " + name);
    }

    /** The profile tab's import button: the D, E, F, H, I, J chain fills the 22 program names. */
    private ProfileFragmentDeviceList deviceList(final String lastName) throws Exception {
        final MainFragmentProfile p = profileTab();
        tap(p.localListFragment.getView(), R.id.btn_ceroffee_profile);
        waitFor("device list", new Callable<Boolean>() {
            // The last program field is filled from the final J reply, so once it shows the
            // expected name, the whole chain has arrived.
            public Boolean call() { return p.deviceListFragment.tvPrgm20.getText().toString().equals(lastName); }
        });
        return p.deviceListFragment;
    }

    /** Taps PRGM 05 in the device list and waits for its R reply on the detail page. */
    private ProfileFragmentDeviceDetail openDevice05() throws Exception {
        // Assumes program 20 still carries its seeded name PRGM 20.
        tap(deviceList("PRGM 20").getView(), R.id.tv_prgm_05);
        final ProfileFragmentDeviceDetail d = a.fragment2.deviceDetailFragment;
        waitFor("device detail", new Callable<Boolean>() {
            public Boolean call() { return d.tvProfileName.getText().toString().equals("PRGM 05"); }
        });
        return d;
    }

    /** Another client stores the slot's program under a new 7-character name (a W of its own). */
    private static void renameOnDevice(char slot, String name) throws Exception {
        // The name must have at least 7 bytes or arraycopy throws; only its first 7 bytes are
        // written, over the start of the program block.
        byte[] prog = AppHost.device.getProgram(slot);
        System.arraycopy(name.getBytes(), 0, prog, 0, 7);
        ByteArrayOutputStream w = new ByteArrayOutputStream();
        // Frame: STX (2), 'W', the program bytes, the slot character, "00" and ETX (3), the same
        // trailer that listReply closes its frames with.
        w.write(2);
        w.write('W');
        w.write(prog);
        w.write(new byte[]{(byte) slot, '0', '0', 3});
        // The host comes from the system property and falls back to loopback.
        Socket s = new Socket(System.getProperty("standin.host", "127.0.0.1"), AppHost.DEVICE_PORT);
        s.getOutputStream().write(w.toByteArray());
        // Waits for at least one reply byte before closing, so the write has been answered before
        // the test goes on.
        assertTrue(s.getInputStream().read(new byte[4]) > 0);
        s.close();
    }

    /** A roast the user saved earlier: the seeded PRGM 01(800) under a user name. */
    private static void saveUserProfile(String name, String model) {
        // Every seeded "PRGM 01(800)" row is re-added under the new name, model and priority; if
        // there is none, nothing is added.
        for (ProfileVO p : DbAdapter.getAllProfile()) {
            if (!p.getProfileName().equals("PRGM 01(800)")) continue;
            p.setProfileName(name);
            p.setModel(model);
            p.setPriority(1);
            DbAdapter.addProfile(p);
        }
    }

    /**
     * Uses the platform default charset. Bytes 7 to 9 hold the PH01 temperature as three digits
     * and bytes 10 to 12 hold a second three-digit value: editDeviceProgram sends 190 and 85 and
     * expects "PRGM 05190085".
     */
    private static String slotText(char slot, int off, int len) {
        return new String(AppHost.device.getProgram(slot), off, len);
    }

    /** The next start of that activity class so far (others, e.g. permission requests, skipped), or null. */
    private static Intent startedNow(Activity from, Class<?> cls) {
        // Each call consumes one queued start, so starts of other classes ahead of the match are
        // dropped, and a second call will not see an intent that an earlier call already took.
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) return i;
        }
        return null;
    }

    private static Intent started(final Activity from, final Class<?> cls) throws Exception {
        // A one-element array carries the match out of the anonymous Callable.
        final Intent[] found = new Intent[1];
        waitFor(cls.getSimpleName(), new Callable<Boolean>() {
            public Boolean call() { return (found[0] = startedNow(from, cls)) != null; }
        });
        return found[0];
    }

    /** Taps a control the user can see. */
    private static void tap(View root, int id) {
        View v = root.findViewById(id);
        // A hidden control fails with its resource entry name; an id absent from the tree gives
        // null and a NullPointerException instead.
        assertTrue("not shown: " + root.getResources().getResourceEntryName(id), v.isShown());
        v.performClick();
        AppHost.idle(100);
    }

    private static void clickDialogButton(int which) {
        // which is one of the DialogInterface.BUTTON_ constants and acts on the most recent alert
        // dialog only.
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        AppHost.idle(200);
    }

    private static void clickDialogItem(int index) {
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
        AppHost.idle(200);
    }

    private static String text(Activity act, int id) {
        return AppHost.text(act.getWindow().getDecorView(), id);
    }

    private String roastTabName() {
        // Asserting visibility checks that the job switched the app to the roast tab.
        assertTrue(a.fragment1.isVisible());
        return AppHost.text(a.fragment1.getView(), R.id.tv_profile_name);
    }

    @Test
    public void roastLocalProfile() throws Exception {
        a = AppHost.launchConnected();
        // The CRF-1600 model differs from the connected CRF-800, which brings up the model
        // question.
        saveUserProfile("My Kenya", "CRF-1600");
        ProfileFragmentLocalDetail d = openLocal("My Kenya");
        tap(d.getView(), R.id.btn_roast);
        // a CRF-1600 profile on the CRF-800 roaster: the model question comes first
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitFor("g to slot W", new Callable<Boolean>() {
            public Boolean call() { return AppHost.device.getRunningSlot() == 'W'; }
        });
        // The name is cut to its first 7 characters, "My Keny", followed by "180" and "080".
        assertEquals("My Keny180080", slotText('W', 0, 13));
        // Gives the roast tab time to show the program before it is read.
        AppHost.idle(2500);
        assertEquals("My Kenya", roastTabName());
        assertEquals("180\u00b0C", AppHost.text(a.fragment1.getView(), R.id.tv_ph01_temp));
    }

    @Test
    public void saveLocalProfileToSlot() throws Exception {
        a = AppHost.launchConnected();
        // Slot G is program 05: SlotActivity returns 0x42 + n, and 0x42 + 5 = 0x47 = 'G'.
        renameOnDevice('G', "MYBEAN5");
        AppHost.idle(1200);
        saveUserProfile("My Kenya", "CRF-800");
        ProfileFragmentLocalDetail d = openLocal("My Kenya");
        tap(d.getView(), R.id.iv_share);
        // The second entry of the share menu leads to the slot picker.
        clickDialogItem(1);
        Intent pick = started(a, SlotActivity.class);
        // The picker is built by hand from the captured intent, and its result is then handed back
        // to MainActivity.
        SlotActivity slot = Robolectric.buildActivity(SlotActivity.class, pick).setup().get();
        assertEquals("MYBEAN5", text(slot, R.id.btn_prgm05));
        slot.findViewById(R.id.btn_prgm05).performClick();
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, shadowOf(slot).getResultIntent());
        waitFor("W to slot G", new Callable<Boolean>() {
            public Boolean call() { return slotText('G', 0, 10).equals("My Keny180"); }
        });
    }

    @Test
    public void uploadToMarket() throws Exception {
        a = AppHost.launch();
        new HttpFunctions().register("j27user", "pw27", "j27@example.com");
        // Marks the app as online and logged in as the user just registered, which the upload
        // needs.
        a.getSharedPreferences("CEROFFEE_PREF", Context.MODE_PRIVATE).edit().putString("network_state", "WIFI")
                .putBoolean("is_login", true).putString("user_id", "j27user").commit();
        saveUserProfile("My Kenya", "CRF-800");
        ProfileFragmentLocalDetail d = openLocal("My Kenya");
        tap(d.getView(), R.id.iv_share);
        clickDialogItem(0);
        ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText("1234");
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitFor("success toast", new Callable<Boolean>() {
            public Boolean call() { return a.getString(R.string.success).equals(ShadowToast.getTextOfLatestToast()); }
        });
        // The search goes to the same server, so the upload is checked from the server side.
        String list = new HttpFunctions().getWebProfileSearch("Kenya", "0", "all", null, "C", null, "1");
        assertTrue(list, list.contains("\"profileName\":\"My Kenya\"") && list.contains("\"password\":\"1234\"")
                && list.contains("\"userId\":\"j27user\""));
    }


    @Test
    public void analysis() throws Exception {
        a = AppHost.launch();
        saveUserProfile("My Kenya", "CRF-800");
        ProfileFragmentLocalDetail d = openLocal("My Kenya");
        tap(d.getView(), R.id.btn_analysis);
        // The analysis screen is built from the intent that MainActivity sent.
        AnalysisActivity ana = Robolectric.buildActivity(AnalysisActivity.class, started(a, AnalysisActivity.class))
                .setup().get();
        assertEquals("My Kenya", text(ana, R.id.tv_profile_name));
        // 571 samples in the first data set of the line chart, and 5 data sets in the radar chart,
        // for the seeded curve.
        assertEquals(571, ((LineChart) ana.findViewById(R.id.line_chart)).getData().getDataSetByIndex(0).getEntryCount());
        assertEquals(5, ((RadarChart) ana.findViewById(R.id.radar_chart)).getData().getDataSetCount());
        assertEquals("[01:30] 90\u00b0C", text(ana, R.id.tv_tp));
        assertEquals("[08:00] 194\u00b0C", text(ana, R.id.tv_1c));
        assertTrue(text(ana, R.id.tv_bar1), text(ana, R.id.tv_bar1).startsWith("DRY: 04:30"));
        assertTrue(text(ana, R.id.tv_bar3), text(ana, R.id.tv_bar3).startsWith("DEVELOP: 01:30"));
        assertEquals("16%", text(ana, R.id.tv_dtr));
        ana.findViewById(R.id.ll_tp).performClick();
        Intent tip = started(ana, AnaTipActivity.class);
        // Tapping the turning-point row opens the tips screen at type 1, whose pager then starts
        // on page 1.
        assertEquals(1, tip.getIntExtra("ana_tip_type", -1));
        AnaTipActivity t = Robolectric.buildActivity(AnaTipActivity.class, tip).setup().get();
        assertTrue(text(t, R.id.tv_page).startsWith("1/"));
    }

    @Test
    public void listDevicePrograms() throws Exception {
        a = AppHost.launchConnected();
        // one renamed program in each reply of the chain
        for (char slot : new char[]{'B', 'E', 'J', 'O', 'R', 'V'}) renameOnDevice(slot, "NAME " + slot + " ");
        AppHost.idle(1200);
        // Waits for "NAME V ", which is the renamed program 20.
        View list = deviceList("NAME V ").getView();
        assertEquals("NAME B ", AppHost.text(list, R.id.tv_prgm_cs));
        for (int n = 1; n <= 20; n++) {
            int id = a.getResources().getIdentifier(String.format("tv_prgm_%02d", n), "id", a.getPackageName());
            // 'B' + n widens to an int, which getProgramName accepts as the slot of program n.
            assertEquals(AppHost.device.getProgramName('B' + n), AppHost.text(list, id));
        }
        // Listing also leaves the device in mode "51".
        assertEquals("51", AppHost.device.getMode());
    }

    @Test
    public void editDeviceProgram() throws Exception {
        a = AppHost.launchConnected();
        ProfileFragmentDeviceDetail d = openDevice05();
        assertEquals("200\u00b0C", d.tvPH01Temp.getText().toString());
        tap(d.getView(), R.id.ll_PH01);
        Intent seek = started(a, SeekBarCircleActivity.class);
        // The editor opens on the current PH01 value, 200.
        assertEquals("200", seek.getStringExtra("item1"));
        // Stands in for the seek-bar screen returning 190 and 85 for PH01.
        shadowOf(a).receiveResult(seek, Activity.RESULT_OK, new Intent().putExtra("title", "PH01")
                .putExtra("item1", "190").putExtra("item2", "85").putExtra("temp_unit", "C"));
        AppHost.idle(100);
        tap(d.getView(), R.id.btn_save);
        waitFor("W to slot G", new Callable<Boolean>() {
            // Saving writes the edited block back to slot G: the name, then 190 and 085.
            public Boolean call() { return slotText('G', 0, 13).equals("PRGM 05190085"); }
        });
    }

    @Test
    public void roastDeviceProgram() throws Exception {
        a = AppHost.launchConnected();
        ProfileFragmentDeviceDetail d = openDevice05();
        tap(d.getView(), R.id.btn_roast);
        waitFor("g to slot G", new Callable<Boolean>() {
            // Roasting a device program runs its own slot, G, without first writing a W.
            public Boolean call() { return AppHost.device.getRunningSlot() == 'G'; }
        });
        AppHost.idle(2500);
        assertEquals("PRGM 05", roastTabName());
        assertEquals("200\u00b0C", AppHost.text(a.fragment1.getView(), R.id.tv_ph01_temp));
    }

    @Test
    public void copyDeviceProgramIntoApp() throws Exception {
        a = AppHost.launchConnected();
        ProfileFragmentDeviceDetail d = openDevice05();
        tap(d.getView(), R.id.iv_share);
        clickDialogItem(0);
        // Confirms the copy, which then asks for a name prefilled with "05(".
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        EditText name = (EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        assertTrue(name.getText().toString().startsWith("05("));
        name.setText("Copy 05");
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // Values are checked only on the matching row; the assertion after the loop makes sure
        // such a row exists.
        for (ProfileVO p : DbAdapter.getAllProfile()) {
            if (p.getProfileName().equals("Copy 05")) {
                assertEquals("[160, 180, 195, 205, 218, 0]", p.getRpTempList().subList(0, 6).toString());
                assertEquals("[70, 65, 60, 0, 0]", p.getHdHeatList().subList(0, 5).toString());   // as the R reply carried
            }
        }
        assertTrue(DbAdapter.isExistProfile("Copy 05"));
    }

    // ---- the rules these jobs rest on ----

    /** A list reply as CommService hands it on: program blocks (name last) each closed by CR, in the 50 KB buffer. */
    private static byte[] listReply(char cmd, String... names) {
        // Each block is 289 bytes: 281 '0' bytes, a 7-byte name at offset 281 and CR at 288. Two
        // names put the blocks at 2 and 291 and the "00" plus ETX at 580 to 582; the rest of the
        // 50 KB stays zero.
        byte[] buf = new byte[50 * 1024];
        buf[0] = 2;
        buf[1] = (byte) cmd;
        int at = 2;
        for (String name : names) {
            Arrays.fill(buf, at, at + 281, (byte) '0');
            System.arraycopy(name.getBytes(), 0, buf, at + 281, 7);
            buf[at + 288] = 13;
            at += 289;
        }
        buf[at] = '0';
        buf[at + 1] = '0';
        buf[at + 2] = 3;
        return buf;
    }

    @Test
    public void nameChainRepliesParseOnlyWholeFrames() {
        DResVO d = new DResVO();
        // A D reply holds four blocks, FS, CS, 01 and 02, and the third and fourth map to programs
        // 01 and 02.
        assertTrue(d.init(listReply('D', "PRGM FS", "PRGM CS", "KENYA 1", "PRGM 02")));
        assertEquals("KENYA 1", d.getProg01().getProfileName());
        assertEquals("PRGM 02", d.getProg02().getProfileName());
        // three blocks where four belong: no ETX at the end of the fourth
        assertFalse(new DResVO().init(listReply('D', "PRGM FS", "PRGM CS", "PRGM 01")));
        // A J reply holds two blocks, programs 19 and 20.
        byte[] j = listReply('J', "PRGM 19", "LAST 20");
        JResVO jr = new JResVO();
        assertTrue(jr.init(j));
        assertEquals("LAST 20", jr.getProg20().getProfileName());
        // Offset 290 is the first block's CR; replacing it makes the whole frame fail, not only
        // that block.
        j[2 + 288] = '0';   // the CR after PRGM 19
        assertFalse(new JResVO().init(j));
    }

    @Test
    public void analysisGates() throws Exception {
        a = AppHost.launch();
        saveUserProfile("My Kenya", "CRF-800");
        ProfileFragmentLocalDetail d = openLocal("My Kenya");
        // Rows are model, batch weight and expected toast. The limits are 650 for CRF-800 and 1300
        // for CRF-1600, and "5OO" holds letter O's, so it is not a number.
        String[][] refused = {{"CRF-800", "", a.getString(R.string.batch_weight_empty)},
                {"CRF-800", "5OO", a.getString(R.string.batch_weight_wrong)},
                {"CRF-800", "651", String.format(a.getString(R.string.batch_weight_large), 650)},
                {"CRF-1600", "1301", String.format(a.getString(R.string.batch_weight_large), 1300)}};
        for (String[] c : refused) {
            // The fragment's profile object is changed in place, and each tap reads the current
            // values.
            d.profile.setModel(c[0]);
            d.profile.setBatchWeight1(c[1]);
            tap(d.getView(), R.id.btn_analysis);
            // The batch weight is the failure message, so a failing row names itself.
            assertEquals(c[1], c[2], ShadowToast.getTextOfLatestToast());
        }
        // 1300 passes the limit of the CRF-1600 model left from the last row, so the one-sample
        // bean list is what gets refused.
        d.profile.setBatchWeight1("1300");
        ArrayList<Integer> beans = d.profile.getBeanList();
        d.profile.setBeanList(new ArrayList<Integer>(beans.subList(0, 1)));
        tap(d.getView(), R.id.btn_analysis);
        assertEquals(a.getString(R.string.ana_graph_empty), ShadowToast.getTextOfLatestToast());
        // startedNow also drains the queue, so the next check sees only starts made after it.
        assertNull(startedNow(a, AnalysisActivity.class));
        d.profile.setModel("CRF-800");
        d.profile.setBatchWeight1("650");
        d.profile.setBeanList(beans);
        tap(d.getView(), R.id.btn_analysis);
        assertTrue(startedNow(a, AnalysisActivity.class) != null);
        d.profile.setPhTemp(50);    // no bean sample at or below 45: no charge point, the curve starts at 0
        tap(d.getView(), R.id.btn_analysis);
        AnalysisActivity ana = Robolectric.buildActivity(AnalysisActivity.class, startedNow(a, AnalysisActivity.class))
                .setup().get();
        // With no charge point the chart still holds 571 samples.
        assertEquals(571, ((LineChart) ana.findViewById(R.id.line_chart)).getData().getDataSetByIndex(0).getEntryCount());
    }

    @Test
    public void analysisConvertsACloneToTheUnitInUse() throws Exception {
        a = AppHost.launch();
        saveUserProfile("My Kenya", "CRF-800");
        SharedPreferences prefs = a.getSharedPreferences("CEROFFEE_PREF", Context.MODE_PRIVATE);
        prefs.edit().putString("temp_unit", "F").commit();
        ProfileFragmentLocalDetail d = openLocal("My Kenya");
        tap(d.getView(), R.id.btn_analysis);
        // The profile travels serialized in the intent, so the converted values are read from the
        // copy there.
        ProfileVO f = (ProfileVO) startedNow(a, AnalysisActivity.class).getSerializableExtra("profileVO");
        assertEquals("F", f.getTempUnit());
        assertEquals(356, f.getPhTemp());                       // 180 C
        assertEquals(338, (int) f.getBeanList().get(0));        // 170 C
        // Rates scale by 9/5 with no 32 offset, because they are differences.
        assertEquals(396, (int) f.getRorList().get(120));       // 220 C/min x 9/5
        assertEquals("C", d.profile.getTempUnit());             // the stored profile keeps its unit
        assertEquals(180, d.profile.getPhTemp());
        assertEquals(170, (int) d.profile.getBeanList().get(0));
        assertEquals(220, (int) d.profile.getRorList().get(120));
        // the other way: a Fahrenheit profile shown in Celsius
        prefs.edit().putString("temp_unit", "C").commit();
        // Only the unit label changes; the stored values stay 180, 170 and 220, and are now read
        // as Fahrenheit.
        d.profile.setTempUnit("F");
        tap(d.getView(), R.id.btn_analysis);
        ProfileVO c = (ProfileVO) startedNow(a, AnalysisActivity.class).getSerializableExtra("profileVO");
        assertEquals(82, c.getPhTemp());                        // 180 F
        assertEquals(122, (int) c.getRorList().get(120));       // 220 F/min x 5/9
    }

    @Test
    public void slotPickerReturnsTheSlotByte() {
        // An extra keyed by the program label replaces that button's text; buttons without one
        // keep their default label.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), SlotActivity.class).putExtra("PRGM 07", "KENYA 7");
        SlotActivity s = Robolectric.buildActivity(SlotActivity.class, in).setup().get();
        assertEquals("KENYA 7", text(s, R.id.btn_prgm07));
        assertEquals("PRGM 08", text(s, R.id.btn_prgm08));
        for (int n = 2; n <= 20; n++) {
            s.findViewById(s.getResources().getIdentifier(String.format("btn_prgm%02d", n), "id", s.getPackageName()))
                    .performClick();
            assertEquals(Activity.RESULT_OK, shadowOf(s).getResultCode());
            // Program n returns byte 0x42 + n, for example 5 gives 'G' and 20 gives 'V', the same
            // slots listDevicePrograms reads.
            assertEquals(0x42 + n, shadowOf(s).getResultIntent().getByteExtra("item1", (byte) 'X'));
        }
    }

    @Test
    public void roastFromProfileRefusals() throws Exception {
        a = AppHost.launchConnected();
        ProfileFragmentLocalDetail d = openLocal("PRGM FS(1600)");
        tap(d.getView(), R.id.btn_roast);
        // PRGM FS(1600) on the CRF-800 roaster brings up the model question first.
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);     // other model: "no" sends nothing
        AppHost.idle(1500);
        assertEquals('C', AppHost.device.getRunningSlot());
        // Slot A still holds 200 at bytes 7 to 9, so nothing was written.
        assertEquals("200", slotText('A', 7, 3));
        // while a roast runs
        AppHost.click(a.getWindow().getDecorView(), R.id.ib_roast);
        tap(a.fragment1.getView(), R.id.btn_start);
        waitFor("roasting", new Callable<Boolean>() {
            // Waits until the mode leaves WAIT, which is when a roast counts as running.
            public Boolean call() { return !a.getMode().equals("WAIT"); }
        });
        d = openLocal("PRGM 01(800)");
        tap(d.getView(), R.id.btn_roast);
        assertEquals(a.getString(R.string.please_run_after_roasting), ShadowToast.getTextOfLatestToast());
        // without the roaster link
        a.getSharedPreferences("CEROFFEE_PREF", Context.MODE_PRIVATE).edit().putString("network_state", "WIFI").commit();
        tap(d.getView(), R.id.btn_roast);
        assertEquals(a.getString(R.string.connect_ceroffee), ShadowToast.getTextOfLatestToast());
        // Neither refusal wrote to slot C.
        assertEquals("200", slotText('C', 7, 3));
    }
}

package com.veldalix.ceroffee.ceroffeepro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.triggertrap.seekarc.SeekArc;
import com.veldalix.ceroffee.ceroffeepro.db.DbAdapter;
import com.veldalix.ceroffee.ceroffeepro.utils.Functions;
import com.veldalix.ceroffee.ceroffeepro.vo.MResVO;
import com.veldalix.ceroffee.ceroffeepro.vo.OResVO;
import com.veldalix.ceroffee.ceroffeepro.vo.ProfileVO;
import com.veldalix.ceroffee.ceroffeepro.vo.RResVO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.net.Socket;
import java.util.Arrays;
import java.util.concurrent.Callable;

import static com.veldalix.ceroffee.ceroffeepro.AppHost.stored;
import static com.veldalix.ceroffee.ceroffeepro.AppHost.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Roast-tab jobs run from MainActivity against the device stand-in, then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class RoastJobsTest {
    private MainActivity a;
    private MainFragmentRoast f;
    private Intent editorIntent;
    private static byte[] mark;

    @After
    public void tearDown() {
        AppHost.stopDevice();
    }

    private void open() throws Exception {
        a = AppHost.launch();
        f = a.fragment1;
    }

    /** The app joins the Wi-Fi of a fresh roaster whose modes last secondsPerStep. */
    private void connect(double secondsPerStep) throws Exception {
        AppHost.startDevice(secondsPerStep);
        open();
        AppHost.joinWifi();
        waitFor("connected", 15, () -> top(R.id.tv_wifi).contains("DS0001"));
        AppHost.idle(1500);
    }

    private static void waitFor(String what, int seconds, Callable<Boolean> c) throws Exception {
        assertTrue(what, AppHost.runUntil(c, seconds * 1000L));
    }

    private void awaitMode(String label, int seconds) throws Exception {
        waitFor("mode " + label, seconds, () -> top(R.id.tv_mode).equals(label));
    }

    private String top(int id) {
        return AppHost.text(a.getWindow().getDecorView(), id);
    }

    private View v(int id) {
        return f.getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) v(id)).getText().toString();
    }

    private ILineDataSet set(int i) {
        return f.chart.getLineData().getDataSetByIndex(i);
    }

    private SharedPreferences.Editor prefs() {
        return a.getSharedPreferences("CEROFFEE_PREF", 0).edit();
    }

    /** The running program on the device (slot 'X'), ProgData2VO layout. */
    private static String prog() {
        return new String(AppHost.device.getProgram('X'));
    }

    /** A tap as a user makes it: on an enabled control only. */
    private static void tap(View view) {
        assertTrue("enabled " + view, view.isEnabled());
        mark = AppHost.device == null ? null : AppHost.device.getLastCommand();
        view.performClick();
    }

    /**
     * Runs the app's queued sends once, then waits (without pumping the looper, so no heartbeat O
     * follows) until the device got a new cmd since the last tap or apply; returns that frame.
     */
    private static byte[] sent(char cmd) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 300; i++) {
            byte[] c = AppHost.device.getLastCommand();
            if (c != null && c[1] == cmd && !Arrays.equals(c, mark)) return c;
            Thread.sleep(10);
        }
        throw new AssertionError("device did not get " + cmd);
    }

    /** Taps the control, checks which editor the roast tab starts and runs it. */
    private <T extends Activity> T edit(int id, Class<T> cls) {
        tap(v(id));
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(cls.getName(), r.intent.getComponent().getClassName());
        editorIntent = r.intent;
        return Robolectric.buildActivity(cls, r.intent).setup().get();
    }

    /** The editor's apply button; its result goes back to the roast tab. */
    private void apply(Activity editor) {
        mark = AppHost.device.getLastCommand();
        editor.findViewById(R.id.btn_apply).performClick();
        shadowOf(a).receiveResult(editorIntent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    private static String clicks(Activity editor, int id, int times, int valueId) {
        for (int i = 0; i < times; i++) editor.findViewById(id).performClick();
        return ((TextView) editor.findViewById(valueId)).getText().toString();
    }

    /** Types a value into a dialog (opened by clicking the view, or the latest one) and presses OK. */
    private static void typeIn(View opener, String value) {
        if (opener != null) opener.performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(d).getView()).setText(value);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- the jobs ----

    @Test
    public void liveRoast() throws Exception {
        connect(5.0);
        // the roaster's own program changes (another client writes PRGM 01): the profile-update flag
        // in WAIT brings R (new RP01 temperature and hold heats) and S (hold heats)
        assertEquals("70%", text(R.id.tv_hd01_heat));
        byte[] p = AppHost.device.getProgram('C');
        System.arraycopy("170".getBytes(), 0, p, 22, 3);
        System.arraycopy("066".getBytes(), 0, p, 32, 3);
        ByteArrayOutputStream w = new ByteArrayOutputStream();
        w.write(new byte[]{2, 'W'});
        w.write(p);
        w.write(new byte[]{'C', '0', '0', 3});
        try (Socket s = new Socket(System.getProperty("standin.host", "127.0.0.1"), AppHost.DEVICE_PORT)) {
            s.getOutputStream().write(w.toByteArray());
            assertEquals(2, s.getInputStream().read());
        }
        waitFor("table refreshed", 5, () -> text(R.id.tv_rp01_temp).equals("170°C") && text(R.id.tv_hd01_heat).equals("66%"));

        ShadowSoundPool sound = shadowOf(f.sPool);
        tap(v(R.id.btn_start));
        sent('G');
        awaitMode("PREHEAT", 5);
        waitFor("charge alarm", 10, () -> f.llAlarm.getVisibility() == View.VISIBLE);
        assertEquals(str(R.string.alarm).toUpperCase(), text(R.id.tv_alarm));
        assertEquals(str(R.string.add_bean).toUpperCase(), text(R.id.btn_alarm));
        assertTrue(sound.wasResourcePlayed(R.raw.warnmp));

        awaitMode("RP01", 10);
        assertEquals("170°C", top(R.id.tv_mode_value));
        assertEquals(View.INVISIBLE, f.llAlarm.getVisibility());
        waitFor("TP", 10, () -> set(16).getEntryCount() > 0 && text(R.id.tv_tp).matches("\\d+\\.\\d+°C"));
        int samples = set(21).getEntryCount();
        String time = text(R.id.tv_totaltime);
        waitFor("RoR", 45, () -> !text(R.id.tv_ror).equals("-"));
        assertTrue(set(23).getEntryCount() > 0);
        assertTrue(set(21).getEntryCount() > samples);
        assertEquals(set(21).getEntryCount(), set(20).getEntryCount());
        assertEquals(set(21).getEntryCount(), set(22).getEntryCount());
        assertTrue(text(R.id.tv_totaltime).matches("00:[0-5]\\d") && !text(R.id.tv_totaltime).equals(time));
        ILineDataSet bean = set(21), drum = set(20);
        assertEquals((int) bean.getEntryForIndex(bean.getEntryCount() - 1).getY() + "°C", text(R.id.tv_bean_temp));
        assertEquals((int) drum.getEntryForIndex(drum.getEntryCount() - 1).getY() + "°C", text(R.id.tv_drum_temp));
        boolean rp01Heat = false;
        for (int i = 0; i < set(22).getEntryCount(); i++) rp01Heat |= set(22).getEntryForIndex(i).getY() == 90f;
        assertTrue("RP01 heat on the chart", rp01Heat);
    }

    @Test
    public void start() throws Exception {
        connect(3.0);
        assertEquals("WAIT", top(R.id.tv_mode));
        tap(v(R.id.btn_start));
        assertEquals(0x43, sent('G')[2]);
        assertFalse(v(R.id.btn_start).isEnabled());
        waitFor("device leaves WAIT", 3, () -> !AppHost.device.getMode().equals("51"));
        awaitMode("PREHEAT", 5);
    }

    @Test
    public void ejectClearAddTimeHoldAlarmOff() throws Exception {
        connect(1.5);
        f.setProgLocationSlot((byte) 0x41); // PRGM FS, handed to the roast tab as the profile tab does
        waitFor("slot A", 5, () -> f.progLocation == 0x41);
        tap(v(R.id.btn_start));
        assertEquals('A', sent('G')[2]);
        waitFor("charge alarm", 10, () -> f.llAlarm.getVisibility() == View.VISIBLE);
        tap(v(R.id.btn_alarm));
        sent('V');
        waitFor("add time", 10, () -> v(R.id.btn_add).isEnabled());
        assertEquals(str(R.string.ad_time).toUpperCase(), text(R.id.btn_add));
        tap(v(R.id.btn_add));
        sent('T');
        tap(v(R.id.btn_eject));
        sent('Z');
        waitFor("clear", 10, () -> v(R.id.btn_eject).isEnabled());
        assertEquals(str(R.string.clear).toUpperCase(), text(R.id.btn_eject));
        tap(v(R.id.btn_eject));
        sent('N');

        // hold on the CS program
        waitFor("WAIT", 10, () -> v(R.id.btn_start).isEnabled());
        f.setProgLocationSlot((byte) 0x42);
        waitFor("slot B", 5, () -> f.progLocation == 0x42);
        tap(v(R.id.btn_start));
        sent('G');
        waitFor("hold", 10, () -> v(R.id.btn_add).isEnabled());
        assertEquals(str(R.string.hold).toUpperCase(), text(R.id.btn_add));
        tap(v(R.id.btn_add));
        assertEquals("000", new String(sent('P'), 2, 3));
    }

    @Test
    public void chartMarkers() throws Exception {
        connect(2.0);
        // autocheck: CC at 338°F, which the °C roast must read as 170°C
        prefs().putBoolean("is_autocheck", true).putString("autocheck_cc", "338")
                .putString("autocheck_temp_unit", "F").commit();
        a.sendMessage(40, stored("PRGM 01(800)")); // a local profile as reference curve (profile tab hand-over)
        AppHost.idle(1500);
        tap(v(R.id.btn_start));
        sent('G');
        waitFor("TP", 20, () -> set(16).getEntryCount() > 0);
        // TP alignment: the reference is copied shifted so that its TP meets this roast's
        float shift = set(16).getEntryForIndex(0).getX() - set(0).getEntryForIndex(0).getX();
        assertEquals(set(5).getEntryForIndex(0).getX() + shift, set(13).getEntryForIndex(0).getX(), 0.01f);
        tap(v(R.id.cb_alignment));
        assertTrue(set(13).isVisible() && !set(5).isVisible());

        tap(v(R.id.btn_fc));
        assertEquals(1000, set(18).getEntryCount());
        waitFor("development time", 5, () -> text(R.id.tv_devtime).matches("00:0[1-9]") && text(R.id.tv_dtr).matches("[1-9]\\d*%"));
        tap(v(R.id.btn_sc));
        assertEquals(1000, set(19).getEntryCount());
        tap(v(R.id.btn_sc));
        assertEquals(0, set(19).getEntryCount());

        waitFor("auto CC", 20, () -> set(17).getEntryCount() == 1000);
        int at = (int) set(17).getEntryForIndex(0).getX(); // the first sample at 170°C or above
        assertTrue(set(21).getEntryForIndex(at).getY() >= 170f && set(21).getEntryForIndex(at - 1).getY() < 170f);
        assertFalse((Boolean) v(R.id.btn_cc).getTag());
    }

    @Test
    public void editSettingsWhileRunning() throws Exception {
        connect(4.0);
        prefs().putString("seekbar_mode", "LINE").commit();
        tap(v(R.id.btn_start));
        sent('G');
        awaitMode("PREHEAT", 5);
        // preheat on the line editor; display version 0030 sends the X new form
        SeekBarActivity ph = edit(R.id.ll_PH01, SeekBarActivity.class);
        assertEquals("195", clicks(ph, R.id.iv_item1_minus, 5, R.id.tv_item1_value));
        apply(ph);
        assertEquals(33, sent('X').length);
        assertEquals("195", prog().substring(7, 10));
        waitFor("table refreshed by R", 5, () -> text(R.id.tv_ph01_temp).equals("195°C"));
        // the trigger with a display version below 26: the 30-byte X
        prefs().putString("version_diaplay", "0025").commit();
        SeekBarActivity trigger = edit(R.id.ll_trigger_temp, SeekBarActivity.class);
        assertEquals("155", clicks(trigger, R.id.iv_item2_plus, 5, R.id.tv_item2_value));
        apply(trigger);
        assertEquals(30, sent('X').length);
        assertEquals("195", prog().substring(7, 10));
        assertEquals("155", prog().substring(17, 20));

        // a step on the circle editor
        prefs().putString("seekbar_mode", "CIRCLE").commit();
        awaitMode("RP01", 12);
        SeekBarCircleActivity rp = edit(R.id.ll_RP01, SeekBarCircleActivity.class);
        ((SeekArc) rp.findViewById(R.id.sb_item1_value)).setProgress(170);
        apply(rp);
        assertEquals("03", new String(sent('X'), 2, 2));
        assertEquals("170", prog().substring(22, 25));
    }

    @Test
    public void tempHold() throws Exception {
        connect(4.0);
        tap(v(R.id.btn_start));
        sent('G');
        awaitMode("RP01", 15);
        SeekBarTempHoldCircleActivity th = edit(R.id.btn_temp_hold, SeekBarTempHoldCircleActivity.class);
        AppHost.idle(200); // the editor shows the current bean temperature
        String bean = ((TextView) th.findViewById(R.id.tv_item1_value)).getText().toString();
        ((SeekArc) th.findViewById(R.id.sb_item2_value)).setProgress(90);
        apply(th);
        byte[] x = sent('x');
        assertEquals("03", new String(x, 2, 2));
        assertEquals(String.format("%03d", Integer.parseInt(bean)), prog().substring(22, 25));
        assertEquals("0090", prog().substring(28, 32));
    }

    @Test
    public void csHeat() throws Exception {
        connect(4.0);
        prefs().putBoolean("is_change_cs_heat", true).putString("cs_heat", "75")
                .putString("seekbar_mode", "LINE").commit();
        f.setProgLocationSlot((byte) 0x42);
        waitFor("CS slot", 5, () -> f.progLocation == 0x42);
        tap(v(R.id.btn_start));
        sent('G');
        // automatic CS heat: in preheat the X new form carries cs_heat until RP01 shows it
        waitFor("auto X", 8, () -> AppHost.device.getLastCommand()[1] == 'X');
        String auto = new String(AppHost.device.getLastCommand(), 2, 30);
        assertTrue(auto, auto.matches("\\d+"));
        waitFor("CS heat shown", 8, () -> text(R.id.tv_rp01_heat).equals("75%"));
        assertEquals("075", prog().substring(25, 28));

        awaitMode("RP01", 10);
        SeekBarCsActivity cs = edit(R.id.ll_RP01, SeekBarCsActivity.class);
        assertEquals("RP01", ((TextView) cs.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("70", clicks(cs, R.id.iv_item1_minus, 5, R.id.tv_item1_value));
        apply(cs);
        assertEquals("070", new String(sent('P'), 2, 3));
        assertEquals("070", prog().substring(25, 28));
    }

    @Test
    public void saveFinishedRoast() throws Exception {
        connect(1.0);
        tap(v(R.id.btn_start));
        sent('G');
        waitFor("roast finished", 30, () -> v(R.id.btn_save).isEnabled());
        tap(v(R.id.btn_save));
        typeIn(null, "Roast A");
        assertEquals(str(R.string.success), ShadowToast.getTextOfLatestToast());
        ProfileVO saved = stored("Roast A");
        assertTrue(saved.getBeanList().size() > 5);
        assertEquals(160, (int) saved.getRpTempList().get(0));
        // the same name again asks to overwrite
        tap(v(R.id.btn_save));
        typeIn(null, "Roast A");
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(str(R.string.profile_overwirte), shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(str(R.string.success), ShadowToast.getTextOfLatestToast());
        assertEquals(1, DbAdapter.getAllProfile().stream().filter(p -> p.getProfileName().equals("Roast A")).count());
        // at the next WAIT: W to slot 0x57, then g
        waitFor("W and g", 15, () -> AppHost.device.getRunningSlot() == 0x57);
        assertEquals("Roast A", AppHost.device.getProgramName(0x57));
        assertEquals("160", new String(AppHost.device.getProgram(0x57), 22, 3));
        waitFor("name shown", 5, () -> text(R.id.tv_profile_name).equals("Roast A"));
    }

    // ---- the rules the jobs rest on ----

    @Test
    public void commandsRefusedWithoutRoaster() throws Exception {
        open();
        for (int id : new int[]{R.id.btn_start, R.id.btn_eject, R.id.btn_add, R.id.btn_alarm}) {
            ShadowToast.reset();
            v(id).performClick();
            assertEquals(str(R.string.ceroffee_disconnected), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void editorResultsValidated() throws Exception {
        connect(3.0);
        String before = prog();
        String[][] refused = {
                {"PH01", "85", String.format(str(R.string.preheat_less_than), 90)},
                {"PH01", "155", str(R.string.preheat_less_than_trigger)},
                {"TRIGGER", "75", String.format(str(R.string.trigger_less_than), 80)},
                {"TRIGGER", "195", str(R.string.trigger_greater_than_preheat)}};
        for (String[] r : refused) {
            f.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("title", r[0])
                    .putExtra("item1", r[1]).putExtra("item2", r[1]).putExtra("temp_unit", "C"));
            assertEquals(r[0] + " " + r[1], r[2], ShadowToast.getTextOfLatestToast());
        }
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(300);
        assertEquals(before, prog());
    }

    @Test
    public void editorBounds() throws Exception {
        Activity rp = editor(SeekBarActivity.class, "RP02", "219", "99", "C");
        assertEquals("220", clicks(rp, R.id.iv_item1_plus, 2, R.id.tv_item1_value));
        assertEquals("100", clicks(rp, R.id.iv_item2_plus, 2, R.id.tv_item2_value));
        typeIn(rp.findViewById(R.id.tv_item1_value), "221");
        assertEquals(rp.getString(R.string.greater_than_max), ShadowToast.getTextOfLatestToast());
        assertEquals("220", ((TextView) rp.findViewById(R.id.tv_item1_value)).getText().toString());
        Activity ph = editor(SeekBarActivity.class, "PH01", "391", "80", "F");
        assertEquals("392", clicks(ph, R.id.iv_item1_plus, 2, R.id.tv_item1_value));
        Activity hd = editor(SeekBarActivity.class, "HD03", "1", "0", "C");
        assertEquals("0", clicks(hd, R.id.iv_item1_minus, 2, R.id.tv_item1_value));
        Activity holding = editor(SeekBarActivity.class, "HOLDING", "3599", "150", "C");
        assertEquals("3600", clicks(holding, R.id.iv_item1_plus, 2, R.id.tv_item1_value));
        Activity th = editor(SeekBarTempHoldActivity.class, "RP01", "160", "599", "C");
        assertEquals("600", clicks(th, R.id.iv_item2_plus, 2, R.id.tv_item2_value));
        Activity cs = editor(SeekBarCsActivity.class, "RP01", "100", null, "C");
        assertEquals("100", clicks(cs, R.id.iv_item1_plus, 1, R.id.tv_item1_value));
        typeIn(cs.findViewById(R.id.tv_item1_value), "101");
        assertEquals(cs.getString(R.string.greater_than_max), ShadowToast.getTextOfLatestToast());
    }

    private static Activity editor(Class<? extends Activity> cls, String title, String item1, String item2, String unit) {
        Intent i = new Intent().putExtra("title", title).putExtra("item1", item1).putExtra("temp_unit", unit);
        if (item2 != null) i.putExtra("item2", item2);
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    @Test
    public void saveNameRules() throws Exception {
        open();
        v(R.id.btn_save).performClick();
        assertEquals(str(R.string.graph_empty), ShadowToast.getTextOfLatestToast());
        a.sendMessage(40, stored("PRGM 01(800)")); // a roast graph on the screen
        AppHost.idle(300);
        String[][] refused = {{"prgm 2", str(R.string.profile_name_not_acceptable)},
                {"Kenya/AA", str(R.string.not_allowed_character)}, {"Kenya_AA", str(R.string.not_allowed_character)}};
        for (String[] r : refused) {
            v(R.id.btn_save).performClick();
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            // the offered name drops the PRGM prefix and adds the time
            assertTrue(((EditText) shadowOf(d).getView()).getText().toString().startsWith("01(800)(20"));
            typeIn(null, r[0]);
            assertEquals(r[0], r[1], ShadowToast.getTextOfLatestToast());
            assertTrue(stored(r[0]) == null);
        }
        assertTrue(Functions.isValidProfileName("Kenya AA-2 (12:30)"));
    }

    @Test
    public void framesParsed() {
        String o = "\u0002OPRGM 010300001152201220012264008500031200031201110010C00" + "00\u0003";
        OResVO ovo = new OResVO();
        assertTrue(ovo.init(Arrays.copyOf(o.getBytes(), 51200)));
        assertEquals("03", ovo.getOpMode());
        assertEquals("152", ovo.getTempSensor1());
        assertEquals("201", ovo.getTempSensor2());
        assertEquals("085", ovo.getHeatPower());
        assertEquals("000312", ovo.getOpModeTime());
        assertEquals('C', ovo.getProgLocation());
        assertEquals('1', ovo.getProfileUpdate());
        assertEquals('0', ovo.getTempUnit());
        // a frame cut short has no ETX where O ends: refused
        assertFalse(new OResVO().init(Arrays.copyOf(o.substring(0, 60).getBytes(), 51200)));

        StringBuilder r = new StringBuilder("\u0002RPRGM 01200080006015002");
        for (int i = 0; i < 20; i++) r.append(i < 2 ? String.format("%03d%03d%04d%03d", 160 + i, 90, 60, 70) : "0000000000000");
        r.append("000000").append("C00\u0003");
        RResVO rvo = new RResVO();
        assertTrue(rvo.init(Arrays.copyOf(r.toString().getBytes(), 51200)));
        assertEquals("161", rvo.getProg().getRpTempList().get(1));
        assertEquals("0060", rvo.getProg().getHdTimeList().get(0));
        assertEquals("200", rvo.getProg().getPhTemp());
        assertEquals('C', rvo.getProgLocation());
        assertFalse(new RResVO().init(Arrays.copyOf(r.substring(1).getBytes(), 51200)));

        // M from display version 29 on: little-endian words, 0x10 escapes (0x103 and 0x10 here)
        MResVO m = new MResVO();
        m.setVersion(30);
        assertTrue(m.init(Arrays.copyOf(new byte[]{2, 'M', 'A', 0x10, 0x23, 1, 0x10, 0x30, 0, 3}, 51200)));
        assertEquals(Arrays.asList(259, 16), m.getBeanList());
        // before 29: one byte per value, offset by 5
        MResVO old = new MResVO();
        old.setVersion(28);
        assertTrue(old.init(Arrays.copyOf(new byte[]{2, 'M', 'C', 0x69, 0x0A, 3}, 51200)));
        assertEquals(Arrays.asList(100, 5), old.getHeatList());
    }
}

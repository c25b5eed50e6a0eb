/*
 * Drives the Profile tab's local list end to end through MainActivity and checks the database rows
 * behind it. Each test launches the app, adds user profiles with make/add, opens the list with
 * openList and waits for the grid to settle through the until-based waitFor helpers. Screens the
 * app starts (FilterActivity, StepModifyActivity, SeekBarCircleActivity) are found with started,
 * built from the same intent, clicked, and their result is passed back through reply. The
 * assertions count four seeded priority-0 programs ahead of every added row, and each page holds
 * at most 12 rows.
 */
package com.veldalix.ceroffee.ceroffeepro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.triggertrap.seekarc.SeekArc;
import com.veldalix.ceroffee.ceroffeepro.db.DbAdapter;
import com.veldalix.ceroffee.ceroffeepro.http.HttpFunctions;
import com.veldalix.ceroffee.ceroffeepro.utils.Functions;
import com.veldalix.ceroffee.ceroffeepro.vo.FilterVO;
import com.veldalix.ceroffee.ceroffeepro.vo.ProfileVO;

import com.github.mikephil.charting.data.LineData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

import static com.veldalix.ceroffee.ceroffeepro.AppHost.answer;
import static com.veldalix.ceroffee.ceroffeepro.AppHost.stored;
import static com.veldalix.ceroffee.ceroffeepro.AppHost.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Profile tab local-list jobs run from MainActivity on the database GlobalApplication seeds. */
@RunWith(RobolectricTestRunner.class)
public class ProfileLocalJobsTest {
    @After
    public void tearDown() {
        AppHost.stopDevice();
    }

    /** A user profile (priority 1) made from a seeded asset; not stored yet. */
    private static ProfileVO make(String name, String model, String weight) {
        // Starts from the seeded "PRGM FS(800)" asset so the profile already has full curve and
        // step lists. Then it overrides name, model and first batch weight. Priority 1 marks it as
        // a user row, which deleteAllProfile removes while the seeded priority-0 rows stay. The
        // virKey "key <name>" is what deleteProfileWithKey("key W1") matches in the DbAdapter
        // test.
        ProfileVO p = Functions.readToJsonProfileVO(RuntimeEnvironment.getApplication(), "PRGM FS(800)");
        p.setProfileName(name);
        p.setModel(model);
        p.setBatchWeight1(weight);
        p.setPriority(1);
        p.setVirKey("key " + name);
        return p;
    }

    /**
     * Stores the profile before the list is opened, so it appears after the four seeded programs,
     * in insertion order.
     */
    private static ProfileVO add(String name, String model, String weight) {
        ProfileVO p = make(name, model, weight);
        DbAdapter.addProfile(p);
        return p;
    }

    /**
     * commit() writes synchronously, so the next button click already reads the new network state,
     * login flag and user id.
     */
    private static void prefs(String net, boolean login, String user) {
        RuntimeEnvironment.getApplication().getSharedPreferences("CEROFFEE_PREF", Context.MODE_PRIVATE).edit()
                .putString("network_state", net).putBoolean("is_login", login).putString("user_id", user).commit();
    }

    /** Taps ib_profile in MainActivity and waits until the local list shows n profiles. */
    private static ProfileFragmentLocalList openList(MainActivity a, int n) throws Exception {
        // The count n includes the four seeded programs and is capped at the page size of 12; with
        // 11 added rows, 15 in all, page 1 shows 12.
        AppHost.click(a.getWindow().getDecorView(), R.id.ib_profile);
        ProfileFragmentLocalList list = a.fragment2.localListFragment;
        waitFor(list, n);
        return list;
    }

    private static void until(Callable<Boolean> condition) throws Exception {
        // Fails the test if the condition is not met within 10 s; the short idle afterwards lets
        // work queued by the change run before the next assertion.
        assertTrue(AppHost.runUntil(condition, 10000));
        AppHost.idle(50);
    }

    private static void waitFor(ProfileFragmentLocalList list, int n) throws Exception {
        until(() -> list.gvAdapter.getCount() == n);
    }

    /** Waits until the list shows the named profile at position i. */
    private static void waitFor(ProfileFragmentLocalList list, int i, String name) throws Exception {
        // Checks the count first, so getItem(i) is never asked for a position the adapter does not
        // yet hold.
        until(() -> list.gvAdapter.getCount() > i && name(list, i).equals(name));
    }

    private static AlertDialog dialog(int title) {
        // Takes the most recently shown dialog and checks it by title, so a test cannot press a
        // button on a stale dialog.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(str(title), shadowOf(d).getTitle().toString());
        return d;
    }

    private static String name(ProfileFragmentLocalList list, int i) {
        return ((ProfileVO) list.gvAdapter.getItem(i)).getProfileName();
    }

    private static ProfileFragmentLocalDetail detail(MainActivity a, ProfileFragmentLocalList list, int i) {
        // Position and id are both i; the 300 ms idle lets the detail fragment replace the list
        // before its visibility is checked.
        list.gvProfile.performItemClick(null, i, i);
        AppHost.idle(300);
        ProfileFragmentLocalDetail d = a.fragment2.localDetailFragment;
        assertTrue(d.isVisible());
        return d;
    }

    private static Intent started(MainActivity a, Class<?> cls) {
        // getNextStartedActivity consumes the intent, so each call matches exactly one start made
        // by the app.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    /** Hands the finished activity's result back to the fragment that started it. */
    private static void reply(MainActivity a, Intent request, Activity done) {
        // Passes the finished screen's result code and data intent back to MainActivity, as a real
        // return from that screen would.
        shadowOf(a).receiveResult(request, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        AppHost.idle(100);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Browse two pages, filter by model through FilterActivity, search by name. */
    @Test
    public void browsePageFilterSearch() throws Exception {
        MainActivity a = AppHost.launch();
        // Even i gives crf-1600 and weight 100+i, so Roast 10 weighs "110", the heaviest crf-1600
        // row.
        for (int i = 1; i <= 11; i++) add("Roast " + i, i % 2 == 0 ? "crf-1600" : "crf-800", "" + (100 + i));
        // 11 added plus 4 seeded gives 15 rows, so page 1 is full at 12.
        ProfileFragmentLocalList list = openList(a, 12);
        View v = list.getView();
        assertEquals(View.VISIBLE, v.findViewById(R.id.btn_page1).getVisibility());
        AppHost.click(v, R.id.btn_next);
        // Page 2 holds rows 13 to 15, which are Roast 9, 10 and 11, so Roast 11 sits at index 2.
        waitFor(list, 3);
        assertEquals("Roast 11", name(list, 2));
        AppHost.click(v, R.id.btn_first);
        waitFor(list, 12);

        AppHost.click(v, R.id.btn_filter);
        Intent req = started(a, FilterActivity.class);
        // The filter screen is built from the intent the list started, so it sees the same extras
        // the list sent.
        FilterActivity f = Robolectric.buildActivity(FilterActivity.class, req).setup().get();
        f.findViewById(R.id.cb_model_1600).performClick();
        f.findViewById(R.id.cb_batch_desc).performClick();
        f.findViewById(R.id.btn_apply).performClick();
        reply(a, req, f);
        waitFor(list, 7); // the 2 seeded 1600 programs, then the 5 even Roasts, heaviest first
        assertEquals("CRF-1600", AppHost.text(v, R.id.tv_filter));
        // With the two programs first, Roast 10 at weight 110 leads the even Roasts at index 2.
        assertEquals("Roast 10", name(list, 2));

        AppHost.click(v, R.id.tv_search);
        answer("Roast 1");
        // Roast 1 and Roast 11 are crf-800 rows, so the name search is not narrowed by the model
        // filter chosen before.
        assertEquals(3, list.gvAdapter.getCount()); // Roast 1, 10, 11
        assertEquals("Roast 1", AppHost.text(v, R.id.tv_search));
    }

    /** Delete in select mode (a PRGM program is refused) and from the detail screen. */
    @Test
    public void deleteLocalProfiles() throws Exception {
        MainActivity a = AppHost.launch();
        add("Roast A", "crf-800", "500");
        add("Roast B", "crf-800", "500");
        // Two added rows plus four seeded programs fill index 0 to 5, with Roast A at 4 and Roast
        // B at 5.
        ProfileFragmentLocalList list = openList(a, 6);
        View v = list.getView();
        AppHost.click(v, R.id.btn_select);
        list.gvProfile.performItemClick(null, 0, 0); // PRGM FS(800)
        list.gvProfile.performItemClick(null, 4, 4); // Roast A
        AppHost.click(v, R.id.btn_delete);
        assertEquals(str(R.string.profile_not_delete), toast());
        // Only Roast A goes; the program is kept and the toast reports the refusal, so 6 becomes
        // 5.
        waitFor(list, 5);
        assertTrue(DbAdapter.isExistProfile("PRGM FS(800)"));
        assertFalse(DbAdapter.isExistProfile("Roast A"));

        // With Roast A gone, Roast B has moved up to index 4.
        ProfileFragmentLocalDetail d = detail(a, list, 4);
        assertEquals("Roast B", AppHost.text(d.getView(), R.id.tv_profile_name));
        AppHost.click(d.getView(), R.id.btn_edit); // Delete sits in the edit bar
        AppHost.click(d.getView(), R.id.btn_delete);
        waitFor(list, 4);
        assertTrue(list.isVisible());
        assertFalse(DbAdapter.isExistProfile("Roast B"));
    }

    /** Compare three profiles, toggle a profile and a curve, align on TP. */
    @Test
    public void compareProfiles() throws Exception {
        MainActivity a = AppHost.launch();
        ProfileFragmentLocalList list = openList(a, 4);
        AppHost.click(list.getView(), R.id.btn_select);
        // Selects the first three seeded programs, which become profiles 1 to 3 on the compare
        // screen.
        for (int i = 0; i < 3; i++) list.gvProfile.performItemClick(null, i, i);
        AppHost.click(list.getView(), R.id.btn_compare);
        ProfileFragmentCompare c = a.fragment2.compareFragment;
        View v = c.getView();
        until(() -> AppHost.text(v, R.id.tv_profile1_name).equals("PRGM FS(800)"));
        assertTrue(c.isVisible());
        assertEquals("PRGM FS(1600)", AppHost.text(v, R.id.tv_profile3_name));
        ProfileVO profile1 = (ProfileVO) list.gvAdapter.getItem(0);
        assertEquals(profile1.getHumidity() + "%", AppHost.text(v, R.id.tv_humidity1));
        LineData data = c.chart.getLineData();
        int first = profile1.getTimeList().get(0);
        // Dataset 5 starts at profile 1's first time, which is the point later alignment moves.
        assertEquals(first, data.getDataSetByIndex(5).getEntryForIndex(0).getX(), 0.01);

        AppHost.click(v, R.id.ll_profile2);
        assertFalse(((CheckBox) v.findViewById(R.id.cb_profile2)).isChecked());
        // Tapping the profile 2 row unchecks its box and hides its chart dataset 13.
        assertFalse(data.getDataSetByIndex(13).isVisible());
        AppHost.click(v, R.id.ll_bean);
        assertFalse(data.getDataSetByIndex(5).isVisible());
        // Hiding the bean curve turns off dataset 5 while dataset 4, read below as profile 1's
        // aligned curve, stays shown.
        assertTrue(data.getDataSetByIndex(4).isVisible());

        AppHost.click(v, R.id.cb_alignment); // TPs 90, 90, 120: profile 1 moves 30 s right
        // With TPs of 90, 90 and 120, profile 1 is shifted by 120 - 90 = 30 s; unchecking
        // alignment puts it back at first.
        until(() -> data.getDataSetByIndex(4).getEntryCount() > 0
                && data.getDataSetByIndex(4).getEntryForIndex(0).getX() == first + 30);
        AppHost.click(v, R.id.cb_alignment);
        until(() -> data.getDataSetByIndex(4).getEntryCount() > 0
                && data.getDataSetByIndex(4).getEntryForIndex(0).getX() == first);
    }

    /** Back up the local profiles (PRGM programs excepted) to the server; refused offline or logged out. */
    @Test
    public void backupToServer() throws Exception {
        MainActivity a = AppHost.launch();
        // A new account per test, so the server-side count below only sees this test's upload.
        assertTrue(new HttpFunctions().register("backup21", "pw2121", "b21@mail.example").contains("success"));
        add("Roast A", "crf-800", "500");
        ProfileFragmentLocalList list = openList(a, 5);
        // The roaster's own network gives the connect_internet dialog even though the user is
        // logged in.
        prefs("CEROFFEE", true, "backup21"); // on the roaster's Wi-Fi there is no server
        AppHost.click(list.getView(), R.id.btn_backup);
        dialog(R.string.connect_internet);
        // On a usable network but logged out, the app only shows a toast and asks nothing.
        prefs("WIFI", false, "backup21");
        AppHost.click(list.getView(), R.id.btn_backup);
        assertEquals(str(R.string.login_request), toast());
        prefs("WIFI", true, "backup21");
        AppHost.click(list.getView(), R.id.btn_backup);
        dialog(R.string.backup_question).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> a.fragment3.isVisible()); // message 22 shows the market tab
        String cloud = new HttpFunctions().getBackupAllProfile("backup21", "ALL", null, null, "C", "0");
        // One row means only Roast A was uploaded, not the four seeded programs.
        assertTrue(cloud, cloud.contains("\"count\":1") && cloud.contains("Roast A"));
    }

    /** Restore from the server replaces the local profiles; refused offline or logged out. */
    @Test
    public void restoreFromServer() throws Exception {
        MainActivity a = AppHost.launch();
        assertTrue(new HttpFunctions().register("restore22", "pw2222", "r22@mail.example").contains("success"));
        // Uploaded straight to the server, so it exists only there until the restore brings it in.
        ProfileVO up = make("Cloud One", "crf-800", "300");
        up.setNotes("from the cloud");
        assertTrue(new HttpFunctions().backupProfile("restore22", up).contains("success"));
        // Present only locally; the restore below is expected to remove it.
        add("Local Only", "crf-800", "500");
        ProfileFragmentLocalList list = openList(a, 5);
        View v = list.getView();
        prefs("DISCONNECTED", true, "restore22");
        AppHost.click(v, R.id.btn_restore);
        dialog(R.string.connect_internet);
        prefs("INTERNET", false, "restore22");
        AppHost.click(v, R.id.btn_restore);
        assertEquals(str(R.string.login_request), toast());

        prefs("INTERNET", true, "restore22");
        // With the proxy port set to 1 the request gets no answer; 266 points it back at
        // AppHost.web().
        System.setProperty("http.proxyPort", "1");                 // the server does not answer
        AppHost.click(v, R.id.btn_restore);
        answer(null);
        // The app reports the failure with connect_to_server_fail, and the local rows are left in
        // place.
        until(() -> str(R.string.connect_to_server_fail).equals(toast()));
        AppHost.idle(500);
        System.setProperty("http.proxyPort", String.valueOf(AppHost.web().getPort()));
        assertTrue(DbAdapter.isExistProfile("Local Only"));          // a failed restore keeps the local profiles
        waitFor(list, 4, "Local Only");

        AppHost.click(v, R.id.btn_restore);
        answer(null);
        // The restored list is the four programs plus Cloud One at index 4, 5 rows in all.
        waitFor(list, 4, "Cloud One");
        assertEquals(5, list.gvAdapter.getCount());
        ProfileVO got = stored("Cloud One");
        assertEquals("300", got.getBatchWeight1());
        assertEquals("from the cloud", got.getNotes());
        // Curve and step lists are compared as a whole, so the server round trip keeps every
        // entry, not only the name fields.
        assertEquals(up.getRpTempList(), got.getRpTempList());
        assertEquals(up.getBeanList(), got.getBeanList());
        assertEquals(up.getTimeRefList(), got.getTimeRefList());
        assertEquals(up.getC1Time(), got.getC1Time());
        assertFalse(DbAdapter.isExistProfile("Local Only"));
    }

    /** Edit a profile: text dialogs, Agtron list, step editors, save, save as, cancel. */
    @Test
    public void editLocalProfile() throws Exception {
        MainActivity a = AppHost.launch();
        add("Roast A", "crf-800", "500");
        ProfileFragmentLocalList list = openList(a, 5);
        // Roast A is the fifth row, index 4, after the four programs.
        ProfileFragmentLocalDetail d = detail(a, list, 4);
        View v = d.getView();
        AppHost.click(v, R.id.btn_edit);
        AppHost.click(v, R.id.ll_notes);
        answer("Fruity");
        AppHost.click(v, R.id.tv_profile_name);
        answer("Roast Z");
        AppHost.click(v, R.id.ll_agtron);
        AlertDialog ag = ShadowAlertDialog.getLatestAlertDialog();
        ((ListView) shadowOf(ag).getView().findViewById(R.id.lv_agtron)).setItemChecked(3, true);
        answer(null);
        assertEquals("#55", AppHost.text(v, R.id.tv_agtron));

        // RP02: StepModifyActivity insert -> row shifts down, then the value editor opens for RP02
        String rp02 = AppHost.text(v, R.id.tv_rp02_temp);
        // Insert pushes the old RP02 values down to RP03 and then opens the value editor for the
        // new RP02.
        step(a, v, R.id.ll_RP02, R.id.btn_step_insert);
        assertEquals(rp02, AppHost.text(v, R.id.tv_rp03_temp));
        edit(a, 150, 70);
        assertEquals("150°C", AppHost.text(v, R.id.tv_rp02_temp));
        assertEquals("70%", AppHost.text(v, R.id.tv_rp02_heat));
        step(a, v, R.id.ll_RP02, R.id.btn_step_replace);
        // Replace only starts the editor; its intent is checked for the current value 150 and the
        // editor is not run.
        assertEquals("150", started(a, SeekBarCircleActivity.class).getStringExtra("item1"));
        step(a, v, R.id.ll_RP02, R.id.btn_step_delete);
        // Deleting the inserted step moves the old values back up into RP02.
        assertEquals(rp02, AppHost.text(v, R.id.tv_rp02_temp));
        AppHost.click(v, R.id.ll_HD01);
        edit(a, 45, 60);
        assertEquals("45", AppHost.text(v, R.id.tv_hd01_time));
        AppHost.click(v, R.id.ll_batch_weight1);
        answer("0");
        assertEquals("0g", AppHost.text(v, R.id.tv_batch_weight1));
        // A batch weight of 0 would divide by zero in a loss percentage, so the field shows "-%".
        assertEquals("-%", AppHost.text(v, R.id.tv_loss));        // no loss from a zero weight

        AppHost.click(v, R.id.btn_save);
        // Saving under the new name replaces the row, so Roast A no longer exists afterwards.
        answer(null);
        ProfileVO saved = stored("Roast Z");
        assertFalse(DbAdapter.isExistProfile("Roast A"));
        assertEquals("Fruity", saved.getNotes());
        assertEquals("#55", saved.getAgtron());
        assertEquals(45, (int) saved.getHdTimeList().get(0));

        AppHost.click(v, R.id.btn_edit);
        AppHost.click(v, R.id.btn_saveas);
        answer("Roast Copy");
        assertTrue(DbAdapter.isExistProfile("Roast Copy"));
        assertTrue(DbAdapter.isExistProfile("Roast Z"));
        // Four programs, Roast Z and Roast Copy make 6.
        assertEquals(6, DbAdapter.getAllProfile().size());

        AppHost.click(v, R.id.btn_edit);
        AppHost.click(v, R.id.ll_notes);
        answer("Smoky");
        // Cancel drops the unsaved Smoky note, both on screen and in the stored copy.
        AppHost.click(v, R.id.btn_cancel);
        assertEquals("Fruity", AppHost.text(v, R.id.tv_notes));
        assertEquals("Fruity", stored("Roast Copy").getNotes());
    }

    /** Taps a step row, presses a StepModifyActivity button and hands its answer back. */
    private static void step(MainActivity a, View v, int row, int button) {
        // Tapping a step row starts StepModifyActivity; the chosen action comes back through
        // reply.
        AppHost.click(v, row);
        Intent req = started(a, StepModifyActivity.class);
        // Built from the request intent, so the step screen sees which row it is for.
        StepModifyActivity m = Robolectric.buildActivity(StepModifyActivity.class, req).setup().get();
        m.findViewById(button).performClick();
        reply(a, req, m);
    }

    /** Turns the two arcs of the value editor the app opened and applies. */
    private static void edit(MainActivity a, int item1, int item2) {
        Intent req = started(a, SeekBarCircleActivity.class);
        // Built from the intent the app started, so the editor starts from the row's current
        // values.
        SeekBarCircleActivity s = Robolectric.buildActivity(SeekBarCircleActivity.class, req).setup().get();
        ((SeekArc) s.findViewById(R.id.sb_item1_value)).setProgress(item1);
        ((SeekArc) s.findViewById(R.id.sb_item2_value)).setProgress(item2);
        s.findViewById(R.id.btn_apply).performClick();
        reply(a, req, s);
    }

    /** The roast curve becomes the reference curve. */
    @Test
    public void roastCurveBecomesReference() throws Exception {
        MainActivity a = AppHost.launch();
        ProfileVO p = make("Roast R", "crf-800", "500");
        // A reference curve of [0, 60] and a TP of 5 differ from the roast curve, so copying the
        // roast over them is visible.
        p.setTimeRefList(new ArrayList<Integer>(Arrays.asList(0, 60)));
        p.setTpRefTime(5);
        DbAdapter.addProfile(p);
        ProfileFragmentLocalList list = openList(a, 5);
        ProfileFragmentLocalDetail d = detail(a, list, 4);
        AppHost.click(d.getView(), R.id.btn_edit);
        AppHost.click(d.getView(), R.id.btn_change);
        dialog(R.string.graph_change_question);
        answer(null);
        assertEquals(str(R.string.success), toast());
        ProfileVO s = stored("Roast R");
        // Time, bean and TP lists of the roast are copied into the reference fields of the stored
        // row.
        assertEquals(p.getTimeList(), s.getTimeRefList());
        assertEquals(p.getBeanList(), s.getBeanRefList());
        assertEquals(p.getTpTime(), s.getTpRefTime());
        // Dataset 5 is redrawn from the new reference and has one entry per roast time.
        assertEquals(p.getTimeList().size(), d.chart.getLineData().getDataSetByIndex(5).getEntryCount());
    }

    /** DbAdapter through the ContentProvider: add, model filter, weight order, paging, kept priority-0 rows. */
    @Test
    public void dbAdapterFilterPagingAndKeptDefaults() throws Exception {
        AppHost.launch();
        ArrayList<ProfileVO> seeded = DbAdapter.getAllProfile();
        assertEquals(4, seeded.size());
        for (ProfileVO p : seeded) assertEquals(0, p.getPriority());
        // W0 to W4 are crf-1600 at weights 95 to 99; W5 to W9 are crf-800 at 100 to 104.
        for (int i = 0; i < 10; i++) add("W" + i, i < 5 ? "crf-1600" : "crf-800", "" + (95 + i));
        FilterVO f = new FilterVO();
        f.setModel(2);
        f.setWeight(1);
        assertEquals(7, DbAdapter.getAllProfileCountWithFilter(f)); // W0..W4 + the 2 programs
        // With weight order 1 the rows come lightest first: W0 to W4 fill index 0 to 4, so the
        // programs follow from index 5.
        ArrayList<ProfileVO> page = DbAdapter.getAllProfileWithFilter(f, 1);
        assertEquals("W0", page.get(0).getProfileName()); // "1000" sorts numerically after "99"
        assertEquals("PRGM FS(1600)", page.get(5).getProfileName());
        f.setModel(0);
        f.setWeight(0);
        // Model 0 counts all 14 rows: page 2 holds 14 - 12 = 2, and page 3 is null, not an empty
        // list.
        assertEquals(14, DbAdapter.getAllProfileCountWithFilter(f));
        assertEquals(2, DbAdapter.getAllProfileWithFilter(f, 2).size());
        assertNull(DbAdapter.getAllProfileWithFilter(f, 3));
        assertTrue(DbAdapter.isExistProfile(""));

        DbAdapter.deleteProfileWithName("PRGM FS(800)");
        DbAdapter.deleteProfileWithName("W0");
        DbAdapter.deleteProfileWithKey("key W1");
        // 14 minus W0 and W1 is 12: the program row outlives deleteProfileWithName, since four
        // rows are still left after deleteAllProfile.
        assertEquals(12, DbAdapter.getAllProfile().size());
        DbAdapter.deleteAllProfile();
        assertEquals(4, DbAdapter.getAllProfile().size());
        ArrayList<ProfileVO> back = new ArrayList<>(Arrays.asList(make("R1", "crf-800", "1")));
        DbAdapter.addAllProfile(back); // written without priority: the column default makes it deletable
        assertEquals(1, stored("R1").getPriority());
        DbAdapter.deleteAllProfile();
        assertEquals(4, DbAdapter.getAllProfile().size());
    }

    /** Paging window of ProfileFragmentLocalList over 7 pages: last, prev, dots, deleting a whole last page. */
    @Test
    public void listPagingWindow() throws Exception {
        MainActivity a = AppHost.launch();
        // 78 rows make six full pages of 12 (72) and a seventh holding 6.
        for (int i = 1; i <= 74; i++) add("P" + i, "crf-800", "500"); // 78 rows: 7 pages, 6 on the last
        ProfileFragmentLocalList list = openList(a, 12);
        View v = list.getView();
        assertEquals("7", AppHost.text(v, R.id.btn_last));
        // On page 1 only the dots after the page buttons are shown.
        assertEquals(View.GONE, v.findViewById(R.id.btn_dot1).getVisibility());
        assertEquals(View.VISIBLE, v.findViewById(R.id.btn_dot2).getVisibility());
        AppHost.click(v, R.id.btn_last);
        // The last page shows rows 73 to 78, so P74 (row 78) is at index 5, and the page buttons
        // start at 4.
        waitFor(list, 6);
        assertEquals("P74", name(list, 5));
        assertEquals("4", AppHost.text(v, R.id.btn_page1));
        assertEquals(View.VISIBLE, v.findViewById(R.id.btn_dot1).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.btn_dot2).getVisibility());
        AppHost.click(v, R.id.btn_prev);
        // Page 6 begins at row 61, which is P57 once the four programs are subtracted.
        waitFor(list, 0, "P57");
        AppHost.click(v, R.id.btn_page1);
        // The button labelled 4 shows rows 37 to 48, beginning with P33.
        waitFor(list, 0, "P33");

        AppHost.click(v, R.id.btn_last);
        waitFor(list, 6);
        AppHost.click(v, R.id.btn_select);
        for (int i = 0; i < 6; i++) list.gvProfile.performItemClick(null, i, i);
        AppHost.click(v, R.id.btn_delete);
        // Emptying page 7 leaves 72 rows in 6 pages; page 6 ends with row 72, P68, at index 11.
        waitFor(list, 11, "P68"); // page 6 shown after its successor emptied
        assertEquals("6", AppHost.text(v, R.id.btn_last));

        AppHost.click(v, R.id.btn_first);
        waitFor(list, 0, "PRGM FS(800)");
        AppHost.click(v, R.id.btn_select);
        for (int i = 0; i < 12; i++) list.gvProfile.performItemClick(null, i, i);
        AppHost.click(v, R.id.btn_delete); // the four programs are refused, so page 1 stays
        // P1 to P8 are deleted and the programs stay, so page 1 now has P9 at index 4.
        waitFor(list, 4, "P9");
    }

    /** Refusals: PRGM names are not deleted or saved over; names are checked; Save As to a taken name asks first. */
    @Test
    public void namingAndDeleteRefusals() throws Exception {
        MainActivity a = AppHost.launch();
        add("PRGM CS(800)", "crf-800", "500");
        add("Roast A", "crf-800", "500");
        add("Roast B", "crf-800", "500");
        // Three added rows plus four programs give 7, with PRGM CS(800) at index 4, Roast A at 5
        // and Roast B at 6.
        ProfileFragmentLocalList list = openList(a, 7);
        View lv = list.getView();
        AppHost.click(lv, R.id.btn_select);
        list.gvProfile.performItemClick(null, 1, 1); // PRGM 01(800)
        list.gvProfile.performItemClick(null, 4, 4); // PRGM CS(800), a user row but refused by name
        AppHost.click(lv, R.id.btn_delete);
        AppHost.idle(300);
        // Both are refused: one is a seeded program, the other a user row whose name starts with
        // PRGM.
        assertTrue(DbAdapter.isExistProfile("PRGM 01(800)") && DbAdapter.isExistProfile("PRGM CS(800)"));
        ProfileFragmentLocalDetail d = detail(a, list, 0);
        // A program's detail screen hides its Delete button.
        assertEquals(View.GONE, d.getView().findViewById(R.id.btn_delete).getVisibility());

        AppHost.click(d.getView(), R.id.btn_back);
        AppHost.idle(300);
        d = detail(a, list, 1); // PRGM 01(800)
        AppHost.click(d.getView(), R.id.btn_edit);
        AppHost.click(d.getView(), R.id.ll_notes);
        answer("Edited program");
        AppHost.click(d.getView(), R.id.btn_save);
        answer(null);
        assertEquals("Edited program", stored("PRGM 01(800)").getNotes());   // saved in place under its name
        AppHost.click(d.getView(), R.id.btn_back);
        AppHost.idle(300);
        d = detail(a, list, 5); // Roast A
        View v = d.getView();
        AppHost.click(v, R.id.btn_edit);
        AppHost.click(v, R.id.tv_profile_name);
        // An empty name is refused with save_profile_message before any save.
        answer("");
        assertEquals(str(R.string.save_profile_message), toast());
        AppHost.click(v, R.id.tv_profile_name);
        answer("Roast/A");
        assertEquals(str(R.string.not_allowed_character), toast());
        // A name with "/" is refused at once and the field keeps the old name.
        assertEquals("Roast A", AppHost.text(v, R.id.tv_profile_name));
        AppHost.click(v, R.id.tv_profile_name);
        answer("prgm 7");
        AppHost.click(v, R.id.btn_save);
        answer(null);
        // The lower-case "prgm" name is accepted in the field but refused on save, so the prefix
        // check ignores case.
        assertEquals(str(R.string.profile_name_not_acceptable), toast());
        AppHost.click(v, R.id.tv_profile_name);
        answer("Roast B");
        AppHost.click(v, R.id.btn_save);
        answer(null);
        // Save refuses a name another row already has, without offering to overwrite.
        assertEquals(str(R.string.profile_name_exist), toast());

        AppHost.click(v, R.id.ll_notes);
        answer("Overwritten");
        AppHost.click(v, R.id.btn_saveas);
        answer("Roast B");
        // Save As to a taken name first asks with the profile_save dialog; confirming overwrites
        // Roast B.
        dialog(R.string.profile_save);
        answer(null);
        assertEquals("Overwritten", stored("Roast B").getNotes());
        // Save As writes a new row, so Roast A itself keeps its name.
        assertEquals("Roast A", stored("Roast A").getProfileName());

        ProfileVO flat = make("Flat", "crf-800", "500");
        // A curve with a single time point cannot become a reference; the change ends with
        // graph_change_error.
        flat.setTimeList(new ArrayList<Integer>(Arrays.asList(0)));
        DbAdapter.addProfile(flat);
        AppHost.click(v, R.id.btn_back);
        // Flat is the eighth row, index 7, once the list reloads.
        waitFor(list, 8);
        d = detail(a, list, 7);
        AppHost.click(d.getView(), R.id.btn_edit);
        AppHost.click(d.getView(), R.id.btn_change);
        answer(null);
        assertEquals(str(R.string.graph_change_error), toast());
    }
}

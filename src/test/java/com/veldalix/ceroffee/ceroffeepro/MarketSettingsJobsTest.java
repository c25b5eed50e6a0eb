/*
 * Drives the Market and Settings screens of MainActivity end to end. Each test launches the
 * activity through AppHost, optionally brings mobile data up with online(), creates accounts and
 * uploads profiles with the app's own HttpFunctions calls, then taps views and waits for toasts,
 * preference values or adapter counts. The helpers at the end set the shared rules: tapFor clears
 * recorded toasts before a click so only that click's toast can satisfy the wait, logIn waits for
 * is_login in CEROFFEE_PREF, and uid keeps names unique so rows left on the web server by other
 * tests do not collide.
 */
package com.veldalix.ceroffee.ceroffeepro;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.zxing.client.android.Intents;
import com.veldalix.ceroffee.ceroffeepro.db.DbAdapter;
import com.veldalix.ceroffee.ceroffeepro.http.HttpFunctions;
import com.veldalix.ceroffee.ceroffeepro.utils.Functions;
import com.veldalix.ceroffee.ceroffeepro.vo.ProfileVO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import static com.veldalix.ceroffee.ceroffeepro.AppHost.answer;
import static com.veldalix.ceroffee.ceroffeepro.AppHost.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Market and Settings jobs run from MainActivity with the web and device stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class MarketSettingsJobsTest {
    /**
     * Counter that uid appends, so two ids made with the same nanoTime still differ. It is static,
     * so it keeps rising across tests in one JVM.
     */
    private static int seq;
    /**
     * Each test assigns this first, because every helper reads its window and fragments.
     */
    private MainActivity a;

    @After
    public void tearDown() {
        AppHost.stopDevice();
    }

    // ---- Market ----

    @Test
    public void cloudAndMarketListsFilterPaging() throws Exception {
        a = AppHost.launch();
        online();
        String id = account("pw1");
        // With 12 items per page, thirteen backups give two cloud pages (12 + 1). Only b12 gets
        // model CRF-1600, so the filter below has exactly one match.
        for (int i = 0; i < 13; i++) {
            ProfileVO p = profile("b" + i);
            if (i == 12) p.setModel("CRF-1600");
            assertTrue(new HttpFunctions().backupProfile(id, p).contains("success"));
        }
        // A fresh name with a download count of 1000000 and cupping score "100"; the tab loop
        // below asserts that this profile comes first on the recommend, top and new tabs.
        ProfileVO top = profile("m" + uid());
        top.setDownload(1000000);
        top.setCuppingScore("100");
        toMarket(id, top);
        logIn(id, "pw1");
        AppHost.click(root(), R.id.ib_market);                      // opens on the cloud list: 13 backups
        View lv = list().getView();
        assertTrue(AppHost.runUntil(() -> list().gvAdapter.getCount() == 12, 10000));
        assertEquals(2, list().totalPage);
        // The second page holds the one backup left over, and currentPage becomes 2.
        AppHost.click(lv, R.id.btn_next);
        assertTrue(AppHost.runUntil(() -> list().gvAdapter.getCount() == 1, 10000));
        assertEquals(2, list().currentPage);
        for (int tab : new int[] {R.id.tv_recommand, R.id.tv_top, R.id.tv_new}) {
            // The adapter is emptied before each tab click, so the count > 0 wait is met only by
            // items that this tab loaded.
            list().gvAdapter.removeAll();
            AppHost.click(lv, tab);
            assertTrue(AppHost.runUntil(() -> list().gvAdapter.getCount() > 0, 10000));
            assertEquals(top.getProfileName(), item(0).getProfileName());
        }
        // Back on the cloud list first, so the filter applies to the 13 backups.
        AppHost.click(lv, R.id.tv_cloud);
        AppHost.click(lv, R.id.btn_filter);                         // filter: CRF-1600 only
        // The filter screen is started for result. The test builds FilterActivity itself from the
        // captured intent, ticks CRF-1600, applies, and hands FilterActivity's result intent back
        // to MainActivity as RESULT_OK, in place of the framework's own delivery.
        ShadowActivity.IntentForResult req = shadowOf(a).getNextStartedActivityForResult();
        FilterActivity f = Robolectric.buildActivity(FilterActivity.class, req.intent).setup().get();
        AppHost.click(f.getWindow().getDecorView(), R.id.cb_model_1600);
        AppHost.click(f.getWindow().getDecorView(), R.id.btn_apply);
        shadowOf(a).receiveResult(req.intent, Activity.RESULT_OK, shadowOf(f).getResultIntent());
        assertTrue(AppHost.runUntil(() -> list().gvAdapter.getCount() == 1, 10000));
        assertEquals("b12", item(0).getProfileName());
        assertEquals("CRF-1600", AppHost.text(lv, R.id.tv_filter));
    }

    @Test
    public void searchMarket() throws Exception {
        a = AppHost.launch();
        online();
        String id = account("pw1");
        // Two names contain key and a third does not. The search must return exactly those two,
        // with "z" + key first, and the search field then shows key.
        String key = uid();
        toMarket(id, profile(key + "a"));
        toMarket(id, profile("z" + key));
        toMarket(id, profile("other" + uid()));
        logIn(id, "pw1");
        AppHost.click(root(), R.id.ib_market);
        list().gvAdapter.removeAll();
        AppHost.click(list().getView(), R.id.tv_search);
        // answer passes key to the prompt that tv_search opened.
        answer(key);
        assertTrue(AppHost.runUntil(() -> list().gvAdapter.getCount() == 2, 10000));
        assertEquals("z" + key, item(0).getProfileName());
        assertEquals(key, AppHost.text(list().getView(), R.id.tv_search));
    }

    @Test
    public void qrScanOpensBeanBagProfile() throws Exception {
        a = AppHost.launch();
        AppHost.click(root(), R.id.ib_market);
        // No online() call here: the QR path needs no network. The test checks for the scan action
        // and feeds back a QR_CODE result itself; the detail pane must open with that text as the
        // profile name.
        AppHost.click(list().getView(), R.id.iv_qr);
        ShadowActivity.IntentForResult scan = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intents.Scan.ACTION, scan.intent.getAction());
        Intent data = new Intent().putExtra(Intents.Scan.RESULT, "Kenya AA").putExtra(Intents.Scan.RESULT_FORMAT, "QR_CODE");
        shadowOf(a).receiveResult(scan.intent, Activity.RESULT_OK, data);
        AppHost.idle(300);
        assertFalse(a.fragment3.profileDetailFragment.isHidden());
        assertEquals("Kenya AA", AppHost.text(detail(), R.id.tv_profile_name));
    }

    @Test
    public void openLockedMarketProfile() throws Exception {
        a = AppHost.launch();
        online();
        String id = account("pw1");
        ProfileVO p = profile("lock" + uid());
        p.setPassword("1234");
        toMarket(id, p);
        logIn(id, "pw1");
        openNewest(p.getProfileName());
        // A wrong password gives password_wrong and leaves the detail hidden. Tapping position 0
        // again, which openNewest already checked is this profile, reopens the prompt, and "1234"
        // opens the detail.
        answer("9999");
        waitToast(R.string.password_wrong);
        assertTrue(a.fragment3.profileDetailFragment.isHidden());
        list().gvProfile.performItemClick(null, 0, 0);
        answer("1234");
        AppHost.idle(300);
        assertFalse(a.fragment3.profileDetailFragment.isHidden());
        assertEquals(p.getProfileName(), AppHost.text(detail(), R.id.tv_profile_name));
    }

    @Test
    public void downloadMarketProfile() throws Exception {
        a = AppHost.launch();
        online();
        String id = account("pw1");
        String name = uid();
        toMarket(id, profile("PRGM" + name));
        logIn(id, "pw1");
        openNewest("PRGM" + name);
        AppHost.idle(300);
        AppHost.click(detail(), R.id.btn_get);
        EditText in = (EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        assertEquals(name, in.getText().toString());                 // the PRGM prefix is dropped
        // "prgm 7" is refused with profile_name_not_acceptable, and DbAdapter then holds no
        // profile of that name.
        answer("prgm 7");
        waitToast(R.string.profile_name_not_acceptable);
        assertFalse(DbAdapter.isExistProfile("prgm 7"));
        AppHost.click(detail(), R.id.btn_get);
        // The toasts are cleared after btn_get and before the positive button, so only the
        // confirm's success toast can end the wait.
        ShadowToast.reset();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitToast(R.string.success);
        assertTrue(DbAdapter.isExistProfile(name));
        AppHost.click(detail(), R.id.btn_back);                     // downUpdate counted one download
        // Cleared so that item(0) comes from the reloaded new list, where the profile must now
        // show a download count of 1.
        list().gvAdapter.removeAll();
        AppHost.click(list().getView(), R.id.tv_new);
        assertTrue(AppHost.runUntil(() -> list().gvAdapter.getCount() > 0, 10000));
        assertEquals(1, item(0).getDownload());
    }

    // ---- Settings ----

    @Test
    public void logIn() throws Exception {
        a = AppHost.launch();
        online();
        String id = account("right1");
        settings();
        // The wrong password gives incorrect_login and leaves is_login false; logIn then succeeds
        // with the right one.
        tapFor(fill(login(), id, "wrong1"), R.id.btn_login, R.string.incorrect_login);
        assertFalse(prefs().getBoolean("is_login", false));
        logIn(id, "right1");
        assertEquals(id, prefs().getString("user_id", ""));
        assertEquals(Functions.hashPassword(id, "right1"), prefs().getString("user_pw", "")); // not the password itself
        // After login the account pane (fragment2) is shown, and its tv_info text ends with a
        // space followed by the id.
        assertFalse(a.fragment4.fragment1.fragment2.isHidden());
        assertTrue(AppHost.text(a.fragment4.fragment1.fragment2.getView(), R.id.tv_info).endsWith(" " + id));
    }

    @Test
    public void signUp() throws Exception {
        a = AppHost.launch();
        online();
        String taken = account("pw1");
        settings();
        AppHost.click(login(), R.id.tv_signup);
        assertFalse(a.fragment4.fragment1.fragment3.isHidden());
        View s = a.fragment4.fragment1.fragment3.getView();
        tapFor(s, R.id.btn_signup, R.string.incorrect_input);                   // empty fields
        type(s, R.id.et_user_id, taken);
        // The expected toast is built from two strings: already_exist, then the id label in
        // parentheses.
        tapFor(s, R.id.btn_idcheck, str(R.string.already_exist) + "(" + str(R.string.id) + ")");
        String id = uid();
        type(s, R.id.et_user_id, id);
        type(s, R.id.et_user_pw, "abc1");
        type(s, R.id.et_confirm_password, "abc2");
        type(s, R.id.et_email, id + "@mail.example");
        // The order the form enforces: signup before an id check gives id_check_request; a free id
        // gives id_check_success; mismatched passwords then give password_not_match.
        tapFor(s, R.id.btn_signup, R.string.id_check_request);
        tapFor(s, R.id.btn_idcheck, R.string.id_check_success);
        tapFor(s, R.id.btn_signup, R.string.password_not_match);
        type(s, R.id.et_confirm_password, "abc1");
        AppHost.click(s, R.id.btn_signup);
        ShadowToast.reset();
        // Signup asks for confirmation in an alert. The positive button leads to register_success,
        // then to the login form (fragment1), and checkId on the server then reports existId.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitToast(R.string.register_success);
        AppHost.idle(200);
        assertFalse(a.fragment4.fragment1.fragment1.isHidden());
        assertTrue(new HttpFunctions().checkId(id).contains("existId"));
    }

    @Test
    public void forgotPasswordOpensBrowser() throws Exception {
        a = AppHost.launch();
        online();
        settings();
        // getNextStartedActivity removes each entry it returns, so the loop ends at null and the
        // next read is the one that tv_forgot starts.
        while (shadowOf(a).getNextStartedActivity() != null) {
            // drop what start-up started
        }
        AppHost.click(login(), R.id.tv_forgot);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("http://www.account-service.example/cProMail/searchid", i.getDataString());
    }

    @Test
    public void logOutChangePasswordUnregister() throws Exception {
        a = AppHost.launch();
        online();
        String id = account("old1");
        logIn(id, "old1");
        View pv = a.fragment4.fragment1.fragment2.getView();
        AppHost.click(pv, R.id.btn_change_password);
        View w = a.fragment4.fragment1.fragment4.getView();
        // fill3 fills the old, new and confirm fields. A wrong old password gives password_wrong;
        // the right one succeeds, and user_pw becomes the hash of id with "new1".
        tapFor(fill3(w, "bad1", "new1", "new1"), R.id.btn_ok, R.string.password_wrong);
        tapFor(fill3(w, "old1", "new1", "new1"), R.id.btn_ok, R.string.password_change_success);
        assertEquals(Functions.hashPassword(id, "new1"), prefs().getString("user_pw", ""));
        // Logout sets is_login to false and user_id to "guest", and shows the login form again.
        AppHost.click(pv, R.id.btn_logout);
        assertFalse(prefs().getBoolean("is_login", true));
        assertEquals("guest", prefs().getString("user_id", ""));
        assertFalse(a.fragment4.fragment1.fragment1.isHidden());
        logIn(id, "new1");                                                      // the server took the new password
        // After unregister, checkId answers success instead of existId, the same reply the signup
        // id check relies on.
        tapFor(pv, R.id.btn_unregister, R.string.unregister_success);
        assertFalse(prefs().getBoolean("is_login", true));
        assertTrue(new HttpFunctions().checkId(id).contains("success"));        // the ID is free again
    }

    @Test
    public void roasterWifiPassword() throws Exception {
        // launchConnected, because without a device this pane refuses to save (see settingsRules).
        a = AppHost.launchConnected();
        AppHost.click(settings(), R.id.textview_wifi);
        View w = a.fragment4.fragment2.getView();
        // With old password 12345678, a seven-character new password is refused with
        // password_eight_digits and an eight-character one succeeds. The device side is then read
        // through AppHost.device.getWifiPassword until it equals abcd1234 or 5000 ms pass.
        tapFor(fill3(w, "12345678", "abcd123", "abcd123"), R.id.btn_save, R.string.password_eight_digits);
        tapFor(fill3(w, "12345678", "abcd1234", "abcd1234"), R.id.btn_save, R.string.success);
        assertTrue(AppHost.runUntil(() -> "abcd1234".equals(AppHost.device.getWifiPassword()), 5000));
    }

    @Test
    public void firmwareVersion() throws Exception {
        a = AppHost.launchConnected();
        AppHost.click(settings(), R.id.tv_version);
        final View v = a.fragment4.fragment5.getView();
        // btn_check fills both fields: mainboard "10", and display "0030", the same display
        // version that CallersTest reads from the AResVO reply.
        AppHost.click(v, R.id.btn_check);
        assertTrue(AppHost.runUntil(() -> "10".equals(AppHost.text(v, R.id.tv_mainboard_version)), 5000));
        assertEquals("0030", AppHost.text(v, R.id.tv_display_version));
    }

    @Test
    public void preferencePanes() throws Exception {
        a = AppHost.launch();
        View sv = settings();
        // Each pane writes to CEROFFEE_PREF as soon as it is tapped or typed in; the style radio
        // buttons store "LINE" and "CIRCLE".
        AppHost.click(sv, R.id.tv_controller_style);
        AppHost.click(a.fragment4.fragment6.getView(), R.id.rb_style_line);
        assertEquals("LINE", prefs().getString("seekbar_mode", ""));
        AppHost.click(a.fragment4.fragment6.getView(), R.id.rb_style_circle);
        assertEquals("CIRCLE", prefs().getString("seekbar_mode", ""));
        AppHost.click(sv, R.id.tv_autocheck);
        View ac = a.fragment4.fragment7.getView();
        AppHost.click(ac, R.id.sw_autocheck);
        assertTrue(prefs().getBoolean("is_autocheck", false));
        type(ac, R.id.et_cc, "150");
        type(ac, R.id.et_1c, "195");
        type(ac, R.id.et_2c, "225");
        ((EditText) ac.findViewById(R.id.et_2c)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        // After the done action on et_2c, all three thresholds are checked together with the
        // stored unit C.
        assertEquals("150/195/225/C", prefs().getString("autocheck_cc", "") + "/" + prefs().getString("autocheck_1c", "")
                + "/" + prefs().getString("autocheck_2c", "") + "/" + prefs().getString("autocheck_temp_unit", ""));
        AppHost.click(sv, R.id.tv_cs_setting);
        View cs = a.fragment4.fragment8.getView();
        AppHost.click(cs, R.id.sw_cs_setting);
        type(cs, R.id.et_cs, "95");
        // Once the switch is on, cs_heat holds the typed text "95".
        assertTrue(prefs().getBoolean("is_change_cs_heat", false));
        assertEquals("95", prefs().getString("cs_heat", ""));
        AppHost.click(sv, R.id.textview_temp);
        AppHost.click(a.fragment4.fragment3.getView(), R.id.rb_temp_f);
        assertEquals("F", prefs().getString("temp_unit", ""));
        AppHost.click(sv, R.id.tv_privacy);
        // Opening privacy shows fragment4 and hides the temperature pane fragment3, so one pane
        // replaces another.
        assertFalse(a.fragment4.fragment4.isHidden());
        assertTrue(a.fragment4.fragment3.isHidden());
    }

    // ---- rules the jobs rest on ----

    @Test
    public void accountInputRulesAndNetworkGate() throws Exception {
        a = AppHost.launch();
        settings();
        View lv = fill(login(), "abc", "pw");
        AppHost.click(lv, R.id.btn_login);                                      // no internet: connect prompt
        assertEquals(str(R.string.connect_internet), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        online();
        // Once online, an id with a space gives blank_space and an empty password gives
        // incorrect_input; on the signup form, an id with an underscore gives id_input_english.
        tapFor(fill(lv, "a b", "pw"), R.id.btn_login, R.string.blank_space);
        tapFor(fill(lv, "abc", ""), R.id.btn_login, R.string.incorrect_input);
        AppHost.click(lv, R.id.tv_signup);
        View s = a.fragment4.fragment1.fragment3.getView();
        type(s, R.id.et_user_id, "ab_c");
        tapFor(s, R.id.btn_idcheck, R.string.id_input_english);
    }

    @Test
    public void webErrorAndNoReplyShowConnectFail() throws Exception {
        a = AppHost.launch();
        online();
        String id = account("pw1");
        // Saved so that finally can restore it; the test points the app's requests at local
        // sockets by changing this property.
        String port = System.getProperty("http.proxyPort");
        ServerSocket failing = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        answer500(failing);
        // The port of a socket closed at once, so nothing listens there and a connection fails.
        int dead;
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            dead = s.getLocalPort();
        }
        try {
            logIn(id, "pw1");
            AppHost.click(root(), R.id.ib_market);
            AppHost.idle(500);
            View lv = list().getView();
            System.setProperty("http.proxyPort", String.valueOf(dead));           // no reply: null
            // An unreachable server makes the list show connect_to_server_fail and stay empty; a
            // 500 reply shows wrong_data instead.
            tapFor(lv, R.id.tv_new, R.string.connect_to_server_fail);
            assertEquals(0, list().gvAdapter.getCount());
            System.setProperty("http.proxyPort", String.valueOf(failing.getLocalPort()));  // HTTP 500: "error"
            tapFor(lv, R.id.tv_new, R.string.wrong_data);
            AppHost.click(a.fragment4.fragment1.fragment2.getView(), R.id.btn_logout);
            AppHost.click(login(), R.id.tv_signup);
            View s = a.fragment4.fragment1.fragment3.getView();
            type(s, R.id.et_user_id, uid());
            // Unlike the list, the id check shows connect_to_server_fail both for the 500 server
            // and for the dead port.
            tapFor(s, R.id.btn_idcheck, R.string.connect_to_server_fail);          // checkId: "error" too
            System.setProperty("http.proxyPort", String.valueOf(dead));
            tapFor(s, R.id.btn_idcheck, R.string.connect_to_server_fail);
        } finally {
            System.setProperty("http.proxyPort", port);
            failing.close();
        }
    }

    @Test
    public void marketGatesPagingAndSearchRefusals() throws Exception {
        a = AppHost.launch();
        // Cleared so that the connect_internet toast from the offline market tap is the one found.
        ShadowToast.reset();
        AppHost.click(root(), R.id.ib_market);                                  // offline
        waitToast(R.string.connect_internet);
        online();
        View lv = list().getView();
        // Online but logged out: the new tab answers login_request.
        tapFor(lv, R.id.tv_new, R.string.login_request);
        String id = account("pw1");
        for (int i = 0; i < 12; i++) {
            assertTrue(new HttpFunctions().backupProfile(id, profile("c" + i)).contains("success"));
        }
        logIn(id, "pw1");
        AppHost.click(root(), R.id.ib_market);                                  // exactly 12: one page
        assertTrue(AppHost.runUntil(() -> list().gvAdapter.getCount() == 12, 10000));
        // With one page, btn_page1 is hidden, and next followed by prev leaves currentPage at 1.
        assertEquals(1, list().totalPage);
        assertEquals(View.GONE, lv.findViewById(R.id.btn_page1).getVisibility());
        AppHost.click(lv, R.id.btn_next);
        AppHost.click(lv, R.id.btn_prev);
        assertEquals(1, list().currentPage);
        AppHost.click(lv, R.id.tv_search);
        ShadowToast.reset();
        // An empty search gives incorrect_input; a term that matches nothing gives profile_empty.
        answer("");
        waitToast(R.string.incorrect_input);
        AppHost.click(lv, R.id.tv_search);
        ShadowToast.reset();
        answer("nomatch" + uid());
        waitToast(R.string.profile_empty);
    }

    @Test
    public void settingsRules() throws Exception {
        a = AppHost.launch();
        View sv = settings();
        AppHost.click(sv, R.id.tv_cs_setting);
        View cs = a.fragment4.fragment8.getView();
        type(cs, R.id.et_cs, "150");                                           // CS heat is 0..100
        // 150 is outside the range and is not stored; cs_heat still reads "90". The top value,
        // 100, is kept.
        assertEquals("90", prefs().getString("cs_heat", ""));
        type(cs, R.id.et_cs, "100");
        assertEquals("100", prefs().getString("cs_heat", ""));
        AppHost.click(sv, R.id.tv_autocheck);
        View ac = a.fragment4.fragment7.getView();
        // Saved in C and confirmed with done. After the switch to F the pane shows 302, since 150
        // × 9/5 + 32 = 302.
        type(ac, R.id.et_cc, "150");
        ((EditText) ac.findViewById(R.id.et_cc)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        AppHost.click(sv, R.id.textview_temp);
        AppHost.click(a.fragment4.fragment3.getView(), R.id.rb_temp_f);
        AppHost.click(sv, R.id.tv_autocheck);                                   // saved in C, shown in F
        assertEquals("302", AppHost.text(ac, R.id.et_cc));
        AppHost.click(sv, R.id.textview_wifi);                                  // [DEV] gate
        // Launched without a device, so saving the Wi-Fi password is refused with
        // connect_ceroffee, the counterpart of roasterWifiPassword.
        tapFor(a.fragment4.fragment2.getView(), R.id.btn_save, R.string.connect_ceroffee);
    }

    // ---- helpers ----

    private View root() {
        return a.getWindow().getDecorView();
    }

    /**
     * The market list fragment; tests read its gvAdapter, gvProfile, totalPage and currentPage
     * directly.
     */
    private MarketFragmentProfileList list() {
        return a.fragment3.profileListFragment;
    }

    private View detail() {
        return a.fragment3.profileDetailFragment.getView();
    }

    private ProfileVO item(int i) {
        return (ProfileVO) list().gvAdapter.getItem(i);
    }

    /**
     * Taps the settings tab and returns the settings view, which other helpers and tests click on.
     */
    private View settings() {
        AppHost.click(root(), R.id.ib_setting);
        return a.fragment4.getView();
    }

    private View login() {
        return a.fragment4.fragment1.fragment1.getView();
    }

    /** Logs in through Settings > Account and waits for the app to record it. */
    private void logIn(String id, String pw) throws Exception {
        settings();
        AppHost.click(fill(login(), id, pw), R.id.btn_login);
        // Fails with "login " + id if is_login never turns true, then idles 200 more before the
        // caller goes on.
        assertTrue("login " + id, AppHost.runUntil(() -> prefs().getBoolean("is_login", false), 10000));
        AppHost.idle(200);
    }

    /** New tab, then a tap on its first profile, which must be the named one. */
    private void openNewest(String name) throws Exception {
        AppHost.click(root(), R.id.ib_market);
        // Cleared so that the count > 0 wait sees only the reloaded new list.
        list().gvAdapter.removeAll();
        AppHost.click(list().getView(), R.id.tv_new);
        assertTrue(AppHost.runUntil(() -> list().gvAdapter.getCount() > 0, 10000));
        assertEquals(name, item(0).getProfileName());
        list().gvProfile.performItemClick(null, 0, 0);
    }

    /**
     * Returns the view so that a call can be passed straight to tapFor.
     */
    private static View fill(View v, String id, String pw) {
        type(v, R.id.et_user_id, id);
        type(v, R.id.et_user_pw, pw);
        return v;
    }

    private static View fill3(View v, String old, String pw, String confirm) {
        type(v, R.id.et_old_password, old);
        type(v, R.id.et_new_password, pw);
        type(v, R.id.et_confirm_password, confirm);
        return v;
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    private static void tapFor(View root, int id, int toast) throws Exception {
        tapFor(root, id, str(toast));
    }

    /**
     * The reset matters because ShadowToast.showedToast matches any toast since the last reset, so
     * a toast from an earlier step could otherwise pass.
     */
    private static void tapFor(View root, int id, String toast) throws Exception {
        ShadowToast.reset();
        AppHost.click(root, id);
        waitToast(toast);
    }

    private static void waitToast(int toast) throws Exception {
        waitToast(str(toast));
    }

    private static void waitToast(final String toast) throws Exception {
        // On timeout, the message names both the expected toast and the latest one shown.
        assertTrue("toast '" + toast + "', last '" + ShadowToast.getTextOfLatestToast() + "'",
                AppHost.runUntil(() -> ShadowToast.showedToast(toast), 10000));
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("CEROFFEE_PREF", Context.MODE_PRIVATE);
    }

    /**
     * "t" + nanoTime in base 36 + seq; for example, nanoTime 36 and seq 1 give "t101". Only
     * letters and digits appear, which the signup id check accepts.
     */
    private static String uid() {
        return "t" + Long.toString(System.nanoTime(), 36) + (++seq);
    }

    /** Mobile data comes up: the app's connectivity receiver records network_state INTERNET ([NET]). */
    private static void online() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        // Setting the network alone does not change the app: the broadcast runs its receiver, and
        // the 100 ms idle lets it finish before the preference is checked.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppHost.idle(100);
        assertEquals("INTERNET", prefs().getString("network_state", ""));
    }

    /** A new account on the web stand-in, made with the app's own register call. */
    private static String account(String pw) {
        String id = uid();
        assertTrue(new HttpFunctions().register(id, pw, id + "@mail.example").contains("success"));
        return id;
    }

    /** A copy of a stored default program under another name, with the fields the market pages show. */
    private static ProfileVO profile(String name) throws Exception {
        // Clones the first stored profile, so the stored copy keeps its name; there must be at
        // least one stored profile.
        ProfileVO p = DbAdapter.getAllProfile().get(0).clone();
        p.setProfileName(name);
        p.setTemp("20");
        p.setAgtron("#55");
        return p;
    }

    /** Puts the profile on the market with the app's own webUpload call. */
    private static void toMarket(String user, ProfileVO p) {
        assertTrue(new HttpFunctions().uploadProfile(user, "", p).contains("success"));
    }

    /** Answers every request on the socket with HTTP 500 (what Http.doPost turns into "error"). */
    private static void answer500(final ServerSocket server) {
        Thread t = new Thread(() -> {
            while (!server.isClosed()) {
                try (Socket s = server.accept()) {
                    InputStream in = s.getInputStream();
                    // n counts consecutive CR or LF bytes, and any other byte resets it; 4 means
                    // the blank line that ends the request headers, and any body is left unread.
                    for (int c, n = 0; n < 4 && (c = in.read()) >= 0; ) n = (c == '\r' || c == '\n') ? n + 1 : 0;
                    s.getOutputStream().write("HTTP/1.1 500 Error\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes());
                } catch (Exception e) {
                    // closed
                }
            }
        });
        // A daemon thread, so it cannot keep the JVM alive. Once the socket is closed, accept
        // throws, the exception is caught, and the loop exits.
        t.setDaemon(true);
        t.start();
    }
}

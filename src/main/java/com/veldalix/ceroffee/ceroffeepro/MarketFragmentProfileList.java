/*
 * Shows a paged grid of coffee profiles loaded from a web server, with tabs for the user's own
 * profiles, three server sort orders and a keyword search, plus a QR-code lookup and a
 * model/weight filter. Taps arrive in onClick, which checks the saved network and login state,
 * resets paging and calls showWebProfile; that method records the active list in showIndex,
 * recolours the tabs and starts one of three AsyncTasks. Each task calls HttpFunctions on a
 * background thread, turns the response's count into totalPage at twelve profiles per page, and
 * fills gvAdapter and redraws the pager through showPage on the UI thread. Paging state is shared
 * through currentPage, totalPage, showIndex and the numeric labels of the pager buttons, while
 * tvSearch's text holds the active search keyword. Choosing a profile, either from the grid or
 * through a QR code, hands it to the parent fragment as message 21, after a password prompt when
 * the profile has a password.
 */
package com.veldalix.ceroffee.ceroffeepro;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.veldalix.ceroffee.ceroffeepro.db.DbAdapter;
import com.veldalix.ceroffee.ceroffeepro.http.HttpFunctions;
import com.veldalix.ceroffee.ceroffeepro.utils.Functions;
import com.veldalix.ceroffee.ceroffeepro.vo.ProfileVO;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Registered as the click listener for every tab, the QR icon, the filter button and all nine
 * pager buttons, so onClick tells them apart only by view id.
 */
public class MarketFragmentProfileList extends Fragment implements View.OnClickListener {

    Activity activity;
    Context context;
    /**
     * Holds the keys this screen reads: network_state, is_login, user_id, filter_market_model,
     * filter_market_weight and temp_unit; only the two filter keys are written here, through
     * preferencesEditor in onActivityResult.
     */
    SharedPreferences preferences;
    SharedPreferences.Editor preferencesEditor;

    /**
     * Receives message 21 with the chosen ProfileVO from three places: a grid tap without a
     * password, a correct password in the dialog, and a successful QR lookup.
     */
    IMainFragmentCallback callback;
    /**
     * btnFirst and btnLast label page 1 and totalPage, btnPage1 to btnPage3 form a sliding window
     * of three consecutive page numbers, and btnDot1/btnDot2 mark gaps between that window and the
     * two ends; onClick and showPage parse these labels back into page numbers, so they must hold
     * plain digits or Integer.parseInt throws NumberFormatException.
     */
    Button btnPrev, btnNext, btnFirst, btnLast, btnPage1, btnPage2, btnPage3,
            btnDot1, btnDot2, btnFilter;
    ImageView ivQr;
    /**
     * tvSearch's visible text is also where the search keyword is kept: getSearchProfile reads the
     * keyword back from it, so a later page change in search mode reuses the same keyword.
     */
    TextView tvCloud, tvRecommand, tvTop, tvNew, tvSearch, tvFilter;
    GridView gvProfile;
    /**
     * Backs gvProfile; it is only changed from the UI thread, either directly or through
     * activity.runOnUiThread inside the tasks.
     */
    ProfileWebAdapter gvAdapter;

    Debug DEBUG = new Debug();

    ArrayList<ProfileVO> totalProfileList = new ArrayList<>();
    Boolean continueLoad = true; //Flag to continue loading data
    int continuePage = 0;
    /**
     * Number of server pages for the current list, computed as count / 12 rounded up inside the
     * tasks' doInBackground and read on the UI thread by onClick and showPage; starting at 1 makes
     * the first showPage call show only btnFirst.
     */
    int totalPage = 1;
    /**
     * One-based page requested by the next load; callers set it before calling showWebProfile, and
     * showPage highlights whichever label equals it.
     */
    int currentPage = 1;
    /**
     * Only showWebProfile changes this, and only for 0, 1, 2, 3 and 5; a QR scan (4) leaves it
     * alone, so paging or a filter change after a scan reloads the list that was shown before.
     */
    int showIndex = 0;  //  0,1,2,3,4,5: cloud, recommand, top, new, qr profile, search
    /**
     * Lets onActivityResult tell the FilterActivity result apart from the scanner result, which
     * comes back under IntentIntegrator.REQUEST_CODE.
     */
    private static final int REQUEST_CODE_FILTER = 1;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This fragment must be nested in a parent fragment that implements IMainFragmentCallback;
        // a parent of another type makes this cast throw ClassCastException.
        callback = (IMainFragmentCallback)getParentFragment();        // father fragment
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Configuration config = getResources().getConfiguration();
        // Masks screenLayout down to its size bits; both XLARGE and LARGE screens get the plain
        // layout, so the two branches differ only in their comments.
        if((config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE){
            //if it is a tablet
            return inflater.inflate(R.layout.fragment_profile_market_list, container, false);
        }
        else if((config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE){
            return inflater.inflate(R.layout.fragment_profile_market_list, container, false);
        }
        else {
            // Small and normal screens get the _land layout; every view id looked up in
            // onActivityCreated must exist in both layouts, or findViewById returns null and
            // setOnClickListener throws.
            return inflater.inflate(R.layout.fragment_profile_market_list_land, container, false);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState){
        DEBUG.d("-----------market profile onActivityCreated:");
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        // The application context serves preferences, the adapter and toasts, while the dialogs
        // below are built with activity, because an AlertDialog needs an Activity window to attach
        // to.
        context = activity.getApplicationContext();
        // Opens the same private file that onActivityResult writes the filter into, so the get*
        // methods below pick up a new filter on the next load.
        preferences = context.getSharedPreferences("CEROFFEE_PREF", Context.MODE_PRIVATE);
        preferencesEditor = preferences.edit();

        tvCloud = (TextView)getView().findViewById(R.id.tv_cloud);
        tvCloud.setOnClickListener(this);
        tvRecommand = (TextView)getView().findViewById(R.id.tv_recommand);
        tvRecommand.setOnClickListener(this);
        tvTop = (TextView)getView().findViewById(R.id.tv_top);
        tvTop.setOnClickListener(this);
        tvNew = (TextView)getView().findViewById(R.id.tv_new);
        tvNew.setOnClickListener(this);
        ivQr = (ImageView) getView().findViewById(R.id.iv_qr);
        ivQr.setOnClickListener(this);
        tvSearch = (TextView)getView().findViewById(R.id.tv_search);
        tvSearch.setOnClickListener(this);

        // filter
        btnFilter = (Button)getView().findViewById(R.id.btn_filter);
        btnFilter.setOnClickListener(this);
        btnFilter.setTag("ALL");
        tvFilter = (TextView)getView().findViewById(R.id.tv_filter);
        // The filter label always starts at ALL here; onActivityResult changes it after the user
        // picks a filter.
        tvFilter.setText("ALL");

        gvProfile = (GridView)getView().findViewById(R.id.gv_profile);
        // position indexes into the items gvAdapter currently holds, which are replaced whenever a
        // task finishes with results.
        gvProfile.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            public void onItemClick(AdapterView<?> parent, View v, int position, long id){
                // open the selected profile, asking for its password if it has one
                final ProfileVO profileVO = (ProfileVO)gvAdapter.getItem(position);
                String password = profileVO.getPassword();
                // A null, empty or "-" password all mean the profile opens at once; the null test
                // comes first so isEmpty and equals are never called on null.
                if( password == null ){
                    callback.sendMessage(21, profileVO);
                }
                else if(password.isEmpty()) {
                    callback.sendMessage(21, profileVO);
                }
                else if(password.equals("-")){
                    callback.sendMessage(21, profileVO);
                }
                else{
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(getResources().getString(R.string.password));
                    builder.setMessage(getResources().getString(R.string.password_enter));
                    final EditText input = new EditText(activity);
                    input.setSingleLine(true);
                    builder.setView(input);
                    builder.setPositiveButton(getResources().getString(R.string.ok), new
                            DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // Compares the typed text with the stored password by exact,
                                    // case-sensitive String.equals; a mismatch only shows a toast
                                    // and the dialog closes, so the user must tap the profile
                                    // again to retry.
                                    if(profileVO.getPassword().equals(input.getText().toString())) {
                                        callback.sendMessage(21, profileVO);
                                    }
                                    else{
                                        Toast.makeText(context,
                                                getResources().getString(R.string.password_wrong),
                                                Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                    builder.setNegativeButton(getResources().getString(R.string.cancel), new
                            DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // Do nothing
                                }
                            });
                    builder.show();
                }
            }
        });

        // Highlights the cloud tab and greys the other three, although nothing is loaded yet;
        // onActivityCreated never calls showWebProfile, so the grid stays empty until a tab is
        // tapped.
        tvCloud.setTextColor(Color.parseColor("#ff5722"));
        tvRecommand.setTextColor(Color.parseColor("#3f3934"));
        tvTop.setTextColor(Color.parseColor("#3f3934"));
        tvNew.setTextColor(Color.parseColor("#3f3934"));

        gvAdapter = new ProfileWebAdapter(context);
        // The adapter is attached before any task runs, so the tasks can fill it later without
        // touching gvProfile's adapter again.
        gvProfile.setAdapter(gvAdapter);

        // page buttons
        btnPrev = (Button)getView().findViewById(R.id.btn_prev);
        btnPrev.setOnClickListener(this);
        btnFirst = (Button)getView().findViewById(R.id.btn_first);
        btnFirst.setOnClickListener(this);
        btnDot1 = (Button)getView().findViewById(R.id.btn_dot1);
        btnDot1.setOnClickListener(this);
        btnPage1 = (Button)getView().findViewById(R.id.btn_page1);
        btnPage1.setOnClickListener(this);
        btnPage2 = (Button)getView().findViewById(R.id.btn_page2);
        btnPage2.setOnClickListener(this);
        btnPage3 = (Button)getView().findViewById(R.id.btn_page3);
        btnPage3.setOnClickListener(this);
        btnDot2 = (Button)getView().findViewById(R.id.btn_dot2);
        btnDot2.setOnClickListener(this);
        btnLast = (Button)getView().findViewById(R.id.btn_last);
        btnLast.setOnClickListener(this);
        btnNext = (Button)getView().findViewById(R.id.btn_next);
        btnNext.setOnClickListener(this);

        // Only the arrow labels are fixed here; the numeric labels come from the layout, from
        // showPage and from the onClick cases.
        btnPrev.setText("<");
        btnNext.setText(">");

        // With totalPage still 1, this first call leaves btnFirst as the only visible pager
        // button, shown in bold.
        showPage();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClick(View v) {
        // Every branch that reloads data ends in showWebProfile, which reads currentPage, so each
        // branch sets currentPage first.
        switch(v.getId()){
            case R.id.btn_filter:
                Intent intent = new Intent(context, FilterActivity.class);
                // Sends the currently saved filter to FilterActivity, with 0 for a key never
                // saved, so it can preselect it; the chosen values come back in onActivityResult
                // under REQUEST_CODE_FILTER.
                int model = preferences.getInt("filter_market_model", 0);
                int weight = preferences.getInt("filter_market_weight", 0);

                intent.putExtra("model", model);
                intent.putExtra("weight", weight);
                startActivityForResult(intent, REQUEST_CODE_FILTER);

                break;
            case R.id.tv_cloud:

                // check network state
                String network_state = preferences.getString(
                        "network_state",
                        "DISCONNECTED");
                DEBUG.d("MarketFragmentProfileList tv_cloud network state:" + network_state);

                if (network_state.equals("DISCONNECTED")  ||
                        network_state.equals("CEROFFEE")) {

                    Toast.makeText(activity,
                            getResources().getString(R.string.connect_internet),
                            Toast.LENGTH_SHORT).show();
                    break;
                }

                // A missing is_login reads as false, so a device that never logged in is stopped
                // here with a toast before any request is made.
                if(!preferences.getBoolean("is_login", false)) {
                    Toast.makeText(activity, getResources().getString(R.string.login_request), Toast.LENGTH_SHORT).show();
                    break;
                }
                // Returns to page 1 and puts the window back at 2, 3, 4 before loading, so a tab
                // switch never keeps a window left over from another list; for more than five
                // pages showPage then hides btnDot1, because the window starts next to page 1.
                currentPage = 1;
                btnPage1.setText("2");
                btnPage2.setText("3");
                btnPage3.setText("4");

                // Index 0 loads the user's own profiles through getMyAllProfile, not a sorted
                // server list.
                showWebProfile(0);
                break;
            case R.id.tv_recommand:

                // check network state
                String network_state_one = preferences.getString(
                        "network_state",
                        "DISCONNECTED");
                DEBUG.d("MarketFragmentProfileList tv_recommand network state:" + network_state_one);

                if (network_state_one.equals("DISCONNECTED")  ||
                        network_state_one.equals("CEROFFEE")) {

                    Toast.makeText(activity,
                            getResources().getString(R.string.connect_internet),
                            Toast.LENGTH_SHORT).show();
                    break;
                }

                if(!preferences.getBoolean("is_login", false)) {
                    Toast.makeText(activity, getResources().getString(R.string.login_request), Toast.LENGTH_SHORT).show();
                    break;
                }
                currentPage = 1;
                btnPage1.setText("2");
                btnPage2.setText("3");
                btnPage3.setText("4");

                // Index 1 loads server sort type "1", which GetWebProfileAsyncTask's flag comment
                // names recommand.
                showWebProfile(1);
                break;
            case R.id.tv_top:

                // check network state
                String network_state_two = preferences.getString(
                        "network_state",
                        "DISCONNECTED");
                DEBUG.d("MarketFragmentProfileList tv_top network state:" + network_state_two);

                if (network_state_two.equals("DISCONNECTED")  ||
                        network_state_two.equals("CEROFFEE")) {

                    Toast.makeText(activity,
                            getResources().getString(R.string.connect_internet),
                            Toast.LENGTH_SHORT).show();
                    break;
                }

                if(!preferences.getBoolean("is_login", false)) {
                    Toast.makeText(activity, getResources().getString(R.string.login_request), Toast.LENGTH_SHORT).show();
                    break;
                }
                currentPage = 1;
                btnPage1.setText("2");
                btnPage2.setText("3");
                btnPage3.setText("4");

                // Index 2 loads server sort type "2", named top in GetWebProfileAsyncTask's flag
                // comment.
                showWebProfile(2);
                break;
            case R.id.tv_new:

                // check network state
                String network_state_three = preferences.getString(
                        "network_state",
                        "DISCONNECTED");
                DEBUG.d("MarketFragmentProfileList tv_new network state:" + network_state_three);

                if (network_state_three.equals("DISCONNECTED")  ||
                        network_state_three.equals("CEROFFEE")) {

                    Toast.makeText(activity,
                            getResources().getString(R.string.connect_internet),
                            Toast.LENGTH_SHORT).show();
                    break;
                }

                if(!preferences.getBoolean("is_login", false)) {
                    Toast.makeText(activity, getResources().getString(R.string.login_request), Toast.LENGTH_SHORT).show();
                    break;
                }
                currentPage = 1;
                btnPage1.setText("2");
                btnPage2.setText("3");
                btnPage3.setText("4");

                // Index 3 loads server sort type "3", named new in GetWebProfileAsyncTask's flag
                // comment.
                showWebProfile(3);
                break;
            case R.id.iv_qr:
                // The QR icon skips the network and login checks and does not reset currentPage;
                // the scan result is handled in onActivityResult.
                showWebProfile(4);
                break;
            case R.id.tv_search:

                // check network state
                String network_state_four = preferences.getString(
                        "network_state",
                        "DISCONNECTED");
                DEBUG.d("MarketFragmentProfileList search network state:" + network_state_four);

                if (network_state_four.equals("DISCONNECTED")  ||
                        network_state_four.equals("CEROFFEE")) {

                    Toast.makeText(activity,
                            getResources().getString(R.string.connect_internet),
                            Toast.LENGTH_SHORT).show();
                    break;
                }

                if(!preferences.getBoolean("is_login", false)) {
                    Toast.makeText(activity, getResources().getString(R.string.login_request), Toast.LENGTH_SHORT).show();
                    break;
                }

                // The search dialog is also gated by the network and login checks above; the
                // keyword only takes effect when OK is tapped with non-empty text.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(getResources().getString(R.string.profile_search));
                builder.setMessage(getResources().getString(R.string.profile_search_message));
                final EditText input = new EditText(activity);
                // Caps the keyword at 20 characters while typing, so longer keywords can never
                // reach the request.
                input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                builder.setView(input);
                builder.setPositiveButton(getResources().getString(R.string.ok), new
                        DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                String keyword = input.getText().toString();
                                // Only an empty string is rejected, so a keyword made of spaces is
                                // still sent.
                                if(keyword.isEmpty()) {
                                    Toast.makeText(activity, getResources().getString(R.string.incorrect_input), Toast.LENGTH_SHORT).show();
                                }
                                else{
                                    // Stores the keyword in tvSearch before loading, because
                                    // getSearchProfile reads it from there rather than taking it
                                    // as a parameter.
                                    tvSearch.setText(keyword);
                                    currentPage = 1;
                                    btnPage1.setText("2");
                                    btnPage2.setText("3");
                                    btnPage3.setText("4");
                                    showWebProfile(5);
                                }
                            }
                        });
                builder.setNegativeButton(getResources().getString(R.string.cancel), new
                        DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Do nothing
                            }
                        });
                builder.create();
                builder.show();

                break;
            case R.id.btn_page1:
                // Turns the tapped window label into the target page and reloads the current list;
                // showPage is not called here, so the bold highlight moves only when the task
                // succeeds and runs showPage.
                currentPage = Integer.parseInt(btnPage1.getText().toString());
                showWebProfile(showIndex);
                break;
            case R.id.btn_page2:
                currentPage = Integer.parseInt(btnPage2.getText().toString());
                showWebProfile(showIndex);
                break;
            case R.id.btn_page3:
                currentPage = Integer.parseInt(btnPage3.getText().toString());
                DEBUG.d("----->ProfileFragmentLocalList btn_page3" + currentPage);
                showWebProfile(showIndex);
                break;
            case R.id.btn_first:
                // Jumps to the page labelled on btnFirst and puts the window back at 2, 3, 4,
                // matching the state a fresh tab selection leaves.
                currentPage = Integer.parseInt(btnFirst.getText().toString());
                btnPage1.setText("2");
                btnPage2.setText("3");
                btnPage3.setText("4");
                showWebProfile(showIndex);
                break;
            case R.id.btn_last:
                // btnLast carries totalPage (set in showPage), and the window becomes the three
                // pages just before it, e.g. totalPage 10 gives 7, 8, 9, so showPage will hide
                // btnDot2 and show btnDot1.
                currentPage = Integer.parseInt(btnLast.getText().toString());
                btnPage1.setText(Integer.toString(totalPage - 3));
                btnPage2.setText(Integer.toString(totalPage - 2));
                btnPage3.setText(Integer.toString(totalPage - 1));
                showWebProfile(showIndex);
                break;
            case R.id.btn_prev:
                // On page 1 there is no previous page, so the tap does nothing and nothing
                // reloads.
                if(currentPage == 1){
                    break;
                }
                currentPage = currentPage - 1;
                int current_page1 = Integer.parseInt(btnPage1.getText().toString());
                // The window slides only when the new page drops below its first label and is not
                // page 1, e.g. window 5, 6, 7 on page 5 becomes 4, 5, 6 on page 4; on reaching
                // page 1 the window stays and showPage bolds btnFirst instead.
                if(current_page1 > currentPage && currentPage != 1) {
                    btnPage1.setText(Integer.toString(currentPage));
                    btnPage2.setText(Integer.toString(currentPage + 1));
                    btnPage3.setText(Integer.toString(currentPage + 2));
                }
                showWebProfile(showIndex);
                break;
            case R.id.btn_next:
                // Reads the window's last label before currentPage changes, because the sliding
                // test compares against the old window.
                int current_page3 = Integer.parseInt(btnPage3.getText().toString());
                // On the last page the tap does nothing; totalPage comes from the last finished
                // load, so it can lag behind while a task is still running.
                if(currentPage < totalPage){
                    currentPage = currentPage + 1;
                    // The window slides only when the new page passes its last label and is not
                    // the last page, e.g. totalPage 10 with window 2, 3, 4 on page 4 becomes 3, 4,
                    // 5 on page 5; on page 10 the window stays at 7, 8, 9 and showPage bolds
                    // btnLast.
                    if(current_page3 < currentPage && currentPage != totalPage) {
                        DEBUG.d("----->ProfileFragmentLocalList btn_page3" + currentPage);
                        DEBUG.d("----->ProfileFragmentLocalList btn_page3" + current_page3);
                        btnPage1.setText(Integer.toString(currentPage - 2));
                        btnPage2.setText(Integer.toString(currentPage - 1));
                        btnPage3.setText(Integer.toString(currentPage));
                    }
                    showWebProfile(showIndex);
                    break;
                }
                break;
        }
    }

    // show page button logic
    private void showPage(){
        // hidden all buttons
        btnPrev.setVisibility(View.GONE);
        // showPage rebuilds the pager from totalPage, currentPage and the window labels: it hides
        // every button, returns every label to normal size and style, then shows the buttons the
        // page count needs and enlarges and bolds exactly one of them.
        btnFirst.setVisibility(View.GONE);
        btnDot1.setVisibility(View.GONE);
        btnPage1.setVisibility(View.GONE);
        btnPage2.setVisibility(View.GONE);
        btnPage3.setVisibility(View.GONE);
        btnDot2.setVisibility(View.GONE);
        btnLast.setVisibility(View.GONE);
        btnNext.setVisibility(View.GONE);

        // set all the buttons to normal format
        btnPrev.setTextSize(14);
        // Each label goes back through Functions.setNormalString at size 14, undoing the size-16
        // bold label from the last call, since the highlighted button can differ each time.
        btnPrev.setText(Functions.setNormalString(btnPrev.getText().toString()));
        btnFirst.setTextSize(14);
        btnFirst.setText(Functions.setNormalString(btnFirst.getText().toString()));
        btnDot1.setTextSize(14);
        btnDot1.setText(Functions.setNormalString(btnDot1.getText().toString()));
        btnPage1.setTextSize(14);
        btnPage1.setText(Functions.setNormalString(btnPage1.getText().toString()));
        btnPage2.setTextSize(14);
        btnPage2.setText(Functions.setNormalString(btnPage2.getText().toString()));
        btnPage3.setTextSize(14);
        btnPage3.setText(Functions.setNormalString(btnPage3.getText().toString()));
        btnDot2.setTextSize(14);
        btnDot2.setText(Functions.setNormalString(btnDot2.getText().toString()));
        btnLast.setTextSize(14);
        btnLast.setText(Functions.setNormalString(btnLast.getText().toString()));
        btnNext.setTextSize(14);
        btnNext.setText(Functions.setNormalString(btnNext.getText().toString()));

        // SHOW PROPER BUTTONS
        btnLast.setText(Integer.toString(totalPage));
        // A single page shows only btnFirst in bold, with no arrows.
        if(totalPage == 1){
            btnFirst.setVisibility(View.VISIBLE);
            btnFirst.setTextSize(16);
            btnFirst.setText(Functions.setBoldString(btnFirst.getText().toString()));
        }
        else if(totalPage == 2){
            btnPrev.setVisibility(View.VISIBLE);
            btnFirst.setVisibility(View.VISIBLE);
            btnPage1.setVisibility(View.VISIBLE);
            btnNext.setVisibility(View.VISIBLE);
            btnPage1.setText("2");

            if(currentPage == 1){
                btnFirst.setTextSize(16);
                btnFirst.setText(Functions.setBoldString(btnFirst.getText().toString()));
            }
            else{
                btnPage1.setTextSize(16);
                btnPage1.setText(Functions.setBoldString(btnPage1.getText().toString()));
            }
        }
        else if(totalPage == 3){
            btnPrev.setVisibility(View.VISIBLE);
            btnFirst.setVisibility(View.VISIBLE);
            btnPage1.setVisibility(View.VISIBLE);
            btnPage2.setVisibility(View.VISIBLE);
            btnNext.setVisibility(View.VISIBLE);
            btnPage1.setText("2");
            btnPage2.setText("3");

            if(currentPage == 1){
                btnFirst.setTextSize(16);
                btnFirst.setText(Functions.setBoldString(btnFirst.getText().toString()));
            }
            else if(currentPage == 2){
                btnPage1.setTextSize(16);
                btnPage1.setText(Functions.setBoldString(btnPage1.getText().toString()));
            }
            else{
                btnPage2.setTextSize(16);
                btnPage2.setText(Functions.setBoldString(btnPage2.getText().toString()));
            }
        }
        else if(totalPage == 4){
            btnPrev.setVisibility(View.VISIBLE);
            btnFirst.setVisibility(View.VISIBLE);
            btnPage1.setVisibility(View.VISIBLE);
            btnPage2.setVisibility(View.VISIBLE);
            btnPage3.setVisibility(View.VISIBLE);
            btnNext.setVisibility(View.VISIBLE);
            btnPage1.setText("2");
            btnPage2.setText("3");
            btnPage3.setText("4");

            if(currentPage == 1){
                btnFirst.setTextSize(16);
                btnFirst.setText(Functions.setBoldString(btnFirst.getText().toString()));
            }
            else if(currentPage == 2){
                btnPage1.setTextSize(16);
                btnPage1.setText(Functions.setBoldString(btnPage1.getText().toString()));
            }
            else if(currentPage == 3){
                btnPage2.setTextSize(16);
                btnPage2.setText(Functions.setBoldString(btnPage2.getText().toString()));
            }
            else{
                btnPage3.setTextSize(16);
                btnPage3.setText(Functions.setBoldString(btnPage3.getText().toString()));
            }
        }
        // TOTAL PAGE IS 5
        else if(totalPage == 5){
            btnPrev.setVisibility(View.VISIBLE);
            btnFirst.setVisibility(View.VISIBLE);
            btnPage1.setVisibility(View.VISIBLE);
            btnPage2.setVisibility(View.VISIBLE);
            btnPage3.setVisibility(View.VISIBLE);
            btnLast.setVisibility(View.VISIBLE);
            btnNext.setVisibility(View.VISIBLE);
            btnPage1.setText("2");
            btnPage2.setText("3");
            btnPage3.setText("4");

            if(currentPage == 1){
                btnFirst.setTextSize(16);
                btnFirst.setText(Functions.setBoldString(btnFirst.getText().toString()));
            }
            else if(currentPage == 2){
                btnPage1.setTextSize(16);
                btnPage1.setText(Functions.setBoldString(btnPage1.getText().toString()));
            }
            else if(currentPage == 3){
                btnPage2.setTextSize(16);
                btnPage2.setText(Functions.setBoldString(btnPage2.getText().toString()));
            }
            else if(currentPage == 4){
                btnPage3.setTextSize(16);
                btnPage3.setText(Functions.setBoldString(btnPage3.getText().toString()));
            }
            else{
                btnLast.setTextSize(16);
                btnLast.setText(Functions.setBoldString(btnLast.getText().toString()));
            }
        }

        // TOTAL PAGE IS GREATER THAN 5
        else {
            // More than five pages keep the window labels onClick left in place; a totalPage of 0,
            // from a count of 0, also lands here, because none of the equality tests above match
            // it.
            btnPrev.setVisibility(View.VISIBLE);
            btnFirst.setVisibility(View.VISIBLE);
            btnPage1.setVisibility(View.VISIBLE);
            btnPage2.setVisibility(View.VISIBLE);
            btnPage3.setVisibility(View.VISIBLE);
            btnLast.setVisibility(View.VISIBLE);
            btnNext.setVisibility(View.VISIBLE);

            int page1 = Integer.parseInt(btnPage1.getText().toString());
            int page3 = Integer.parseInt(btnPage3.getText().toString());

            // btnDot1 is shown only when the window does not start right after page 1, and btnDot2
            // only when it does not end right before totalPage, e.g. totalPage 10 with window 2,
            // 3, 4 hides btnDot1 and shows btnDot2.
            if (page1 == 2) {
                btnDot1.setVisibility(View.GONE);
            } else {
                btnDot1.setVisibility(View.VISIBLE);
            }

            if (page3 == totalPage - 1) {
                btnDot2.setVisibility(View.GONE);
            } else {
                btnDot2.setVisibility(View.VISIBLE);
            }

            // Bolds the first label equal to currentPage; when none of btnFirst and the window
            // matches, btnLast is bolded, e.g. page 10 of 10 with window 7, 8, 9.
            if (currentPage == Integer.parseInt(btnFirst.getText().toString())) {
                btnFirst.setTextSize(16);
                btnFirst.setText(Functions.setBoldString(btnFirst.getText().toString()));
            } else if (currentPage == Integer.parseInt(btnPage1.getText().toString())) {
                btnPage1.setTextSize(16);
                btnPage1.setText(Functions.setBoldString(btnPage1.getText().toString()));
            } else if (currentPage == Integer.parseInt(btnPage2.getText().toString())) {
                btnPage2.setTextSize(16);
                btnPage2.setText(Functions.setBoldString(btnPage2.getText().toString()));
            } else if (currentPage == Integer.parseInt(btnPage3.getText().toString())) {
                btnPage3.setTextSize(16);
                btnPage3.setText(Functions.setBoldString(btnPage3.getText().toString()));
            } else {
                btnLast.setTextSize(16);
                btnLast.setText(Functions.setBoldString(btnLast.getText().toString()));
            }
        }
    }

    // showWebProfileWithFilter
    // reload the first page of the current list after the filter changed
    public void showWebProfileWithFilter(){

        // check network state, if not connected, do not show web profile
        String network_state = preferences.getString(
                "network_state",
                "DISCONNECTED");
        // showWebProfileWithFilter runs after a filter change, with currentPage already back at 1,
        // and repeats the tabs' network and login checks before reloading page 1 of the list in
        // showIndex; no case 4 is needed because showIndex is never 4.
        DEBUG.d("MarketFragmentProfileList showWebProfileWithFilter network state:" + network_state);
        if (network_state.equals("DISCONNECTED")  ||
                network_state.equals("CEROFFEE")) {

            Toast.makeText(activity,
                    getResources().getString(R.string.connect_internet),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        if(!preferences.getBoolean("is_login", false)) {
            Toast.makeText(activity, getResources().getString(R.string.login_request), Toast.LENGTH_SHORT).show();
            return;
        }

        switch(showIndex){
            case 0:
                continueLoad = true;
                continuePage = 0;
                // The own-profile list takes the page as an int, so 1 is passed directly, while
                // the server lists take the page as a String.
                ArrayList<ProfileVO> temList = new ArrayList<>(totalProfileList);
                totalProfileList.removeAll(temList);
                getMyAllProfile(1);
                break;
            case 1:
                continueLoad = true;
                continuePage = 0;
                getWebProfile("1", "1");
                break;
            case 2:
                continueLoad = true;
                continuePage = 0;
                getWebProfile("2", "1");
                break;
            case 3:
                continueLoad = true;
                continuePage = 0;
                getWebProfile("3", "1");
                break;
            case 5:
                continueLoad = true;
                continuePage = 0;
                getSearchProfile("1");
                break;

        }
    }

    // showWebProfile
    // show the profile in the web server
    public void showWebProfile(int index){
        // Each loading case records showIndex, highlights its own tab, resets the loading fields
        // and starts the matching request for currentPage, so callers set currentPage before
        // calling this.
        switch(index){
            case 0:
                showIndex = index;
                tvCloud.setTextColor(Color.parseColor("#ff5722"));
                tvRecommand.setTextColor(Color.parseColor("#3f3934"));
                tvTop.setTextColor(Color.parseColor("#3f3934"));
                tvNew.setTextColor(Color.parseColor("#3f3934"));
                tvSearch.setTextColor(Color.parseColor("#3f3934"));
                // Switching to a non-search list replaces the keyword shown in tvSearch with the
                // all label, so a later search must be typed again.
                tvSearch.setText(getResources().getString(R.string.all));
                ArrayList<ProfileVO> temList = new ArrayList<>(totalProfileList);
                totalProfileList.removeAll(temList);
                continueLoad = true;
                continuePage = 0;
                getMyAllProfile(currentPage);
                break;
            case 1:
                showIndex = index;
                tvCloud.setTextColor(Color.parseColor("#3f3934"));
                tvRecommand.setTextColor(Color.parseColor("#ff5722"));
                tvTop.setTextColor(Color.parseColor("#3f3934"));
                tvNew.setTextColor(Color.parseColor("#3f3934"));
                tvSearch.setTextColor(Color.parseColor("#3f3934"));
                tvSearch.setText(getResources().getString(R.string.all));
                ArrayList<ProfileVO> temList_one = new ArrayList<>(totalProfileList);
                totalProfileList.removeAll(temList_one);
                continueLoad = true;
                continuePage = 0;
                // The first argument is the server sort type, "1" to "3" for recommand, top and
                // new, and the page travels as a String.
                getWebProfile("1", Integer.toString(currentPage));
                break;
            case 2:
                showIndex = index;
                tvCloud.setTextColor(Color.parseColor("#3f3934"));
                tvRecommand.setTextColor(Color.parseColor("#3f3934"));
                tvTop.setTextColor(Color.parseColor("#ff5722"));
                tvNew.setTextColor(Color.parseColor("#3f3934"));
                tvSearch.setTextColor(Color.parseColor("#3f3934"));
                tvSearch.setText(getResources().getString(R.string.all));
                ArrayList<ProfileVO> temList_two = new ArrayList<>(totalProfileList);
                totalProfileList.removeAll(temList_two);
                continueLoad = true;
                continuePage = 0;
                getWebProfile("2", Integer.toString(currentPage));
                break;
            case 3:
                showIndex = index;
                tvCloud.setTextColor(Color.parseColor("#3f3934"));
                tvRecommand.setTextColor(Color.parseColor("#3f3934"));
                tvTop.setTextColor(Color.parseColor("#3f3934"));
                tvNew.setTextColor(Color.parseColor("#ff5722"));
                tvSearch.setTextColor(Color.parseColor("#3f3934"));
                tvSearch.setText(getResources().getString(R.string.all));
                ArrayList<ProfileVO> temList_three = new ArrayList<>(totalProfileList);
                totalProfileList.removeAll(temList_three);
                continueLoad = true;
                continuePage = 0;
                getWebProfile("3", Integer.toString(currentPage));
                break;
            case 4:
                tvCloud.setTextColor(Color.parseColor("#3f3934"));
                tvRecommand.setTextColor(Color.parseColor("#3f3934"));
                tvTop.setTextColor(Color.parseColor("#3f3934"));
                tvNew.setTextColor(Color.parseColor("#3f3934"));
                tvSearch.setTextColor(Color.parseColor("#3f3934"));
                // Keeps the search keyword in tvSearch while search is the active list, because
                // paging that list after the scan reads the keyword from this text; in any other
                // mode the label shows a hyphen.
                if(showIndex != 5) {
                    tvSearch.setText(getResources().getString(R.string.hyphen));
                }
                // Starts the ZXing scanner through the fragment, so the scan result is delivered
                // to this fragment's onActivityResult rather than to the activity's.
                IntentIntegrator.forFragment(this).initiateScan();
                break;
            case 5:
                showIndex = index;
                tvCloud.setTextColor(Color.parseColor("#3f3934"));
                tvRecommand.setTextColor(Color.parseColor("#3f3934"));
                tvTop.setTextColor(Color.parseColor("#3f3934"));
                tvNew.setTextColor(Color.parseColor("#3f3934"));
                // Unlike cases 0 to 3, tvSearch keeps its text here, since that text is the
                // keyword getSearchProfile sends.
                tvSearch.setTextColor(Color.parseColor("#ff5722"));
                ArrayList<ProfileVO> temList_four = new ArrayList<>(totalProfileList);
                totalProfileList.removeAll(temList_four);
                continueLoad = true;
                continuePage = 0;
                getSearchProfile(Integer.toString(currentPage));
                break;
        }
    }

    // Get history profile
    public void getMyAllProfile(int page){
        // A missing user_id reads as guest; empty or guest stops the request with the login toast,
        // even after the is_login check in onClick has passed.
        String user_id = preferences.getString("user_id", "guest");

        if(user_id.isEmpty() || user_id.equals("guest")) {
            Toast.makeText(context, getResources().getString(R.string.login_request), Toast.LENGTH_SHORT).show();
            return;
        }
        String language = "ALL".toLowerCase();
        String model = "";
        String weight_sort = null;
        String weight_sort_two = null;
        String temp_unit = "";

        // Filter model 1 and 2 map to the lowercase model names crf-800 and crf-1600, and 0 or any
        // other value means all models.
        int model_setting = preferences.getInt("filter_market_model", 0);
        if(model_setting == 1){
            model = "CRF-800".toLowerCase();
        }
        else if(model_setting == 2) {
            model = "CRF-1600".toLowerCase();
        }
        else{
            model = "ALL".toLowerCase();
        }

        // set the weight sort type and temperature unit
        int weight_setting = preferences.getInt("filter_market_weight", 0);
        // Weight settings 1 and 2 set weight_sort, 3 and 4 set weight_sort_two, and 0 or any other
        // value leaves both null, so at most one of the two sort fields is ever non-null.
        if(weight_setting == 1){
            weight_sort = "ASC";
        }
        else if (weight_setting == 2){
            weight_sort = "DESC";
        }
        else if (weight_setting == 3){
            weight_sort_two = "ASC";
        }
        else if (weight_setting == 4) {
            weight_sort_two = "DESC";
        }


        // The temperature unit defaults to C when the preference was never saved.
        temp_unit = preferences.getString("temp_unit", "C");
        // The six arguments must stay in the order GetMyProfileAsyncTask.doInBackground reads
        // them: user id, model, weight sort, second weight sort, temperature unit, page.
        new GetMyProfileAsyncTask().execute(user_id, model, weight_sort, weight_sort_two, temp_unit, Integer.toString(page));
    }

    // Get the sorted profiles from the web server
    private void getWebProfile(String sort_type, String page){
        // Same user check as getMyAllProfile; this path sends the device language as well.
        String user_id = preferences.getString("user_id", "guest");

        if(user_id.isEmpty() || user_id.equals("guest")) {
            Toast.makeText(context, getResources().getString(R.string.login_request), Toast.LENGTH_SHORT).show();
            return;
        }
        // get the device Os language
        String language = "ALL".toLowerCase();
        String model = "";
        String weight_sort = null;
        String weight_sort_two = null;
        String temp_unit = "";

        // On Android N and later the first entry of the locale list is used, on older versions the
        // single locale field; getLanguage yields a language code such as en.
        Locale locale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                context.getResources().getConfiguration().getLocales().get(0): // for Android N and above
                context.getResources().getConfiguration().locale;
        language = locale.getLanguage();

        int model_setting = preferences.getInt("filter_market_model", 0);
        if(model_setting == 1){
            model = "CRF-800".toLowerCase();
        }
        else if(model_setting == 2) {
            model = "CRF-1600".toLowerCase();
        }
        else{
            model = "ALL".toLowerCase();
        }

        // set the weight sort type and temperature unit
        int weight_setting = preferences.getInt("filter_market_weight", 0);
        if(weight_setting == 1){
            weight_sort = "ASC";
        }
        else if (weight_setting == 2){
            weight_sort = "DESC";
        }
        else if (weight_setting == 3){
            weight_sort_two = "ASC";
        }
        else if (weight_setting == 4) {
            weight_sort_two = "DESC";
        }

        temp_unit = preferences.getString("temp_unit", "C");
        // The eight arguments must stay in the order GetWebProfileAsyncTask.doInBackground reads
        // them, params[0] to params[7].
        new GetWebProfileAsyncTask().execute(user_id, sort_type, language, model, weight_sort, weight_sort_two, temp_unit, page);
    }

    // Get the profile for Recommand
    private void getRecommandProfile(){
        String user_id = preferences.getString("user_id", "guest");

        if(user_id.isEmpty() || user_id.equals("guest")) {
            Toast.makeText(context, getResources().getString(R.string.login_request), Toast.LENGTH_SHORT).show();
            return;
        }
        String sort_type = "1";
        // get the device Os language
        String language = "ALL".toLowerCase();
        String model = "";
        String weight_sort = null;
        String temp_unit = "";

        Locale locale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                context.getResources().getConfiguration().getLocales().get(0): // for Android N and above
                context.getResources().getConfiguration().locale;
        language = locale.getLanguage();

        int model_setting = preferences.getInt("filter_market_model", 0);
        if(model_setting == 1){
            model = "CRF-800".toLowerCase();
        }
        else if(model_setting == 2) {
            model = "CRF-1600".toLowerCase();
        }
        else{
            model = "ALL".toLowerCase();
        }

        // set the weight sort type and temperature unit
        int weight_setting = preferences.getInt("filter_market_weight", 0);
        if(weight_setting == 1){
            weight_sort = "ASC";
        }
        else if (weight_setting == 2){
            weight_sort = "DESC";
        }


        temp_unit = preferences.getString("temp_unit", "C");
        new GetWebProfileAsyncTask().execute(user_id, sort_type, language, model, weight_sort, temp_unit);
    }

    // Get the profile for TOP
    private void getTopProfile(){
        String user_id = preferences.getString("user_id", "guest");

        if(user_id.isEmpty() || user_id.equals("guest")) {
            Toast.makeText(context, getResources().getString(R.string.login_request), Toast.LENGTH_SHORT).show();
            return;
        }
        String sort_type = "2";
        // get the device Os language
        String language = "ALL".toLowerCase();
        String model = "";
        String weight_sort = null;
        String temp_unit = "";

        Locale locale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                context.getResources().getConfiguration().getLocales().get(0): // for Android N and above
                context.getResources().getConfiguration().locale;
        language = locale.getLanguage();

        int model_setting = preferences.getInt("filter_market_model", 0);
        if(model_setting == 1){
            model = "CRF-800".toLowerCase();
        }
        else if(model_setting == 2) {
            model = "CRF-1600".toLowerCase();
        }
        else{
            model = "ALL".toLowerCase();
        }

        // set the weight sort type and temperature unit
        int weight_setting = preferences.getInt("filter_market_weight", 0);
        if(weight_setting == 1){
            weight_sort = "ASC";
        }
        else if (weight_setting == 2){
            weight_sort = "DESC";
        }


        temp_unit = preferences.getString("temp_unit", "C");
        new GetWebProfileAsyncTask().execute(user_id, sort_type, language, model, weight_sort, temp_unit);
    }

    // Get the newest profiles from the web server
    private void getNewProfile(){
        String user_id = preferences.getString("user_id", "guest");

        if(user_id.isEmpty() || user_id.equals("guest")) {
            Toast.makeText(context, getResources().getString(R.string.login_request), Toast.LENGTH_SHORT).show();
            return;
        }
        String sort_type = "3";
        // get the device Os language
        String language = "ALL".toLowerCase();
        String model = "";
        String weight_sort = null;
        String temp_unit = "";

        Locale locale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                context.getResources().getConfiguration().getLocales().get(0): // for Android N and above
                context.getResources().getConfiguration().locale;
        language = locale.getLanguage();

        int model_setting = preferences.getInt("filter_market_model", 0);
        if(model_setting == 1){
            model = "CRF-800".toLowerCase();
        }
        else if(model_setting == 2) {
            model = "CRF-1600".toLowerCase();
        }
        else{
            model = "ALL".toLowerCase();
        }

        // set the weight sort type and temperature unit
        int weight_setting = preferences.getInt("filter_market_weight", 0);
        if(weight_setting == 1){
            weight_sort = "ASC";
        }
        else if (weight_setting == 2){
            weight_sort = "DESC";
        }


        temp_unit = preferences.getString("temp_unit", "C");
        new GetWebProfileAsyncTask().execute(user_id, sort_type, language, model, weight_sort, temp_unit);
    }

    // Retrieve profile through QR code
    private void getQrProfile(String code){
        // A cancelled or empty scan reaches here as null or "" and shows the incorrect-input toast
        // instead of a lookup.
        if(code == null || code.isEmpty()){
            Toast.makeText(context,
                    getResources().getString(R.string.incorrect_input),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        // Looks the scanned code up through DbAdapter.getQrProfile; a null result means no profile
        // matches and the same toast is shown.
        ProfileVO profileVO = DbAdapter.getQrProfile(code);
        if(profileVO == null){
            Toast.makeText(context,
                    getResources().getString(R.string.incorrect_input),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        // jump to profile view fragment
        callback.sendMessage(21, profileVO);
    }

    /**
     * No user or login check is made here; the search dialog checks network and login before
     * calling, but the pager buttons reach this in search mode without those checks.
     */
    private void getSearchProfile(String page){
        String keyword = tvSearch.getText().toString();
        // get the device Os language
        String language = "ALL".toLowerCase();
        String model = "";
        String weight_sort = null;
        String weight_sort_two = null;
        String temp_unit = "";

        Locale locale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                context.getResources().getConfiguration().getLocales().get(0): // for Android N and above
                context.getResources().getConfiguration().locale;
        language = locale.getLanguage();

        int model_setting = preferences.getInt("filter_market_model", 0);
        if(model_setting == 1){
            model = "CRF-800".toLowerCase();
        }
        else if(model_setting == 2) {
            model = "CRF-1600".toLowerCase();
        }
        else{
            model = "ALL".toLowerCase();
        }

        // set the weight sort type and temperature unit
        int weight_setting = preferences.getInt("filter_market_weight", 0);
        if(weight_setting == 1){
            weight_sort = "ASC";
        }
        else if (weight_setting == 2){
            weight_sort = "DESC";
        }
        else if (weight_setting == 3){
            weight_sort_two = "ASC";
        }
        else if (weight_setting == 4) {
            weight_sort_two = "DESC";
        }


        temp_unit = preferences.getString("temp_unit", "C");
        // The seven arguments must stay in the order SearchWebProfile.doInBackground reads them,
        // with the page last.
        new SearchWebProfile().execute(keyword, language, model, weight_sort, weight_sort_two, temp_unit, page);
    }

    // get the sorted profiles from the web server
    private class GetWebProfileAsyncTask extends
            AsyncTask<String, Void, Void> {

        /**
         * Built when the task object is created on the UI thread, shown in onPreExecute and
         * dismissed in onPostExecute, which runs after each normal return of doInBackground.
         */
        MyProgressDialog dialog = new MyProgressDialog(activity);
        /**
         * Replaced by params[1] in doInBackground before the request is made.
         */
        String flag = "0";     // sort type: 1 recommand, 2 top, 3 new

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.show();
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            dialog.dismiss();
        }

        @Override
        protected Void doInBackground(String... params) {
            DEBUG.d("-----------GetWebProfileAsyncTask---doInBackground" );

            // Reads the eight values getWebProfile passes, by position.
            String user_id = params[0];
            flag = params[1];
            String language = params[2];
            String model = params[3];
            String weight_sort = params[4];
            String weight_sort_two = params[5];
            String temp_unit = params[6];
            String page = params[7];

            // get the web profile list
            HttpFunctions webFunctions = new HttpFunctions();
            // Runs the blocking HTTP request on the task's background thread, off the UI thread.
            String response = webFunctions.getWebAllProfileSort(user_id, flag, language, model, weight_sort, weight_sort_two, temp_unit, page);

            // if fail to get the data from the server
            if ( response == null ) {

                Functions.showToast(activity,getResources().getString(R.string.connect_to_server_fail));

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        gvAdapter.removeAll();
                    }
                });
                return null;
            }

            // The literal reply error, or any text that Functions.isJsonObject rejects, is treated
            // as bad data: a toast and an empty grid.
            if ( response.equals("error") || !Functions.isJsonObject(response)) {

                Functions.showToast(activity,getResources().getString(R.string.wrong_data));

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        gvAdapter.removeAll();
                    }
                });
                return null;
            }

            // Gson maps a JSON object into Map<String, Object> with every JSON number as a Double,
            // which is why count is cast to Double below.
            Map paramsMap = new Gson().fromJson(response,
                    new TypeToken<Map<String, Object>>(){}.getType());

            List<Map<String, Object>> profileInfoList = (List<Map<String, Object>>)
                    paramsMap.get("info");

            // get total page during connection to the server
            int count_t = ((Double)paramsMap.get("count")).intValue();
            totalPage = count_t / 12;
            if(count_t % 12 != 0) {
                totalPage ++;
            }

            // totalPage is already updated at this point, so an empty info list still changes the
            // page count, although showPage is not run on that path.
            if (profileInfoList != null && profileInfoList.size() > 0) {
                final ArrayList<ProfileVO> profileList =
                        Functions.modifyProfileList(Functions.getWebProfileList(profileInfoList));
                // This loop only logs each converted profile's eject temperature and does not
                // change the list.
                int count = 0;
                for(ProfileVO profileVO: profileList){
                    count++;
                    DEBUG.d("----------GetWebProfileAsyncTask modifyProfileList:" + count + ","
                                + profileVO.getEjectTemp());
                }

                // When the converted list comes back empty, the grid and pager keep their previous
                // content and no toast is shown.
                if(profileList != null && profileList.size() > 0) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Replaces the grid's items, scrolls back to the top and redraws the
                            // pager, so the highlight and btnLast reflect the new totalPage and
                            // currentPage.
                            gvAdapter.removeAll();
                            gvAdapter.setItems(profileList);

                            gvProfile.smoothScrollToPosition(0);
                            showPage();
                        }
                    });
                }
            } else {
                // An empty or missing info list shows the empty-profile toast and clears the grid.
                Functions.showToast(activity,getResources().getString(R.string.profile_empty));

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        gvAdapter.removeAll();
                    }
                });
                return null;
            }

            return  null;
        }
    }

    // search profiles by words
    private class SearchWebProfile extends
            AsyncTask<String, Void, Void> {

        /**
         * Same progress dialog handling as GetWebProfileAsyncTask.
         */
        MyProgressDialog dialog = new MyProgressDialog(activity);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.show();
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            dialog.dismiss();
        }

        @Override
        protected Void doInBackground(String... params) {
            // Reads the seven values getSearchProfile passes, by position.
            String keyword = params[0];
            String language = params[1];
            String model = params[2];
            String weight_sort = params[3];
            String weight_sort_two = params[4];
            String temp_unit = params[5];
            String page = params[6];

            // get the web profile list
            HttpFunctions webFunctions = new HttpFunctions();
            String response = webFunctions.getWebProfileSearch(keyword, language, model, weight_sort, temp_unit, weight_sort_two, page);
            DEBUG.d("-----------SearchWebProfile:" + response);

            // if fail to get the data from the server
            if ( response == null ) {

                Functions.showToast(activity,getResources().getString(R.string.connect_to_server_fail));

                return null;
            }

            if ( response.equals("error") || !Functions.isJsonObject(response)) {

                Functions.showToast(activity,getResources().getString(R.string.wrong_data));
                return null;
            }

            Map paramsMap = new Gson().fromJson(response,
                    new TypeToken<Map<String, Object>>(){}.getType());

            List<Map<String, Object>> profileInfoList = (List<Map<String, Object>>)
                    paramsMap.get("info");

            // totalPage is updated only when the search returns profiles, so an empty result
            // clears the grid but keeps the previous page count.
            if (profileInfoList != null && profileInfoList.size() > 0) {

                // get total page during connection to the server
                DEBUG.d("-----------SearchWebProfile: map" + paramsMap.get("count"));
                int count_t = ((Double)paramsMap.get("count")).intValue();
                totalPage = count_t / 12;
                if(count_t % 12 != 0) {
                    totalPage ++;
                }

                final ArrayList<ProfileVO> profileList =
                        Functions.modifyProfileList(Functions.getWebProfileList(profileInfoList));
                if(profileList != null && profileList.size() > 0) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            gvAdapter.removeAll();
                            gvAdapter.setItems(profileList);

                            gvProfile.smoothScrollToPosition(0);
                            showPage();
                        }
                    });
                }
            } else {
                Functions.showToast(activity,getResources().getString(R.string.profile_empty));

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        gvAdapter.removeAll();
                    }
                });
                return null;
            }

            return  null;
        }
    }

    // get the user's history profiles
    private class GetMyProfileAsyncTask extends
            AsyncTask<String, Void, Void> {

        MyProgressDialog dialog = new MyProgressDialog(activity);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.show();
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            dialog.dismiss();
        }

        @Override
        protected Void doInBackground(String... params) {
            // Reads the six values getMyAllProfile passes, by position.
            String user_id = params[0];
            String model = params[1];
            String weight_sort = params[2];
            String weight_sort_two = params[3];
            String temp_unit = params[4];
            String page = params[5];

            // get the user's profile list
            HttpFunctions webFunctions = new HttpFunctions();
            // Fetches the user's own profiles for the given page with the saved filter.
            String response = webFunctions.getWebAllProfile(user_id, model, weight_sort, weight_sort_two, temp_unit, page);

            // if fail to get the data from the server
            if ( response == null ) {

                Functions.showToast(activity,getResources().getString(R.string.connect_to_server_fail));

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        gvAdapter.removeAll();
                    }
                });
                return null;
            }

            // Same error handling as GetWebProfileAsyncTask: a toast and an empty grid for no
            // response, the literal error or non-JSON text.
            if ( response.equals("error") || !Functions.isJsonObject(response)) {

                Functions.showToast(activity,getResources().getString(R.string.wrong_data));

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        gvAdapter.removeAll();
                    }
                });
                return null;
            }

            Map paramsMap = new Gson().fromJson(response,
                    new TypeToken<Map<String, Object>>(){}.getType());

            List<Map<String, Object>> profileInfoList = (List<Map<String, Object>>)
                    paramsMap.get("info");

            // get total page during connection to the server
            int count_t = ((Double)paramsMap.get("count")).intValue();
            // Same page arithmetic as the other tasks, 12 profiles per page rounded up, updated
            // before the list is checked.
            totalPage = count_t / 12;
            if(count_t % 12 != 0) {
                totalPage ++;
            }

            if (profileInfoList != null && profileInfoList.size() > 0) {
                final ArrayList<ProfileVO> profileList =
                        Functions.modifyProfileList(Functions.getWebProfileList(profileInfoList));

                // Unlike the other two tasks, the converted list is not checked for emptiness
                // before it replaces the grid's items.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        gvAdapter.removeAll();
                        gvAdapter.setItems(profileList);

                        gvProfile.smoothScrollToPosition(0);
                        showPage();
                    }
                });
            } else {
                Functions.showToast(activity,getResources().getString(R.string.profile_empty));

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        gvAdapter.removeAll();
                    }
                });
                return null;
            }

            return  null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Scanner results come back under IntentIntegrator.REQUEST_CODE because the scan was
        // started through IntentIntegrator.forFragment.
        if (requestCode == IntentIntegrator.REQUEST_CODE) {
            IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (scanResult != null) {
                // handle scan result
                String result = scanResult.getContents();
                // The scanned text goes to getQrProfile, which also handles the null contents of a
                // cancelled scan.
                getQrProfile(result);

            }
        }
        else if(requestCode == REQUEST_CODE_FILTER){
            // Only a confirmed filter is applied; cancelling FilterActivity leaves the saved
            // filter and the current list unchanged.
            if(resultCode == Activity.RESULT_OK){
                int model = data.getIntExtra("model",0);
                int weight = data.getIntExtra("weight", 0);
                DEBUG.e("-------------model:" + model);
                DEBUG.e("-------------weight:" + weight);

                // commit writes synchronously, so the get* methods called just below already read
                // the new model and weight.
                preferencesEditor.putInt("filter_market_model", model);
                preferencesEditor.putInt("filter_market_weight", weight);
                preferencesEditor.commit();

                // The label uses the same mapping as the request code: 1 is CRF-800, 2 is
                // CRF-1600, anything else ALL.
                if(model == 1){
                    tvFilter.setText("CRF-800");
                }
                else if(model == 2){
                    tvFilter.setText("CRF-1600");
                }
                else{
                    tvFilter.setText("ALL");
                }

                // Resets to page 1 and the 2, 3, 4 window before reloading, because the filtered
                // list can have a different page count.
                currentPage = 1;
                btnPage1.setText("2");
                btnPage2.setText("3");
                btnPage3.setText("4");
                showWebProfileWithFilter();

            }
        }
    }
}

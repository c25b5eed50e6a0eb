package com.veldalix.ceroffee.ceroffeepro;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.veldalix.ceroffee.ceroffeepro.db.DbAdapter;
import com.veldalix.ceroffee.ceroffeepro.http.HttpFunctions;
import com.veldalix.ceroffee.ceroffeepro.utils.Functions;
import com.veldalix.ceroffee.ceroffeepro.vo.FilterVO;
import com.veldalix.ceroffee.ceroffeepro.vo.ProfileVO;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ProfileFragmentLocalList extends Fragment implements View.OnClickListener, IMainFragmentCallback
{
    private final static int REQUEST_CODE_FILTER = 1;

    // member variable
    Debug DEBUG = new Debug();

    Activity activity;
    Context context;

    Button btnCeroffeeProfile;                 // 보온병에서 프로파일을 복귀받기 위한 단추
    LinearLayout llStore;                      // 저장 리스트
    LinearLayout llSelect;                     // 선택 리스트
    LinearLayout llCompare;                    // 비교 리스트
    LinearLayout llFilter;                     // 선별 리스트

    Button btnBackup;                          // 프로파일을 클라우드에 자장하기 위한 단추
    Button btnRestore;                         // 프로파일을 클라우드에서 해당 기록 봉사장에 보관하기 위한 단추
    Button btnFilter;                          // 프로파일 현시 조건을 설정하기 위한 단추

    Button btnSelect;                          // 프로파일을 인정하여 선택하기 위한 단추
    Button btnCompare;                         // 프로파일을 상대해석하기 위한 단추
    Button btnDelete;                          // 프로파일을 삭제하기 위한 단추
    Button btnCancel;                          // 프로파일이 인정된 정황을 해당 하강시키기 위한 단추

    GridView gvProfile;                        // 컴팩트 프로파일들을 현시하는 그리드 현시 화면
    ProfileLocalAdapter gvAdapter;

    TextView tvSearch;                          // 프로파일 검색용 기록

    Button btnPrev;                            // 페이지 탐색용 < 단추
    Button btnFirst;                           // 페이지 탐색용 처음 단추
    Button btnDot1;                            // 페이지 띄점1
    Button btnPage1;                           // 페이지 탐색용 단추
    Button btnPage2;                           // 페이지 탐색용 단추
    Button btnPage3;                           // 페이지 탐색용 단추
    Button btnDot2;                            // 페이지 띄점2
    Button btnLast;                            // 페이지 탐색용 마지막 단추
    Button btnNext;                            // 페이지 탐색용 > 단추

    SharedPreferences preferences;
    SharedPreferences.Editor preferencesEditor;

    TextView tvFilter;                         // 프로파일료라 설정정보 표시용

    IMainFragmentCallback callback;

    /**
     * Gathers cloud pages during a restore. It is cleared at the start of each restore.
     */
    ArrayList<ProfileVO> totalProfileList = new ArrayList<ProfileVO>();  // 전체 페지에서 현시할 프롭화일명단
    /**
     * Tells GetWebProfileAsyncTask.onPostExecute whether to request continuePage next.
     */
    Boolean continueLoad = true;
    int continuePage = 0;
    boolean restoreFailed = false;            // a page request failed, so the local profiles are kept
    int totalPage = 1;                        // 전체 페지수를 얻기위한 기억기
    int currentPage = 1;                      // 현재 페지번호를 현시하기 위한 기억기

    /*
     * Fragment 기반 클라스의 구조가 어떻게 구성되였는가를 보여준다.
     *
     * Activity     Fragment
     * -------------------------------------------------------------
     * onCreate     onAttach         Fragment가 Activity에 붙을때 호출되는 기초함수
     *              onCreate         Fragment가 생성될때 호출되는 기초함수
     * onStart      onCreateView     Fragment의 View들이 생성될때 호출되는 기초함수 (가지고있는 View들을 이 함수에서 inflate하여야 한다.)
     *              onActivityCreated  복귀된값들이 들어있는 Bundle이 전달되면서 호출되는 기초함수
     * onResume     onStart          Fragment의 View가 보이게 될때 호출되는 기초함수
     *              onResume         Fragment가 활성화되고 령역을 차지했을때 호출되는 기초함수 (가장 흔하게 값복귀와 관련한 처리 등을 진행한다.)
     * onPause      onPause          Fragment가 활성화 상태가 아닐때 호출되는 기초함수
     * onStop       onStop           Fragment가 보이지 않게 될때 호출되는 기초함수
     * onDestroy    onDestroyView    Fragment와 관련된 View가 파괴될때 호출되는 기초함수
     *              onDestroy        Fragment가 파괴될때 호출되는 기초함수
     *              onDetach         Activity와의 연결이 끊어질때 호출되는 기초함수
     */


    // 전반적인 Fragment구성주기와 밀접히 관련된 Fragment기초함수
    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
    }

    /*
     * 부모Fragment를 가져온다.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The parent fragment must implement IMainFragmentCallback, otherwise this cast throws.
        // With no parent, callback is null and the cloud and device buttons do nothing.
        callback = (IMainFragmentCallback) this.getParentFragment();
    }

    /*
     * 결부된 xml파일을 여기서 inflate한다.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = null;

        // Only the screen-size bits of screenLayout are compared. Large and xlarge screens use the
        // portrait layout, and all others use the landscape one.
        int screenLayout = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        switch(screenLayout) {
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
            {
                DEBUG.e("-------------profilefragmentlocalist: 1-1");
                view = inflater.inflate(R.layout.fragment_profile_local_list, container, false);
                break;
            }
            case Configuration.SCREENLAYOUT_SIZE_LARGE: {
                DEBUG.e("-------------profilefragmentlocalist: 1-2");
                view = inflater.inflate(R.layout.fragment_profile_local_list, container, false);
                break;
            }
            default:
            {
                DEBUG.e("-------------profilefragmentlocalist: 1-3");
                view = inflater.inflate(R.layout.fragment_profile_local_list_land, container, false);
            }
        }

        return view;
    }

    /*
     * Activity가 결부된 직후에 호출되며 전달된 Bundle 객체로 Activity의 내용성원들의 상태를 복귀시킬수있다.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // Activity와의 채널 결부
        activity = getActivity();
        // The application context is kept for preferences and the adapter. Dialogs and toasts use
        // the activity instead.
        context = activity.getApplicationContext();

        preferences = context.getSharedPreferences("CEROFFEE_PREF", Context.MODE_PRIVATE);
        preferencesEditor = preferences.edit();

        llStore = (LinearLayout)getView().findViewById(R.id.ll_store);
        llSelect = (LinearLayout)getView().findViewById(R.id.ll_select);
        llCompare = (LinearLayout)getView().findViewById(R.id.ll_compare);
        llFilter = (LinearLayout)getView().findViewById(R.id.ll_filter);

        tvSearch = (TextView)getView().findViewById(R.id.tv_search);
        tvSearch.setOnClickListener(this);

        btnBackup = (Button)getView().findViewById(R.id.btn_backup);
        btnBackup.setOnClickListener(this);
        btnRestore = (Button)getView().findViewById(R.id.btn_restore);
        btnRestore.setOnClickListener(this);
        btnFilter = (Button)getView().findViewById(R.id.btn_filter);
        btnFilter.setOnClickListener(this);
        // Only the filter label text is read later. This tag is not read anywhere in the code
        // shown.
        btnFilter.setTag("ALL");
        btnCeroffeeProfile = (Button)getView().findViewById(R.id.btn_ceroffee_profile);
        btnCeroffeeProfile.setOnClickListener(this);
        btnSelect = (Button)getView().findViewById(R.id.btn_select);
        btnSelect.setOnClickListener(this);
        btnCompare = (Button)getView().findViewById(R.id.btn_compare);
        btnCompare.setOnClickListener(this);
        btnDelete = (Button)getView().findViewById(R.id.btn_delete);
        btnDelete.setOnClickListener(this);
        btnCancel = (Button)getView().findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(this);

        tvFilter = (TextView)getView().findViewById(R.id.tv_filter);
        tvFilter.setText("ALL");

        // 그리드 현시 화면 작성조작을 진행한다.
        gvProfile = (GridView)getView().findViewById(R.id.gv_profile);
        gvProfile.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Outside selection mode a tap opens the profile. Inside it a tap toggles that
                // profile's check mark.
                if(gvAdapter.getSelectable() == false) // 선택상태가 아니면
                {
                    // 선택한 프로파일을 부모Fragment에 전달한다.
                    callback.sendMessage(33, gvAdapter.getItem(position));
                }
                else                              // 선택상태일때
                {
                    if(((ProfileVO)gvAdapter.getItem(position)).getCheck() == true) // 체크되여있으면
                    {
                        ((ProfileVO)gvAdapter.getItem(position)).setCheck(false);
                    }
                    else                          // 체크되여있지 않으면
                    {
                        ((ProfileVO)gvAdapter.getItem(position)).setCheck(true);
                    }
                    gvAdapter.notifyDataSetChanged(); // 해당 화면을 재현시한다.
                }
            }
        });

        // 로컬 프로파일목록을 그리드보기를 통해 현시하기 위해 Adapter객체를 생성한다.
        gvAdapter = new ProfileLocalAdapter(context);
        gvProfile.setAdapter(gvAdapter);

        // 페지 탐색 단추들을 설정한다.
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
        btnPrev.setText("<");
        btnNext.setText(">");

        // 전체페지 매개변수값을 기초로 하여 단추들을 현시한다.
        showPage();
    }

    /*
     * 선별화면의 결과를 받는다.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if((requestCode == REQUEST_CODE_FILTER) && (resultCode == Activity.RESULT_OK))
        {
            // The model and weight are stored in preferences, so later local queries and the next
            // filter screen pick them up.
            int model = data.getIntExtra("model", 0);
            int weight = data.getIntExtra("weight", 0);
            DEBUG.e("-------------model:"+model);
            DEBUG.e("-------------weight:"+weight);
            preferencesEditor.putInt("filter_local_model", model);
            preferencesEditor.putInt("filter_local_weight", weight);
            preferencesEditor.commit();

            // Model 1 is labelled CRF-800 and model 2 CRF-1600. Any other value, including the
            // default 0, is shown as ALL.
            if(model == 1)    // CRF-800 에 해당된다면
            {
                tvFilter.setText("CRF-800");
            }
            else              // CRF-1600과 ALL모두 해당된다면
            {
                if(model == 2)
                {
                    tvFilter.setText("CRF-1600");
                }
                else
                {
                    tvFilter.setText("ALL");
                }
            }

            // 첫 페지에 대한 DB자료를 재현시한다.
            getLocalAllProfile(1);
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    /*
     * Fragment가 활성화되고 화면에 나타난다.
     */
    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
    }

    // 프로파일 목록 화면에서의 단추 누르기에 대한 처리를 진행한다.(저장,선별,복원, << < Page > >>)
    @Override
    public void onClick(View v)
    {
        switch(v.getId())
        {
            case R.id.tv_search:                       // "검색" 단추(검색로고) 눌러졌다면

                AlertDialog.Builder dlg = new AlertDialog.Builder(activity);
                dlg.setTitle(getResources().getString(R.string.profile_search)); // 대화창 제목을 설정한다.
                dlg.setMessage(getResources().getString(R.string.profile_search_message)); // 대화창 본문을 설정한다.

                final EditText input = new EditText(activity);      // 이름을 입력받을수 있는 Edit Text를 생성한다.
                input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                dlg.setView(input);                                 // 대화창에 Edit Text를 포함시킨다.

                dlg.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {    //OK 단추
                    public void onClick(DialogInterface dialog, int which)  // OK눌림현상에 대하여 다음과 같이 대답한다.
                    {
                        String profileName = input.getText().toString();
                        if(profileName.isEmpty())        // 입력한 프롭화일이름이 비여있다면
                        {
                            Toast.makeText(activity, getResources().getString(R.string.incorrect_input), Toast.LENGTH_SHORT).show();  // 입력오류 메세지를 현시한다.
                            return;
                        }
                        // 검색기록에 검색할 프롭화일이름을 현시한다.
                        tvSearch.setText(profileName);

                        // 데.자.베.스를 뒤져본다.
                        ArrayList<ProfileVO> temp = DbAdapter.getAllProfile(); // 모든 프로파일을 읽어들인다.

                        // 검색된 프롭화일을 현시한다.
                        ArrayList<ProfileVO> list = new ArrayList<>();
                        for (ProfileVO profileVO : temp) {
                            if (profileVO.getProfileName().contains(profileName)) {
                                list.add(profileVO);
                            }
                        }

                        gvAdapter.removeAll();                     // gridview를 모두 없앤다.
                        gvAdapter.setItems(list);
                    }
                });
                dlg.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {      //cancel 단추
                    public void onClick(DialogInterface dialog, int which)                  // Cancel눌림현상에 대하여 대답한다 -> 반응없음
                    {

                    }
                });

                dlg.create();
                dlg.show();
                break;

            case R.id.btn_backup:                      // "저장" 단추가 눌리웠을때
                if(callback == null)                   // 부모가 있지 않으면 함수실행 끝낸다.
                {
                    return;
                }

                String cloudState = preferences.getString("network_state", "DISCONNECTED"); // Cloud의 접속상태를 얻는다.

                // 1. 클라우드와의 접속이 이루어지지 않은 경우
                if(cloudState.equals("DISCONNECTED") || cloudState.equals("CEROFFEE"))
                {
                    // Cloud접속요청 대화창을 현시한다.
                    DEBUG.d("----->ProfileFragmentLocalList btn_backup cloud network state:"+cloudState);
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity); // Alert 대화창을 생성한다.
                    builder.setTitle(getResources().getString(R.string.connect_internet)); // 대화창 제목을 설정한다.

                    builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() { // OK버튼
                        public void onClick(DialogInterface dialog, int which) // OK눌림현상에 대하여
                        {
                            // Wifi설정창을 띄운다.
                            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                            startActivity(intent);
                        }
                    });
                    builder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() { //cancel 단추
                        public void onClick(DialogInterface dialog, int which)
                        {

                        }
                    });
                    builder.create();
                    builder.show();
                }

                else // 2. 클라우드와의 접속이 이루어진 경우
                {
                    // 로그인기록을 얻는다.
                    boolean logined = preferences.getBoolean("is_login", false);
                    if(logined == true)                                  // 이미 로그인상태이면
                    {
                        // 백업 의향 여부를 묻는 대화창을 현시한다.
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity); // Alert 대화창을 생성한다.
                        builder.setTitle(getResources().getString(R.string.backup_question)); // 대화창 제목을 설정한다.
                        builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {   //OK버튼
                            public void onClick(DialogInterface dialog, int which)             // OK눌림현상에 대하여
                            {
                                // 백업을 진행한다.
                                handler.sendEmptyMessage(2);
                            }
                        });
                        builder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {  //cancel단추
                            public void onClick(DialogInterface dialog, int which)        // Cancel눌림현상에 대하여
                            {
                            }
                        });
                        builder.create();
                        builder.show();
                    }
                    else // 로그인기록이 없으면
                    {
                        // 로그인메세지를 현시한다.
                        Toast.makeText(activity, getResources().getString(R.string.login_request), Toast.LENGTH_SHORT).show();
                    }
                }

                break;

            // "저장 취소" 또는 "선택 취소" 단추가 눌리웠으면 원 상태로 복구한다.
            case R.id.btn_cancel:
                llStore.setVisibility(View.VISIBLE);          // 저장용 버튼묶음창을 보이게한다.
                llSelect.setVisibility(View.VISIBLE);         // 선택용 버튼묶음창을 보이게한다.
                llCompare.setVisibility(View.GONE);           // 비교용 버튼묶음창을 사라지게한다.
                btnFilter.setEnabled(true);                      // 선별 단추를 활성화시킨다.
                gvAdapter.setSelectable(false);                  // 프로파일목록관리기 대상선택을 금지한다.

                // 현재페지에 대한 DB자료를 재현시한다.
                getLocalAllProfile(currentPage);

                break;

            // "프로파일 가져오기" 단추가 눌리웠으면
            case R.id.btn_ceroffee_profile:

                // 보온병과의 련결이 성립되였는가를 확인한다.
                if(callback == null)             // 부모가 있지 않으면 함수실행 끝낸다.
                {
                    return;
                }
                String splcntState = preferences.getString("network_state", "DISCONNECTED"); // Ceroffee접속상태를 얻는다.
                // Profiles can be fetched from the device only while the network state is
                // "CEROFFEE" and the parent reports its service bound.
                if(!splcntState.equals("CEROFFEE"))
                {
                    DEBUG.d("----->ProfileFragmentLocalList btn_ceroffee_profile network state:"+splcntState);
                    Toast.makeText(activity, getResources().getString(R.string.connect_ceroffee), Toast.LENGTH_SHORT).show();   // 련결요청 메세지를 현시한다.
                    return; // 어떤 요구도 진행하지 않는다.
                }

                if(!callback.isServiceBound()) // 연결성립되지 않았다면
                {
                    Toast.makeText(activity, getResources().getString(R.string.connect_ceroffee), Toast.LENGTH_SHORT).show();   // 련결요청 메세지를 현시한다.
                }
                else
                {
                    // Message 31 asks the parent to fetch the device profile. Message 33 opens one
                    // profile, and 32 compares the checked ones.
                    callback.sendMessage(31, null);
                }

                break;


            // "선택" 단추가 눌리웠을때
            case R.id.btn_select:
                llStore.setVisibility(View.INVISIBLE);            // 저장용 버튼묶음창을 보이지 않게 한다.
                llSelect.setVisibility(View.GONE);                // 선택용 버튼묶음창을 사라지게 한다.
                llCompare.setVisibility(View.VISIBLE);            // 비교용 버튼묶음창을 보이게 한다.
                btnFilter.setEnabled(false);                      // 선별 단추를 비활성화시킨다.

                gvAdapter.setSelectable(true);                    // 프롭화일목록관리기 대상 선택을 허용한다.
                gvAdapter.notifyDataSetChanged();                 // 모든 할당과 조직을 새롭게 한다.

                break;

            // "상대 해석" 단추가 눌리웠을때
            case R.id.btn_compare:

                // 체크된 컴팩트 프로파일을 가려낸다.
                ArrayList<ProfileVO> listChecked = new ArrayList<>();
                for(int i = 0; i < gvAdapter.getCount(); i++)  // 전체 프로파일수만큼 검사한다.
                {
                    ProfileVO profile = (ProfileVO)gvAdapter.getItem(i);         // 컴팩트 프로파일을 얻는다.
                    if(profile.getCheck() == true)                                  // 체크된 프로파일만
                    {
                        listChecked.add(profile);                                        // 목록에 추가한다.
                    }
                }

                // 체크된 프로파일이 하나이상 있을때
                if(listChecked.size() > 0)
                {
                    // 상대해석화면으로 이행한다.
                    callback.sendMessage(32, listChecked);
                }

                break;

            // "삭제" 단추가 눌리웠을때
            case R.id.btn_delete:
                // Delete leaves selection mode before deleting. The check flags are read below
                // from the adapter's current items.
                llStore.setVisibility(View.VISIBLE);          // 저장용 버튼묶음창을 보이게한다.
                llSelect.setVisibility(View.VISIBLE);         // 선택용 버튼묶음창을 보이게한다.
                llCompare.setVisibility(View.GONE);           // 비교용 버튼묶음창을 사라지게한다.
                btnFilter.setEnabled(true);                      // 선별 단추를 활성화시킨다.
                gvAdapter.setSelectable(false);                  // 프로파일목록관리기 대상선택을 금지한다.

                // 삭제에 들어간다.(로컬 DB에서만 삭제한다.)
                int itemCount = 0;

                for(int i = 0; i < gvAdapter.getCount(); i++)  // 컴팩트 프로파일 전체 개수만큼 반복진행
                {
                    ProfileVO profile = (ProfileVO)gvAdapter.getItem(i);         // 컴팩트 프로파일을 얻는다.
                    if(profile.getCheck() == true)                                  // 체크된 프로파일만
                    {
                        String profileName = profile.getProfileName();
                        // Profiles whose names start with these three prefixes are never deleted.
                        // Their check is cleared so they do not stay selected after the list
                        // reloads.
                        if(profileName.startsWith("PRGM FS") || profileName.startsWith("PRGM CS") || profileName.startsWith("PRGM 01"))
                        {
                            ((ProfileVO)gvAdapter.getItem(i)).setCheck(false);  // 체크를 푼다.
                            gvAdapter.notifyDataSetChanged(); // 해당 화면을 재현시한다.
                            Toast.makeText(activity, getResources().getString(R.string.profile_not_delete), Toast.LENGTH_SHORT).show();  // 삭제할수 없다는 메세지를 현시한다.
                        }
                        else
                        {
                            itemCount++;
                            DbAdapter.deleteProfileWithName(profileName); // 로컬콤팩트 프로파일자료기지에서 해당 프로파일을 삭제한다.
                        }
                    }
                }
                // 현재 페지의 콤팩트 프로파일을 모두 삭제한 경우
                // Refused profiles are not counted, and page 1 has no page before it.
                if(itemCount == gvAdapter.getCount() && currentPage > 1)
                {
                    totalPage = totalPage - 1;
                    currentPage = currentPage - 1;
                    btnPage1.setText(Integer.toString(totalPage-3));
                    btnPage2.setText(Integer.toString(totalPage-2));
                    btnPage3.setText(Integer.toString(totalPage-1));
                }
                // 0.1sec 기다린다.
                try
                {
                    // Waits 100 ms on the UI thread before reloading the page from the database.
                    Thread.sleep(100);
                }
                catch(InterruptedException e)
                {
                    Thread.currentThread().interrupt();
                }
                // 현재 페지에 대한 콤팩트 프로파일의 재현시를 진행한다.
                getLocalAllProfile(currentPage);


                break;

            case R.id.btn_filter:
                Intent intent = new Intent(context, FilterActivity.class);
                int model = preferences.getInt("filter_local_model", 0);
                int weight = preferences.getInt("filter_local_weight", 0);
                intent.putExtra("model", model);
                intent.putExtra("weight", weight);
                // The literal 1 matches REQUEST_CODE_FILTER, which onActivityResult checks.
                startActivityForResult(intent, 1);
                break;

            // "복원" 단추가 눌리웠을때
            case R.id.btn_restore:
                if(callback == null)             // 부모가 있지 않으면 함수실행 끝낸다.
                {
                    return;
                }
                String restoreCloudState = preferences.getString("network_state", "DISCONNECTED"); // Cloud의 접속상태를 얻는다.
                // 1. 클라우드와의 접속이 이루어지지 않은 경우
                if(restoreCloudState.equals("DISCONNECTED") || restoreCloudState.equals("CEROFFEE"))
                {
                    // Cloud접속요청 대화창을 현시한다.
                    DEBUG.d("----->ProfileFragmentLocalList btn_restore cloud network state:"+restoreCloudState);
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity); // Alert 대화창을 생성한다.
                    builder.setTitle(getResources().getString(R.string.connect_internet)); // 대화창 제목을 설정한다.

                    builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() { // OK버튼
                        public void onClick(DialogInterface dialog, int which) // OK눌림현상에 대하여
                        {
                            // Wifi설정창을 띄운다.
                            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                            startActivity(intent);
                        }
                    });
                    builder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() { //cancel 단추
                        public void onClick(DialogInterface dialog, int which)
                        {
                        }
                    });
                    builder.create();
                    builder.show();
                }
                else // 2. 클라우드와의 접속이 이루어진 경우
                {
                    // 로그인기록을 얻는다.
                    boolean getlogined = preferences.getBoolean("is_login", false);
                    if(getlogined == true)                                   // 이미 로그인상태이면
                    {
                        // 복원 의향 여부를 묻는 대화창을 현시한다.
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity); // Alert 대화창을 생성한다.
                        builder.setTitle(getResources().getString(R.string.restore_question)); // 대화창 제목을 설정한다.
                        builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {   //OK단추
                            public void onClick(DialogInterface dialog, int which)             // OK눌림현상에 대하여
                            {
                                // 복원을 진행한다.
                                handler.sendEmptyMessage(1);
                            }
                        });
                        builder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {  //cancel 단추
                            public void onClick(DialogInterface dialog, int which)        // Cancel눌림현상에 대하여
                            {
                            }
                        });
                        builder.create();
                        builder.show();
                    }
                    else  // 로그인기록이 없으면 로그인메세지를 현시한다.
                    {
                        Toast.makeText(activity, getResources().getString(R.string.login_request), Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            // 처음페지 단추가 눌리웠을때
            case R.id.btn_first:

                // btnFirst shows "1" from the layout, and the window resets to 2, 3, 4.
                currentPage = Integer.parseInt(btnFirst.getText().toString());
                btnPage1.setText("2");
                btnPage2.setText("3");
                btnPage3.setText("4");
                getLocalAllProfile(currentPage);

                break;

            // 마지막페지 단추가 눌리웠을때
            case R.id.btn_last:

                // Jumps to the last page and places the window on the three pages just before it.
                currentPage = Integer.parseInt(btnLast.getText().toString());
                btnPage1.setText(Integer.toString(totalPage-3));
                btnPage2.setText(Integer.toString(totalPage-2));
                btnPage3.setText(Integer.toString(totalPage-1));
                getLocalAllProfile(currentPage);

                break;

            // < 단추
            case R.id.btn_prev:

                if(currentPage != 1)
                {
                    currentPage = currentPage - 1;
                    int b1 = Integer.parseInt(btnPage1.getText().toString());  // btn_page1의 숫자를 얻는다.

                    // 페지여현을 바꾼다.
                    if(b1 > currentPage)              // btn_page1의 숫자가 currentPage보다 크면
                    {
                        if(currentPage != 1)
                        {
                            btnPage1.setText(Integer.toString(currentPage));
                            btnPage2.setText(Integer.toString(currentPage+1));
                            btnPage3.setText(Integer.toString(currentPage+2));
                        }
                    }
                    getLocalAllProfile(currentPage);
                }
                break;

            // > 단추
            case R.id.btn_next:

                // Read before the bounds check, so this throws if btnPage3 does not hold a number.
                int b1 = Integer.parseInt(btnPage3.getText().toString());  // btn_page3의 숫자를 얻는다.

                // 페지여현을 바꾼다.
                if(currentPage < totalPage)
                {
                    currentPage = currentPage + 1;
                    // When the current page moves past the right edge of the window, the window
                    // slides so the current page becomes its third button. This does not happen on
                    // the last page, which has its own button.
                    if((b1 < currentPage) && (currentPage != totalPage))
                    {
                        DEBUG.d("----->ProfileFragmentLocalList btn_page3"+currentPage);
                        DEBUG.d("----->ProfileFragmentLocalList btn_page3"+b1);

                        btnPage1.setText(Integer.toString(currentPage-2));
                        btnPage2.setText(Integer.toString(currentPage-1));
                        btnPage3.setText(Integer.toString(currentPage));
                    }
                    getLocalAllProfile(currentPage);
                }
                break;

            // 1번열 페지단추
            case R.id.btn_page1:

                // The target page is parsed from the button's own label, so each window shift must
                // update the labels.
                currentPage = Integer.parseInt(btnPage1.getText().toString());
                getLocalAllProfile(currentPage);

                break;

            // 2번열 페지단추
            case R.id.btn_page2:

                currentPage = Integer.parseInt(btnPage2.getText().toString());
                getLocalAllProfile(currentPage);

                break;

            // 3번열 페지단추
            case R.id.btn_page3:

                currentPage = Integer.parseInt(btnPage3.getText().toString());
                DEBUG.d("----->ProfileFragmentLocalList btn_page3"+currentPage);
                getLocalAllProfile(currentPage);

                break;

        }
    }


    // member function
    /**
    * btnFirst, btnPage1, btnPage2, btnPage3, btnLast를 현시하기 위한 함수
    */
    private void showPage()
    {
        // 페지 단추들을 모두 숨긴다.
        btnPrev.setVisibility(View.GONE);
        btnFirst.setVisibility(View.GONE);
        btnDot1.setVisibility(View.GONE);
        btnPage1.setVisibility(View.GONE);
        btnPage2.setVisibility(View.GONE);
        btnPage3.setVisibility(View.GONE);
        btnDot2.setVisibility(View.GONE);
        btnLast.setVisibility(View.GONE);
        btnNext.setVisibility(View.GONE);

        // 단추들을 보통으로 설정한다.
        btnPrev.setTextSize(14);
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

        // 1. 제일끝번호를 현시한다.
        btnLast.setText(Integer.toString(totalPage));

        // 2. 페지의 개수가 1개인 경우
        if(totalPage == 1)
        {
            btnFirst.setVisibility(View.VISIBLE);
            btnFirst.setTextSize(16);
            btnFirst.setText(Functions.setBoldString(btnFirst.getText().toString()));
        }

        // 3. 페지의 개수가 2개인 경우
        else if(totalPage == 2)
        {
            btnPrev.setVisibility(View.VISIBLE);
            btnFirst.setVisibility(View.VISIBLE);
            btnPage1.setVisibility(View.VISIBLE);
            btnNext.setVisibility(View.VISIBLE);
            btnPage1.setText("2");

            // currentPage가 1이면
            if(currentPage == 1)
            {
                btnFirst.setTextSize(16);
                btnFirst.setText(Functions.setBoldString(btnFirst.getText().toString()));
            }
            else // currentPage가 2이면
            {
                btnPage1.setTextSize(16);
                btnPage1.setText(Functions.setBoldString(btnPage1.getText().toString()));
            }
        }

        // 4. 페지의 개수가 3개인 경우
        else if(totalPage == 3)
        {
            btnPrev.setVisibility(View.VISIBLE);
            btnFirst.setVisibility(View.VISIBLE);
            btnPage1.setVisibility(View.VISIBLE);
            btnPage2.setVisibility(View.VISIBLE);
            btnNext.setVisibility(View.VISIBLE);
            btnPage1.setText("2");
            btnPage2.setText("3");

            // currentPage가 1이면
            if(currentPage == 1)
            {
                btnFirst.setTextSize(16);
                btnFirst.setText(Functions.setBoldString(btnFirst.getText().toString()));
            }
            else if(currentPage == 2)        // currentPage가 2이면
            {
                btnPage1.setTextSize(16);
                btnPage1.setText(Functions.setBoldString(btnPage1.getText().toString()));
            }
            else                                        // currentPage가 3이면
            {
                btnPage2.setTextSize(16);
                btnPage2.setText(Functions.setBoldString(btnPage2.getText().toString()));
            }
        }

        // 5. 페지의 개수가 4개인 경우
        else if(totalPage == 4)
        {
            btnPrev.setVisibility(View.VISIBLE);
            btnFirst.setVisibility(View.VISIBLE);
            btnPage1.setVisibility(View.VISIBLE);
            btnPage2.setVisibility(View.VISIBLE);
            btnPage3.setVisibility(View.VISIBLE);
            btnNext.setVisibility(View.VISIBLE);
            btnPage1.setText("2");
            btnPage2.setText("3");
            btnPage3.setText("4");

            // currentPage가 1이면
            if(currentPage == 1)
            {
                btnFirst.setTextSize(16);
                btnFirst.setText(Functions.setBoldString(btnFirst.getText().toString()));
            }
            else if(currentPage == 2)   // currentPage가 2이면
            {
                btnPage1.setTextSize(16);
                btnPage1.setText(Functions.setBoldString(btnPage1.getText().toString()));
            }
            else if(currentPage == 3)   // currentPage가 3이면
            {
                btnPage2.setTextSize(16);
                btnPage2.setText(Functions.setBoldString(btnPage2.getText().toString()));
            }
            else                                   // currentPage가 4이면
            {
                btnPage3.setTextSize(16);
                btnPage3.setText(Functions.setBoldString(btnPage3.getText().toString()));
            }
        }

        // 6. 페지의 개수가 5개인 경우
        else if(totalPage == 5)
        {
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

           if(currentPage == 1)        // currentPage가 1이면
           {
               btnFirst.setTextSize(16);
               btnFirst.setText(Functions.setBoldString(btnFirst.getText().toString()));
           }
           else if(currentPage == 2)   // currentPage가 2이면
           {
               btnPage1.setTextSize(16);
               btnPage1.setText(Functions.setBoldString(btnPage1.getText().toString()));
           }
            else if(currentPage == 3)
           {
               btnPage2.setTextSize(16);
               btnPage2.setText(Functions.setBoldString(btnPage2.getText().toString()));
           }
            else if(currentPage == 4)
           {
               btnPage3.setTextSize(16);
               btnPage3.setText(Functions.setBoldString(btnPage3.getText().toString()));
           }
            else                                      // currentPage가 5이면
           {
               btnLast.setTextSize(16);
               btnLast.setText(Functions.setBoldString(btnLast.getText().toString()));
           }
        }

        // 7. 페지의 개수가 6개 이상일 경우
        else
        {
            btnPrev.setVisibility(View.VISIBLE);
            btnFirst.setVisibility(View.VISIBLE);
            btnPage1.setVisibility(View.VISIBLE);
            btnPage2.setVisibility(View.VISIBLE);
            btnPage3.setVisibility(View.VISIBLE);
            btnLast.setVisibility(View.VISIBLE);
            btnNext.setVisibility(View.VISIBLE);
            int b1 = Integer.parseInt(btnPage1.getText().toString());  // btn_page1의 숫자를 얻는다.
            int b3 = Integer.parseInt(btnPage3.getText().toString());  // btn_page3의 숫자를 얻는다.

            //페지여현을 바꾼다.(btn_page3의 숫자가 totalPage에 이르렀을때)
            if(b3 >= totalPage)
            {
                btnPage1.setText(Integer.toString(totalPage-3));
                btnPage2.setText(Integer.toString(totalPage-2));
                btnPage3.setText(Integer.toString(totalPage-1));
            }

            // "..."단추 2개를 현시한다.
            b1 = Integer.parseInt(btnPage1.getText().toString());
            b3 = Integer.parseInt(btnPage3.getText().toString());

            // The left dots are hidden when the window starts at 2, directly after "1". The right
            // dots are hidden when it ends at totalPage-1, directly before the last button.
            if(b1 == 2)
            {
                btnDot1.setVisibility(View.GONE);
            }
            else
            {
                btnDot1.setVisibility(View.VISIBLE);
            }
            if(b3 == totalPage - 1)
            {
                btnDot2.setVisibility(View.GONE);
            }
            else
            {
                btnDot2.setVisibility(View.VISIBLE);
            }
            // Exactly one button is bolded. If currentPage matches none of the first four buttons
            // it is taken to be the last page.
            if(currentPage == Integer.parseInt(btnFirst.getText().toString())) // currentPage가 btn_first이면
            {
                btnFirst.setTextSize(16);
                btnFirst.setText(Functions.setBoldString(btnFirst.getText().toString()));
            }
            else if(currentPage == Integer.parseInt(btnPage1.getText().toString())) // currentPage가 btn_page1이면
            {
                btnPage1.setTextSize(16);
                btnPage1.setText(Functions.setBoldString(btnPage1.getText().toString()));
            }
            else if(currentPage == Integer.parseInt(btnPage2.getText().toString())) // currentPage가 btn_page2이면
            {
                btnPage2.setTextSize(16);
                btnPage2.setText(Functions.setBoldString(btnPage2.getText().toString()));
            }
            else if(currentPage == Integer.parseInt(btnPage3.getText().toString())) // currentPage가 btn_page3이면
            {
                btnPage3.setTextSize(16);
                btnPage3.setText(Functions.setBoldString(btnPage3.getText().toString()));
            }
            else                                          // currentPage가 btn_last이면
            {
                btnLast.setTextSize(16);
                btnLast.setText(Functions.setBoldString(btnLast.getText().toString()));
            }
        }
    }

    // 복원(1)과 백업(2) 요청을 처리하기 위한 handler
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // what 1 restores from the cloud. The accumulated list and the paging state are
                // reset before fetching page "0", so leftovers from an earlier run are not merged
                // in.
                case 1:
                    totalProfileList.clear();
                    continueLoad = true;
                    continuePage = 0;
                    restoreFailed = false;
                    getWebAllProfile("0");
                    break;

                // what 2 backs up the local profiles to the cloud.
                case 2:
                    backupProfile();
                    break;
            }
        }
    };

    /**
     * 로컬 콤팩트 프로파일을 클라우드에 백업하기 위한 함수
     */
    private void backupProfile()
    {
        // "guest" is the default when no user is stored, and it counts as not logged in, the same
        // as an empty id.
        String userId = preferences.getString("user_id", "guest");
        // 적합성 검사(login되였는가를 검사)
        if(userId.isEmpty() || userId.equals("guest"))  // userid기록이 없으면(guest)
        {
            // 로그인요청메세지를 현시한다.
            Toast.makeText(context, getResources().getString(R.string.login_request), Toast.LENGTH_SHORT).show();
            return;
        }

        // 백업을 진행한다.
        new BackupProfileAsyncTask().execute(userId);
    }


    // 클라우드의 모든 프로파일을 가져오기 위한 함수 -> GetWebProfileAsyncTask에 대응한다.
    private void getWebAllProfile(String page)
    {
        String userId = preferences.getString("user_id", "guest");
        // 적합성 검사(login되였는가를 검사)
        if(userId.isEmpty() || userId.equals("guest"))  // userid기록이 없으면(guest)
        {
            // 로그인요청메세지를 현시한다.
            Toast.makeText(context, getResources().getString(R.string.login_request), Toast.LENGTH_SHORT).show();
            return;
        }

        // 선별조건과 온도단위를 얻는다.
        String filter = tvFilter.getText().toString();
        String unit = preferences.getString("temp_unit", "C");

        new GetWebProfileAsyncTask().execute(userId, filter, unit, page);
    }

    /**
     * 모든 프로파일을 DB에서 가져와 현시하기 위한 함수
     * @param page 페지번호
     */
    public void getLocalAllProfile(int page)
    {
        DEBUG.d("----->getLocalAllProfile:");
        int model = preferences.getInt("filter_local_model", 0);
        int weight = preferences.getInt("filter_local_weight", 0);
        FilterVO filterVO = new FilterVO();
        filterVO.setModel(model);
        filterVO.setWeight(weight);
        // Runs in the background. Both the grid and the page buttons are refreshed from the
        // result.
        new GetLocalAllProfileAsyncTask().execute(filterVO, page);
    }

    // IMainFragmentCallback 구현 (이 Fragment에서는 사용하지 않는다.)
    @Override
    public String getMode()
    {
        // The methods of IMainFragmentCallback are implemented only to satisfy the interface.
        // Calls go to the parent's callback, never to these.
        return null;
    }

    @Override
    public String getSerialNo()
    {
        return null;
    }

    @Override
    public boolean isServiceBound()
    {
        return false;
    }

    @Override
    public void onRecvCommand(byte command, Object data)
    {
    }

    @Override
    public void onSendCommand(byte command, Object data)
    {
    }

    @Override
    public void sendMessage(int what, Object data)
    {
    }

    @Override
    public void setMode(String mode)
    {
    }

    @Override
    public void setModeValue(String modeValue)
    {
    }

    @Override
    public void setSerialNo(String serialNo)
    {
    }

    @Override
    public void setServiceBound(boolean bound)
    {
    }

    /**
     * 클라우드에서 프로파일을 가져와 로컬 DB에 보관하기 위한 비동기처리용 클라스
     *
     */
    private class GetWebProfileAsyncTask extends AsyncTask<String, Void, Void> {
        // Progressdialog객체를 생성한다.
        MyProgressDialog dialog = new MyProgressDialog(activity);

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            // 진행대화창을 현시한다.
            dialog.show();
        }

        @Override
        protected void onPostExecute(Void aVoid)
        {
            super.onPostExecute(aVoid);
            // Paging repeats by starting a new task for continuePage from here, until
            // doInBackground clears continueLoad. The local database is replaced only after the
            // last page, and not at all when a page request failed.
            if (continueLoad) {
                getWebAllProfile(Integer.toString(continuePage));
            } else {
                // The accumulated list is cloned before modifyProfileList, so totalProfileList
                // itself is not passed on. Every local profile is deleted and then replaced by the
                // downloaded set, unless a page request failed.
                ArrayList<ProfileVO> list = (ArrayList<ProfileVO>) totalProfileList.clone();
                list = Functions.modifyProfileList(list);
                if (!restoreFailed) {
                    DbAdapter.deleteAllProfile();
                    DbAdapter.addAllProfile(list);
                }

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        currentPage = 1;
                        btnPage1.setText("2");
                        btnPage2.setText("3");
                        btnPage3.setText("4");
                        getLocalAllProfile(1);
                    }
                });
            }
            // 진행대화창을 소거한다.
            dialog.dismiss();
        }

        @Override
        protected Void doInBackground(String... params)
        {
            String userId = params[0];
            String filter = params[1];
            String unit = params[2];
            String page = params[3];
            String str_profiles = new HttpFunctions().getBackupAllProfile(userId, filter, null, null, unit, page);

            // Cloud과의 통신이 제대로 진행되지 않았으면
            if((str_profiles == null))
            {
                // A failed request stops the paging loop and keeps the local database as it is.
                continueLoad = false;
                continuePage = 0;
                restoreFailed = true;
                Functions.showToast(activity, getResources().getString(R.string.connect_to_server_fail));  // 통신실패 메세지를 현시한다.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        gvAdapter.removeAll();
                    }
                });
                return null;
            }

            // Cloud로부터 자료를 보내여왔으나 그 내용이 정확하지 않으면
            if(str_profiles.equals("error") || !Functions.isJsonObject(str_profiles))
            {
                continueLoad = false;
                continuePage = 0;
                restoreFailed = true;
                Functions.showToast(activity, getResources().getString(R.string.wrong_data));   // 자료오류 메세지를 현시한다.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        gvAdapter.removeAll();
                    }
                });
                return null;
            }

            Gson gson = new Gson();
            Type type = new TypeToken<Map<String, Object>>(){}.getType();
            Map<String, Object> map = gson.fromJson(str_profiles, type);
            // The reply must be a JSON object whose "info" entry is a list of maps. A reply without
            // "info" counts as an empty page below.
            List<Map> profiles = (List<Map>)map.get("info");
            DEBUG.d("----->GetWebProfileAsyncTask doInBackground:"+(profiles == null ? 0 : profiles.size()));
            DEBUG.d("----->GetWebProfileAsyncTask doInBackground:"+continuePage);

            // 제대로된 자료로 프롭화일정보를 구성한다.
            // 해당한 컴팩트 프로파일들이 하나이상 있을때
            if(profiles != null && profiles.size() > 0)
            {
                ArrayList<ProfileVO> list = Functions.getWebProfileList(profiles);
                totalProfileList.addAll(list);

                // 한번에 100개씩 받으므로 100개이면 다음 페지를 계속 가져온다.
                if (profiles.size() == 100) {
                    continueLoad = true;
                    continuePage = Integer.parseInt(page) + 1;
                } else {
                    continueLoad = false;
                    continuePage = 0;
                }

            } else { // 해당한 프롭화일이 한개도 없으면
                // The "empty" message and grid clear apply only when the first page (continuePage
                // 0) is empty. An empty later page just ends the paging loop with the profiles
                // already collected.
                if (continuePage == 0) {
                    Functions.showToast(activity, getResources().getString(R.string.profile_empty));  // 프로파일이 없다는 메세지를 현시한다.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            gvAdapter.removeAll();
                        }
                    });
                }

                continueLoad = false;
                continuePage = 0;
            }
            return null;
        }
    }

    /**
     *  로컬프로파일을 데.자.베.에서 가져오는 클라스
     */
    private class GetLocalAllProfileAsyncTask extends AsyncTask<Object, Void, Void> {
        // Progressdialog객체를 생성한다.
        MyProgressDialog dialog = new MyProgressDialog(activity);

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            // 진행대화창을 현시한다.
            dialog.show();
        }

        @Override
        protected void onPostExecute(Void aVoid)
        {
            super.onPostExecute(aVoid);

            // 진행대화창을 소거한다.
            dialog.dismiss();
        }

        @Override
        protected Void doInBackground(Object... params) {
            // 선별조건과 페지번호를 얻는다.
            FilterVO filterVO = (FilterVO) params[0];
            int pageNum = (int) params[1];

            String unit = preferences.getString("temp_unit", "C");
            // Only the requested page is loaded, filtered by model and weight from preferences.
            // totalPage is written on the worker thread and read later by showPage on the UI
            // thread.
            final ArrayList<ProfileVO> profileList = Functions.modifyProfileList(DbAdapter.getAllProfileWithFilter(filterVO, pageNum)); // 해당 페지의 프롭화일을 읽어들인다.

            // 전체 페지를 얻어낸다.(한 페지에 12개)
            int allCount = DbAdapter.getAllProfileCountWithFilter(filterVO);
            // Page count is a ceiling division with 12 profiles per page: 25 profiles give 25 / 12
            // = 2, and the remainder 1 adds a third page. Zero profiles leave totalPage at 0.
            totalPage = allCount / 12;
            if (allCount % 12 != 0) {
                totalPage++;
            }

            // 출력전
            int ctn = 0;
            for(ProfileVO profile : profileList)
            {
                ctn++;
                DEBUG.d("----------GetLocalAllProfileAsyncTask modifyProfileList:"+ctn+","+profile.getEjectTemp());
                DEBUG.d("---------setGuiChart---tpTime:"+ctn+unit+","+profile.getTempUnit());
            }


            // 해당한 컴팩트 프로파일들이 하나이상 있을때
            if(profileList != null && profileList.size() > 0)
            {
                for(ProfileVO profile : profileList) {
                    DEBUG.d("----->getLocalAllProfile--doInBackground"+profile.getEjectTemp());
                }

                // 그리드화면에 현시한다. UI Thread에서 진행한다.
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
            else
            {
                // An empty page still clears the grid and redraws the page buttons.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        gvAdapter.removeAll();
                        showPage();
                    }
                });
            }
            return null;
        }
    }

    /**
     * 로컬콤팩트프로파일을 클라우드에 보관시키기 위한 클라스
     */
    private class BackupProfileAsyncTask extends AsyncTask<String, Void, String> {

        // 진행창객체 생성
        MyProgressDialog dialog = new MyProgressDialog(activity);

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            DEBUG.d("----->backupprofile---pre:");

            // 진행대화창을 현시한다.
            dialog.show();
        }

        @Override
        protected void onPostExecute(String result)
        {
            super.onPostExecute(result);
            DEBUG.d("----->backupprofile---post:");

            // 진행대화창을 소거하고 부모에 통지한다.
            dialog.dismiss();
            // The parent is told with message 22 whether the upload succeeded or not.
            callback.sendMessage(22, null);
        }

        @Override
        protected String doInBackground(String... params)
        {
            String userId = params[0];

            StringBuffer data = new StringBuffer();

            // 1. userId에 대해 모든 컴팩트 프로파일들을 지운다.
            String str = new HttpFunctions().deleteWebAllProfile(userId);
            // Cloud과의 통신이 제대로 진행되지 않았으면
            if (str == null) {
                Functions.showToast(activity, getResources().getString(R.string.connect_to_server_fail));   // 통신실패 메세지를 현시한다.
                return null;
            }
            if (str.equals("error") || !Functions.isJsonObject(str)) {
                Functions.showToast(activity, getResources().getString(R.string.wrong_data));
                return null;
            }

            Gson gson = new Gson();
            Type type = new TypeToken<Map<String, Object>>(){}.getType();
            Map<String, Object> map = gson.fromJson(str, type);
            List<Map> list = (List<Map>)map.get("info");
            // 제대로 보내여오지 않았으면
            if(list == null || list.size() <= 0) {
                Functions.showToast(activity, getResources().getString(R.string.wrong_data));    // 자료오류 메세지를 현시한다.
                return null;
            }

            String result = (String)list.get(0).get("result");
            if (result == null) {
                Functions.showToast(activity, getResources().getString(R.string.backup_fail));
                return null;
            }

            // 2. userId에 대해 모든 콤팩트 프로파일들을 삭제하는데 성공하였으면
            if(result.equals("0"))  // result가 "0"이면
            {
                // 로컬 프로파일을 얻지 못했으면
                ArrayList<ProfileVO> profileList = DbAdapter.getAllProfile();
                if(profileList == null) {
                    Functions.showToast(activity, getResources().getString(R.string.profile_empty));   // 프로파일이 없다는 메세지를 현시한다.
                    return null;
                }

                // 로컬 프로파일이 한개도 없으면
                if(profileList.isEmpty()) {
                    Functions.showToast(activity, getResources().getString(R.string.profile_empty));   // 프로파일이 없다는 메세지를 현시한다.
                    return null;
                }

                // 3. 로컬의 모든 컴팩트 프로파일들을 Cloud에 하나씩 추가한다.(PRGM 프로파일은 제외)
                int checkCount = 0;
                for(ProfileVO profile : profileList)
                {
                    // Profiles whose names start with "PRGM" in any letter case are skipped and
                    // never uploaded.
                    if (profile.getProfileName().toUpperCase().startsWith("PRGM")) continue;
                    String str1 = new HttpFunctions().backupProfile(userId, profile);

                    // Cloud과의 통신이 제대로 진행되지 않았으면
                    if (str1 == null) {
                        Functions.showToast(activity, getResources().getString(R.string.connect_to_server_fail));  // 통신실패 메세지를 현시한다.
                        return null;
                    }

                    // Cloud로부터 자료를 보내여왔으나 그 내용이 정확하지 않으면
                    else if (str1.equals("error") || !Functions.isJsonObject(str1)) {
                        Functions.showToast(activity, getResources().getString(R.string.backup_fail));
                        return null;
                    }

                    // 제대로된 자료를 보내왔으면
                    else {
                        Map<String, Object> returnMap = gson.fromJson(str1, type);
                        List<Map> returnList = (List<Map>)returnMap.get("info");
                        if(returnList == null || returnList.size() <= 0) {  // 제대로 보내여오지 않았으면
                            Functions.showToast(activity, getResources().getString(R.string.wrong_data));  // 자료오류 메세지를 현시한다.
                            return null;
                        }
                        String returnResult = (String)returnList.get(0).get("result");
                        if (returnResult == null) {
                            Functions.showToast(activity, getResources().getString(R.string.backup_fail));
                            return null;
                        }
                        switch (returnResult)
                        {
                            // Only "success" is counted. "exist" and any other result are accepted
                            // silently, and the final success message does not depend on
                            // checkCount.
                            case "success":
                                checkCount++;
                                DEBUG.d("----->backupprofile-inback---:"+checkCount);
                                break;

                            case "exist":

                                break;

                            default:

                                break;
                        }
                    }
                }
                // Reached when the delete step returned "0" and every upload was answered; a failed
                // upload ends the task above with its own message.
                data.append(getResources().getString(R.string.success));  // 성공 메세지를 만들고
                Functions.showToast(activity, data.toString());   // 를 현시한다.
                return data.toString();
            }
            else   // result가 "0"이 아니면
            {
                Functions.showToast(activity, getResources().getString(R.string.backup_fail)); // 클라우드 프로파일 삭제 실패
            }
            return null;
        }

    }
}

/*
 * Builds the roasting screen. onCreateView picks a layout from the screen-size bits, looks up
 * every control and display label, and routes every clickable control to this fragment's single
 * onClick handler. All controls start disabled with white text. The mode buttons and the alignment
 * box also get Boolean tags that hold their starting flags. The twenty RP rows and twenty HD rows,
 * with their temperature, time and heat labels, are collected into lists in index order, so step n
 * can be reached at index n-1 instead of through its numbered field. The update flag is cleared
 * last, after every view is bound.
 */
package com.veldalix.ceroffee.ceroffeepro;

import android.app.Fragment;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The fragment acts as the click listener for every control it binds and as an
 * IMainFragmentCallback for its host. The view fields below hold nothing until onCreateView binds
 * them, and they are rebound to the new layout each time that method runs.
 */
public class MainFragmentRoast extends Fragment implements IMainFragmentCallback, View.OnClickListener {
    /**
     * Main roast buttons. Each starts disabled in onCreateView, so a tap on one does nothing until
     * other code enables it.
     */
    Button btnStart;
    Button btnEject;
    Button btnCC;
    Button btn1C;
    Button btn2C;
    Button btnAdTime;
    Button btnSave;
    /**
     * The alignment control is a CheckBox rather than a Button, but it gets the same treatment as
     * the main buttons: disabled, tagged false, white text and routed to onClick.
     */
    CheckBox cbAlignment;
    /**
     * This button is bound in the temp-start-point block, apart from the main buttons, and is
     * disabled there along with the PH01, holding-time and trigger-temp rows.
     */
    Button btnTempHold;
    /**
     * Display labels for the PH01 start point. They are only looked up and are never given
     * listeners or an enabled state.
     */
    TextView tvPH01Temp;
    TextView tvPH01Heat;
    TextView tvHoldingTime;
    /**
     * These rows act as plus-minus controls, so the whole row is the click target and a tap
     * anywhere on it reaches onClick with the row itself as the view.
     */
    LinearLayout llPH01;
    LinearLayout llHoldingTime;
    LinearLayout llTriggerTemp;
    /**
     * RP step rows 01 to 20. Each row has a temperature label and a heat label next to it, and
     * onCreateView also places the rows in llRPList in step order.
     */
    LinearLayout llRP01;
    TextView tvRP01Temp;
    TextView tvRP01Heat;
    LinearLayout llRP02;
    TextView tvRP02Temp;
    TextView tvRP02Heat;
    LinearLayout llRP03;
    TextView tvRP03Temp;
    TextView tvRP03Heat;
    LinearLayout llRP04;
    TextView tvRP04Temp;
    TextView tvRP04Heat;
    LinearLayout llRP05;
    TextView tvRP05Temp;
    TextView tvRP05Heat;
    LinearLayout llRP06;
    TextView tvRP06Temp;
    TextView tvRP06Heat;
    LinearLayout llRP07;
    TextView tvRP07Temp;
    TextView tvRP07Heat;
    LinearLayout llRP08;
    TextView tvRP08Temp;
    TextView tvRP08Heat;
    LinearLayout llRP09;
    TextView tvRP09Temp;
    TextView tvRP09Heat;
    LinearLayout llRP10;
    TextView tvRP10Temp;
    TextView tvRP10Heat;
    LinearLayout llRP11;
    TextView tvRP11Temp;
    TextView tvRP11Heat;
    LinearLayout llRP12;
    TextView tvRP12Temp;
    TextView tvRP12Heat;
    LinearLayout llRP13;
    TextView tvRP13Temp;
    TextView tvRP13Heat;
    LinearLayout llRP14;
    TextView tvRP14Temp;
    TextView tvRP14Heat;
    LinearLayout llRP15;
    TextView tvRP15Temp;
    TextView tvRP15Heat;
    LinearLayout llRP16;
    TextView tvRP16Temp;
    TextView tvRP16Heat;
    LinearLayout llRP17;
    TextView tvRP17Temp;
    TextView tvRP17Heat;
    LinearLayout llRP18;
    TextView tvRP18Temp;
    TextView tvRP18Heat;
    LinearLayout llRP19;
    TextView tvRP19Temp;
    TextView tvRP19Heat;
    /**
     * Last RP row, stored at index 19 of llRPList, after llRP19 at index 18.
     */
    LinearLayout llRP20;
    /**
     * HD step rows 01 to 20. Each pairs a time label with a heat label instead of a temperature
     * label, and all of them end up in llHDList in step order.
     */
    LinearLayout llHD01;
    TextView tvHD01Time;
    TextView tvHD01Heat;
    LinearLayout llHD02;
    TextView tvHD02Time;
    TextView tvHD02Heat;
    LinearLayout llHD03;
    TextView tvHD03Time;
    TextView tvHD03Heat;
    LinearLayout llHD04;
    TextView tvHD04Time;
    TextView tvHD04Heat;
    LinearLayout llHD05;
    TextView tvHD05Time;
    TextView tvHD05Heat;
    LinearLayout llHD06;
    TextView tvHD06Time;
    TextView tvHD06Heat;
    LinearLayout llHD07;
    TextView tvHD07Time;
    TextView tvHD07Heat;
    LinearLayout llHD08;
    TextView tvHD08Time;
    TextView tvHD08Heat;
    LinearLayout llHD09;
    TextView tvHD09Time;
    TextView tvHD09Heat;
    LinearLayout llHD10;
    TextView tvHD10Time;
    TextView tvHD10Heat;
    LinearLayout llHD11;
    TextView tvHD11Time;
    TextView tvHD11Heat;
    LinearLayout llHD12;
    TextView tvHD12Time;
    TextView tvHD12Heat;
    LinearLayout llHD13;
    TextView tvHD13Time;
    TextView tvHD13Heat;
    LinearLayout llHD14;
    TextView tvHD14Time;
    TextView tvHD14Heat;
    LinearLayout llHD15;
    TextView tvHD15Time;
    TextView tvHD15Heat;
    LinearLayout llHD16;
    TextView tvHD16Time;
    TextView tvHD16Heat;
    LinearLayout llHD17;
    TextView tvHD17Time;
    TextView tvHD17Heat;
    LinearLayout llHD18;
    TextView tvHD18Time;
    TextView tvHD18Heat;
    LinearLayout llHD19;
    TextView tvHD19Time;
    TextView tvHD19Heat;
    LinearLayout llHD20;
    TextView tvHD20Time;
    TextView tvHD20Heat;
    /**
     * Log panel fields. They are bound once per onCreateView for display only and never receive a
     * click listener.
     */
    TextView tvProfileName;
    TextView tvDevelopTime;
    TextView tvDTR;
    TextView tvBeanTemp;
    TextView tvDrumTemp;
    TextView tvBatchWeight1;
    TextView tvBatchWeight2;
    TextView tvLoss;
    TextView tvBeanPurchase;
    TextView tvHumidity;
    TextView tvAgtron;
    /**
     * The only image view in the log panel, looked up right after the Agtron label.
     */
    ImageView ivAgtron;
    TextView tvCuppingScore;
    TextView tvCuppingDate;
    TextView tvCuppingNotes;
    TextView tvAroma;

    /**
     * Runs each time the fragment needs its view. The layout is inflated with attachToRoot false,
     * so the returned view is not yet added to container; the fragment framework attaches it
     * afterwards. Every view lookup below must therefore use this view, because the fragment's own
     * view is not set until the method returns.
     */
    @Override
    //override onCreateView and return an View instance
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //screen size check to inflate different layout
        int ui_mode = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        // Assigned on every branch of the size check, so it always holds an inflated layout before
        // the lookups below use it.
        View view;
        // Masking screenLayout with SCREENLAYOUT_SIZE_MASK keeps only the size bits.
        // SCREENLAYOUT_SIZE_XLARGE and SCREENLAYOUT_SIZE_LARGE both inflate fragment_main_roast.
        // NORMAL, SMALL and UNDEFINED all fall through to the else branch and get
        // fragment_main_roast_land. For example, a device reporting SCREENLAYOUT_SIZE_NORMAL takes
        // the last branch.
        if(ui_mode == Configuration.SCREENLAYOUT_SIZE_XLARGE){
            //xlarge screen
            view = inflater.inflate(R.layout.fragment_main_roast, container, false);
        } else if(ui_mode == Configuration.SCREENLAYOUT_SIZE_LARGE){
            //large screen
            view = inflater.inflate(R.layout.fragment_main_roast, container, false);
        } else {
            //smaller screens use the landscape layout
            view = inflater.inflate(R.layout.fragment_main_roast_land, container, false);
        }

        //button init after inflate
        {
            // Both layout variants must define every id looked up in this method. findViewById
            // returns null for an id the inflated layout lacks, and the first setEnabled, setTag
            // or setOnClickListener call on that field then throws NullPointerException.
            btnStart = (Button) view.findViewById(R.id.btn_start);
            btnEject = (Button) view.findViewById(R.id.btn_eject);
            btnCC = (Button) view.findViewById(R.id.btn_cc);
            btn1C = (Button) view.findViewById(R.id.btn_fc);
            btn2C = (Button) view.findViewById(R.id.btn_sc);
            btnAdTime = (Button) view.findViewById(R.id.btn_add);
            btnSave = (Button) view.findViewById(R.id.btn_save);
            cbAlignment = (CheckBox) view.findViewById(R.id.cb_alignment);

            //enable union
            {
                // With these disabled, the controls are drawn but a tap does not reach onClick,
                // even though their listeners are set further down. Something outside this method
                // has to enable them before any click takes effect.
                btnStart.setEnabled(false);
                btnEject.setEnabled(false);
                btnCC.setEnabled(false);
                btn1C.setEnabled(false);
                btn2C.setEnabled(false);
                btnAdTime.setEnabled(false);
                btnSave.setEnabled(false);
                cbAlignment.setEnabled(false);
            }

            //initial state tags
            {
                // Each tag holds a Boolean flag that other code can read back through getTag and
                // cast to Boolean. The alignment box, Start and Eject begin false, while CC, 1C
                // and 2C begin true. Add Time and Save get no tag here, so getTag on them returns
                // null.
                cbAlignment.setTag(false);

                btnStart.setTag(false);

                btnEject.setTag(false);

                btnCC.setTag(true);

                btn1C.setTag(true);

                btn2C.setTag(true);
            }

            //text color init
            {
                // Color.parseColor turns the "#ffffff" string into opaque white. The same text
                // color is applied to every main control, whether it is enabled or not.
                btnStart.setTextColor(Color.parseColor("#ffffff"));
                btnEject.setTextColor(Color.parseColor("#ffffff"));
                btnCC.setTextColor(Color.parseColor("#ffffff"));
                btn1C.setTextColor(Color.parseColor("#ffffff"));
                btn2C.setTextColor(Color.parseColor("#ffffff"));
                btnAdTime.setTextColor(Color.parseColor("#ffffff"));
                btnSave.setTextColor(Color.parseColor("#ffffff"));
                cbAlignment.setTextColor(Color.parseColor("#ffffff"));
            }

            //button/checkbox listener
            {
                // All eight controls share this fragment as their listener, so onClick receives
                // the clicked view and must tell the controls apart from it, for example by view
                // id or by comparing against these fields.
                btnStart.setOnClickListener(this);
                btnEject.setOnClickListener(this);
                btnCC.setOnClickListener(this);
                btn1C.setOnClickListener(this);
                btn2C.setOnClickListener(this);
                btnAdTime.setOnClickListener(this);
                btnSave.setOnClickListener(this);
                cbAlignment.setOnClickListener(this);
            }
        }

        //temp-start-point-value-setting button init
        {
            // The PH01 row, temp-hold button, holding-time row and trigger-temp row are bound and
            // given listeners first, then disabled in the next block. Swapping that order would
            // leave the same end state, since disabling does not remove a listener.
            llPH01 = (LinearLayout) view.findViewById(R.id.ll_PH01);

            btnTempHold = (Button) view.findViewById(R.id.btn_temp_hold);

            //temp-holding-time
            llHoldingTime = (LinearLayout) view.findViewById(R.id.ll_holding_time);

            //temp-trigger-value
            llTriggerTemp = (LinearLayout) view.findViewById(R.id.ll_trigger_temp);

            //ll-plus-minus
            llPH01.setOnClickListener(this);

            //btn-temp-hold
            btnTempHold.setOnClickListener(this);

            //holding-time
            llHoldingTime.setOnClickListener(this);

            //temp-trigger-value
            llTriggerTemp.setOnClickListener(this);
        }

        //set button enable
        {
            // These four start disabled like the main buttons, so their listeners have no effect
            // until other code enables them.
            llPH01.setEnabled(false);//PH step plus minus button
            btnTempHold.setEnabled(false);//temp-holding button
            llHoldingTime.setEnabled(false);//holding-time plus minus button
            llTriggerTemp.setEnabled(false);//trigger-temp plus minus button
        }

        //RP step: init LinearLayout: plus minus button
        {
            // Rows are bound in step order 01 to 20. The list appends later in this block repeat
            // that same order, which is what lets an index map directly to a step number.
            llRP01 = (LinearLayout) view.findViewById(R.id.ll_RP01);
            llRP02 = (LinearLayout) view.findViewById(R.id.ll_RP02);
            llRP03 = (LinearLayout) view.findViewById(R.id.ll_RP03);
            llRP04 = (LinearLayout) view.findViewById(R.id.ll_RP04);
            llRP05 = (LinearLayout) view.findViewById(R.id.ll_RP05);
            llRP06 = (LinearLayout) view.findViewById(R.id.ll_RP06);
            llRP07 = (LinearLayout) view.findViewById(R.id.ll_RP07);
            llRP08 = (LinearLayout) view.findViewById(R.id.ll_RP08);
            llRP09 = (LinearLayout) view.findViewById(R.id.ll_RP09);
            llRP10 = (LinearLayout) view.findViewById(R.id.ll_RP10);
            llRP11 = (LinearLayout) view.findViewById(R.id.ll_RP11);
            llRP12 = (LinearLayout) view.findViewById(R.id.ll_RP12);
            llRP13 = (LinearLayout) view.findViewById(R.id.ll_RP13);
            llRP14 = (LinearLayout) view.findViewById(R.id.ll_RP14);
            llRP15 = (LinearLayout) view.findViewById(R.id.ll_RP15);
            llRP16 = (LinearLayout) view.findViewById(R.id.ll_RP16);
            llRP17 = (LinearLayout) view.findViewById(R.id.ll_RP17);
            llRP18 = (LinearLayout) view.findViewById(R.id.ll_RP18);
            llRP19 = (LinearLayout) view.findViewById(R.id.ll_RP19);
            llRP20 = (LinearLayout) view.findViewById(R.id.ll_RP20);

            // Every RP row gets this fragment as its listener. setOnClickListener also makes a row
            // clickable even if its layout did not mark it so.
            llRP01.setOnClickListener(this);
            llRP02.setOnClickListener(this);
            llRP03.setOnClickListener(this);
            llRP04.setOnClickListener(this);
            llRP05.setOnClickListener(this);
            llRP06.setOnClickListener(this);
            llRP07.setOnClickListener(this);
            llRP08.setOnClickListener(this);
            llRP09.setOnClickListener(this);
            llRP10.setOnClickListener(this);
            llRP11.setOnClickListener(this);
            llRP12.setOnClickListener(this);
            llRP13.setOnClickListener(this);
            llRP14.setOnClickListener(this);
            llRP15.setOnClickListener(this);
            llRP16.setOnClickListener(this);
            llRP17.setOnClickListener(this);
            llRP18.setOnClickListener(this);
            llRP19.setOnClickListener(this);
            llRP20.setOnClickListener(this);

            //disable RP steps
            llRP01.setEnabled(false);
            // All twenty RP rows begin disabled, so none of them responds to a tap when the view
            // is first shown.
            llRP02.setEnabled(false);
            llRP03.setEnabled(false);
            llRP04.setEnabled(false);
            llRP05.setEnabled(false);
            llRP06.setEnabled(false);
            llRP07.setEnabled(false);
            llRP08.setEnabled(false);
            llRP09.setEnabled(false);
            llRP10.setEnabled(false);
            llRP11.setEnabled(false);
            llRP12.setEnabled(false);
            llRP13.setEnabled(false);
            llRP14.setEnabled(false);
            llRP15.setEnabled(false);
            llRP16.setEnabled(false);
            llRP17.setEnabled(false);
            llRP18.setEnabled(false);
            llRP19.setEnabled(false);
            llRP20.setEnabled(false);

            //arraylist
            llRPList.add(llRP01);
            // Appending in numbered order makes index i of llRPList the row for step i+1. For
            // example, index 0 is llRP01 and index 19 is llRP20. Reordering these calls would
            // change which row a given index addresses.
            llRPList.add(llRP02);
            llRPList.add(llRP03);
            llRPList.add(llRP04);
            llRPList.add(llRP05);
            llRPList.add(llRP06);
            llRPList.add(llRP07);
            llRPList.add(llRP08);
            llRPList.add(llRP09);
            llRPList.add(llRP10);
            llRPList.add(llRP11);
            llRPList.add(llRP12);
            llRPList.add(llRP13);
            llRPList.add(llRP14);
            llRPList.add(llRP15);
            llRPList.add(llRP16);
            llRPList.add(llRP17);
            llRPList.add(llRP18);
            llRPList.add(llRP19);
            llRPList.add(llRP20);
        }

        //HD step: init LinearLayout: plus minus button
        {
            // HD rows follow the same steps as the RP rows: bound in order, given the shared
            // listener, disabled, then appended to llHDList in step order.
            llHD01 = (LinearLayout) view.findViewById(R.id.ll_HD01);
            llHD02 = (LinearLayout) view.findViewById(R.id.ll_HD02);
            llHD03 = (LinearLayout) view.findViewById(R.id.ll_HD03);
            llHD04 = (LinearLayout) view.findViewById(R.id.ll_HD04);
            llHD05 = (LinearLayout) view.findViewById(R.id.ll_HD05);
            llHD06 = (LinearLayout) view.findViewById(R.id.ll_HD06);
            llHD07 = (LinearLayout) view.findViewById(R.id.ll_HD07);
            llHD08 = (LinearLayout) view.findViewById(R.id.ll_HD08);
            llHD09 = (LinearLayout) view.findViewById(R.id.ll_HD09);
            llHD10 = (LinearLayout) view.findViewById(R.id.ll_HD10);
            llHD11 = (LinearLayout) view.findViewById(R.id.ll_HD11);
            llHD12 = (LinearLayout) view.findViewById(R.id.ll_HD12);
            llHD13 = (LinearLayout) view.findViewById(R.id.ll_HD13);
            llHD14 = (LinearLayout) view.findViewById(R.id.ll_HD14);
            llHD15 = (LinearLayout) view.findViewById(R.id.ll_HD15);
            llHD16 = (LinearLayout) view.findViewById(R.id.ll_HD16);
            llHD17 = (LinearLayout) view.findViewById(R.id.ll_HD17);
            llHD18 = (LinearLayout) view.findViewById(R.id.ll_HD18);
            llHD19 = (LinearLayout) view.findViewById(R.id.ll_HD19);
            llHD20 = (LinearLayout) view.findViewById(R.id.ll_HD20);

            //HD step click listeners
            llHD01.setOnClickListener(this);
            // The shared listener means onClick also receives HD row clicks and has to separate
            // them from RP and main-button clicks.
            llHD02.setOnClickListener(this);
            llHD03.setOnClickListener(this);
            llHD04.setOnClickListener(this);
            llHD05.setOnClickListener(this);
            llHD06.setOnClickListener(this);
            llHD07.setOnClickListener(this);
            llHD08.setOnClickListener(this);
            llHD09.setOnClickListener(this);
            llHD10.setOnClickListener(this);
            llHD11.setOnClickListener(this);
            llHD12.setOnClickListener(this);
            llHD13.setOnClickListener(this);
            llHD14.setOnClickListener(this);
            llHD15.setOnClickListener(this);
            llHD16.setOnClickListener(this);
            llHD17.setOnClickListener(this);
            llHD18.setOnClickListener(this);
            llHD19.setOnClickListener(this);
            llHD20.setOnClickListener(this);

            //disable HD steps
            llHD01.setEnabled(false);
            // All twenty HD rows start disabled, matching the RP rows.
            llHD02.setEnabled(false);
            llHD03.setEnabled(false);
            llHD04.setEnabled(false);
            llHD05.setEnabled(false);
            llHD06.setEnabled(false);
            llHD07.setEnabled(false);
            llHD08.setEnabled(false);
            llHD09.setEnabled(false);
            llHD10.setEnabled(false);
            llHD11.setEnabled(false);
            llHD12.setEnabled(false);
            llHD13.setEnabled(false);
            llHD14.setEnabled(false);
            llHD15.setEnabled(false);
            llHD16.setEnabled(false);
            llHD17.setEnabled(false);
            llHD18.setEnabled(false);
            llHD19.setEnabled(false);
            llHD20.setEnabled(false);

            //arraylist
            llHDList.add(llHD01);
            // Index i of llHDList is HD step i+1. For example, index 4 holds llHD05.
            llHDList.add(llHD02);
            llHDList.add(llHD03);
            llHDList.add(llHD04);
            llHDList.add(llHD05);
            llHDList.add(llHD06);
            llHDList.add(llHD07);
            llHDList.add(llHD08);
            llHDList.add(llHD09);
            llHDList.add(llHD10);
            llHDList.add(llHD11);
            llHDList.add(llHD12);
            llHDList.add(llHD13);
            llHDList.add(llHD14);
            llHDList.add(llHD15);
            llHDList.add(llHD16);
            llHDList.add(llHD17);
            llHDList.add(llHD18);
            llHDList.add(llHD19);
            llHDList.add(llHD20);
        }

        //temp-start-point: init textview
        {
            // The PH01 labels and the holding-time and trigger-temp labels are looked up but not
            // put into any list. Code reaches them only through these fields.
            tvPH01Temp = (TextView) view.findViewById(R.id.tv_ph01_temp);
            tvPH01Heat = (TextView) view.findViewById(R.id.tv_ph01_heat);

            tvHoldingTime = (TextView) view.findViewById(R.id.tv_holding_time);
            tvTriggerTemp = (TextView) view.findViewById(R.id.tv_trigger_temp);
        }

        //RP step: init textview value and arraylist
        {
            // Temperature labels are bound in step order, 01 through 20, including tvRP20Temp for
            // the twentieth row.
            tvRP01Temp = (TextView) view.findViewById(R.id.tv_rp01_temp);
            tvRP02Temp = (TextView) view.findViewById(R.id.tv_rp02_temp);
            tvRP03Temp = (TextView) view.findViewById(R.id.tv_rp03_temp);
            tvRP04Temp = (TextView) view.findViewById(R.id.tv_rp04_temp);
            tvRP05Temp = (TextView) view.findViewById(R.id.tv_rp05_temp);
            tvRP06Temp = (TextView) view.findViewById(R.id.tv_rp06_temp);
            tvRP07Temp = (TextView) view.findViewById(R.id.tv_rp07_temp);
            tvRP08Temp = (TextView) view.findViewById(R.id.tv_rp08_temp);
            tvRP09Temp = (TextView) view.findViewById(R.id.tv_rp09_temp);
            tvRP10Temp = (TextView) view.findViewById(R.id.tv_rp10_temp);
            tvRP11Temp = (TextView) view.findViewById(R.id.tv_rp11_temp);
            tvRP12Temp = (TextView) view.findViewById(R.id.tv_rp12_temp);
            tvRP13Temp = (TextView) view.findViewById(R.id.tv_rp13_temp);
            tvRP14Temp = (TextView) view.findViewById(R.id.tv_rp14_temp);
            tvRP15Temp = (TextView) view.findViewById(R.id.tv_rp15_temp);
            tvRP16Temp = (TextView) view.findViewById(R.id.tv_rp16_temp);
            tvRP17Temp = (TextView) view.findViewById(R.id.tv_rp17_temp);
            tvRP18Temp = (TextView) view.findViewById(R.id.tv_rp18_temp);
            tvRP19Temp = (TextView) view.findViewById(R.id.tv_rp19_temp);
            tvRP20Temp = (TextView) view.findViewById(R.id.tv_rp20_temp);

            //set textview into arraylist
            tvRPTempList.add(tvRP01Temp);
            // Temperature labels go into tvRPTempList in step order, so index i matches llRPList
            // at index i. For example, index 2 holds tvRP03Temp, which belongs to llRP03.
            tvRPTempList.add(tvRP02Temp);
            tvRPTempList.add(tvRP03Temp);
            tvRPTempList.add(tvRP04Temp);
            tvRPTempList.add(tvRP05Temp);
            tvRPTempList.add(tvRP06Temp);
            tvRPTempList.add(tvRP07Temp);
            tvRPTempList.add(tvRP08Temp);
            tvRPTempList.add(tvRP09Temp);
            tvRPTempList.add(tvRP10Temp);
            tvRPTempList.add(tvRP11Temp);
            tvRPTempList.add(tvRP12Temp);
            tvRPTempList.add(tvRP13Temp);
            tvRPTempList.add(tvRP14Temp);
            tvRPTempList.add(tvRP15Temp);
            tvRPTempList.add(tvRP16Temp);
            tvRPTempList.add(tvRP17Temp);
            tvRPTempList.add(tvRP18Temp);
            tvRPTempList.add(tvRP19Temp);
            tvRPTempList.add(tvRP20Temp);

            // Heat labels are bound in the same 01 to 20 order as the temperature labels.
            tvRP01Heat = (TextView) view.findViewById(R.id.tv_rp01_heat);
            tvRP02Heat = (TextView) view.findViewById(R.id.tv_rp02_heat);
            tvRP03Heat = (TextView) view.findViewById(R.id.tv_rp03_heat);
            tvRP04Heat = (TextView) view.findViewById(R.id.tv_rp04_heat);
            tvRP05Heat = (TextView) view.findViewById(R.id.tv_rp05_heat);
            tvRP06Heat = (TextView) view.findViewById(R.id.tv_rp06_heat);
            tvRP07Heat = (TextView) view.findViewById(R.id.tv_rp07_heat);
            tvRP08Heat = (TextView) view.findViewById(R.id.tv_rp08_heat);
            tvRP09Heat = (TextView) view.findViewById(R.id.tv_rp09_heat);
            tvRP10Heat = (TextView) view.findViewById(R.id.tv_rp10_heat);
            tvRP11Heat = (TextView) view.findViewById(R.id.tv_rp11_heat);
            tvRP12Heat = (TextView) view.findViewById(R.id.tv_rp12_heat);
            tvRP13Heat = (TextView) view.findViewById(R.id.tv_rp13_heat);
            tvRP14Heat = (TextView) view.findViewById(R.id.tv_rp14_heat);
            tvRP15Heat = (TextView) view.findViewById(R.id.tv_rp15_heat);
            tvRP16Heat = (TextView) view.findViewById(R.id.tv_rp16_heat);
            tvRP17Heat = (TextView) view.findViewById(R.id.tv_rp17_heat);
            tvRP18Heat = (TextView) view.findViewById(R.id.tv_rp18_heat);
            tvRP19Heat = (TextView) view.findViewById(R.id.tv_rp19_heat);
            tvRP20Heat = (TextView) view.findViewById(R.id.tv_rp20_heat);

            //set textview into arraylist
            tvRPHeatList.add(tvRP01Heat);
            // Filling tvRPHeatList in the same order gives three parallel lists: one index covers
            // the row, its temperature and its heat for a single step. For example, index 9 is
            // llRP10, tvRP10Temp and tvRP10Heat.
            tvRPHeatList.add(tvRP02Heat);
            tvRPHeatList.add(tvRP03Heat);
            tvRPHeatList.add(tvRP04Heat);
            tvRPHeatList.add(tvRP05Heat);
            tvRPHeatList.add(tvRP06Heat);
            tvRPHeatList.add(tvRP07Heat);
            tvRPHeatList.add(tvRP08Heat);
            tvRPHeatList.add(tvRP09Heat);
            tvRPHeatList.add(tvRP10Heat);
            tvRPHeatList.add(tvRP11Heat);
            tvRPHeatList.add(tvRP12Heat);
            tvRPHeatList.add(tvRP13Heat);
            tvRPHeatList.add(tvRP14Heat);
            tvRPHeatList.add(tvRP15Heat);
            tvRPHeatList.add(tvRP16Heat);
            tvRPHeatList.add(tvRP17Heat);
            tvRPHeatList.add(tvRP18Heat);
            tvRPHeatList.add(tvRP19Heat);
            tvRPHeatList.add(tvRP20Heat);
        }

        //HD step: init textview value and arraylist
        {
            // HD time labels are bound in step order, following the same pattern as the RP
            // temperature labels.
            tvHD01Time = (TextView) view.findViewById(R.id.tv_hd01_time);
            tvHD02Time = (TextView) view.findViewById(R.id.tv_hd02_time);
            tvHD03Time = (TextView) view.findViewById(R.id.tv_hd03_time);
            tvHD04Time = (TextView) view.findViewById(R.id.tv_hd04_time);
            tvHD05Time = (TextView) view.findViewById(R.id.tv_hd05_time);
            tvHD06Time = (TextView) view.findViewById(R.id.tv_hd06_time);
            tvHD07Time = (TextView) view.findViewById(R.id.tv_hd07_time);
            tvHD08Time = (TextView) view.findViewById(R.id.tv_hd08_time);
            tvHD09Time = (TextView) view.findViewById(R.id.tv_hd09_time);
            tvHD10Time = (TextView) view.findViewById(R.id.tv_hd10_time);
            tvHD11Time = (TextView) view.findViewById(R.id.tv_hd11_time);
            tvHD12Time = (TextView) view.findViewById(R.id.tv_hd12_time);
            tvHD13Time = (TextView) view.findViewById(R.id.tv_hd13_time);
            tvHD14Time = (TextView) view.findViewById(R.id.tv_hd14_time);
            tvHD15Time = (TextView) view.findViewById(R.id.tv_hd15_time);
            tvHD16Time = (TextView) view.findViewById(R.id.tv_hd16_time);
            tvHD17Time = (TextView) view.findViewById(R.id.tv_hd17_time);
            tvHD18Time = (TextView) view.findViewById(R.id.tv_hd18_time);
            tvHD19Time = (TextView) view.findViewById(R.id.tv_hd19_time);
            tvHD20Time = (TextView) view.findViewById(R.id.tv_hd20_time);

            // tvHDTimeList lines up index for index with llHDList. For example, index 0 is
            // tvHD01Time, the label for llHD01.
            tvHDTimeList.add(tvHD01Time);
            tvHDTimeList.add(tvHD02Time);
            tvHDTimeList.add(tvHD03Time);
            tvHDTimeList.add(tvHD04Time);
            tvHDTimeList.add(tvHD05Time);
            tvHDTimeList.add(tvHD06Time);
            tvHDTimeList.add(tvHD07Time);
            tvHDTimeList.add(tvHD08Time);
            tvHDTimeList.add(tvHD09Time);
            tvHDTimeList.add(tvHD10Time);
            tvHDTimeList.add(tvHD11Time);
            tvHDTimeList.add(tvHD12Time);
            tvHDTimeList.add(tvHD13Time);
            tvHDTimeList.add(tvHD14Time);
            tvHDTimeList.add(tvHD15Time);
            tvHDTimeList.add(tvHD16Time);
            tvHDTimeList.add(tvHD17Time);
            tvHDTimeList.add(tvHD18Time);
            tvHDTimeList.add(tvHD19Time);
            tvHDTimeList.add(tvHD20Time);

            // HD heat labels are bound in the same step order as the time labels.
            tvHD01Heat = (TextView) view.findViewById(R.id.tv_hd01_heat);
            tvHD02Heat = (TextView) view.findViewById(R.id.tv_hd02_heat);
            tvHD03Heat = (TextView) view.findViewById(R.id.tv_hd03_heat);
            tvHD04Heat = (TextView) view.findViewById(R.id.tv_hd04_heat);
            tvHD05Heat = (TextView) view.findViewById(R.id.tv_hd05_heat);
            tvHD06Heat = (TextView) view.findViewById(R.id.tv_hd06_heat);
            tvHD07Heat = (TextView) view.findViewById(R.id.tv_hd07_heat);
            tvHD08Heat = (TextView) view.findViewById(R.id.tv_hd08_heat);
            tvHD09Heat = (TextView) view.findViewById(R.id.tv_hd09_heat);
            tvHD10Heat = (TextView) view.findViewById(R.id.tv_hd10_heat);
            tvHD11Heat = (TextView) view.findViewById(R.id.tv_hd11_heat);
            tvHD12Heat = (TextView) view.findViewById(R.id.tv_hd12_heat);
            tvHD13Heat = (TextView) view.findViewById(R.id.tv_hd13_heat);
            tvHD14Heat = (TextView) view.findViewById(R.id.tv_hd14_heat);
            tvHD15Heat = (TextView) view.findViewById(R.id.tv_hd15_heat);
            tvHD16Heat = (TextView) view.findViewById(R.id.tv_hd16_heat);
            tvHD17Heat = (TextView) view.findViewById(R.id.tv_hd17_heat);
            tvHD18Heat = (TextView) view.findViewById(R.id.tv_hd18_heat);
            tvHD19Heat = (TextView) view.findViewById(R.id.tv_hd19_heat);
            tvHD20Heat = (TextView) view.findViewById(R.id.tv_hd20_heat);

            // This completes the parallel HD lists, so index 19 of llHDList, tvHDTimeList and
            // tvHDHeatList all refer to step 20.
            tvHDHeatList.add(tvHD01Heat);
            tvHDHeatList.add(tvHD02Heat);
            tvHDHeatList.add(tvHD03Heat);
            tvHDHeatList.add(tvHD04Heat);
            tvHDHeatList.add(tvHD05Heat);
            tvHDHeatList.add(tvHD06Heat);
            tvHDHeatList.add(tvHD07Heat);
            tvHDHeatList.add(tvHD08Heat);
            tvHDHeatList.add(tvHD09Heat);
            tvHDHeatList.add(tvHD10Heat);
            tvHDHeatList.add(tvHD11Heat);
            tvHDHeatList.add(tvHD12Heat);
            tvHDHeatList.add(tvHD13Heat);
            tvHDHeatList.add(tvHD14Heat);
            tvHDHeatList.add(tvHD15Heat);
            tvHDHeatList.add(tvHD16Heat);
            tvHDHeatList.add(tvHD17Heat);
            tvHDHeatList.add(tvHD18Heat);
            tvHDHeatList.add(tvHD19Heat);
            tvHDHeatList.add(tvHD20Heat);
        }

        //log panel init
        {
            //init textview
            tvProfileName = (TextView) view.findViewById(R.id.tv_profile_name);
            // Log panel views are bound last and only for display. None of them gets a listener, a
            // tag or an enabled state here, so their text stays as the layout defines it until
            // other code sets it.
            tvTotalTime = (TextView) view.findViewById(R.id.tv_totaltime);
            tvDevelopTime = (TextView) view.findViewById(R.id.tv_devtime);
            tvDTR = (TextView) view.findViewById(R.id.tv_dtr);
            tvRoR = (TextView) view.findViewById(R.id.tv_ror);
            tvBeanTemp = (TextView) view.findViewById(R.id.tv_bean_temp);
            tvDrumTemp = (TextView) view.findViewById(R.id.tv_drum_temp);
            tvTP = (TextView) view.findViewById(R.id.tv_tp);
            tvBatchWeight1 = (TextView) view.findViewById(R.id.tv_batch_weight1);
            tvBatchWeight2 = (TextView) view.findViewById(R.id.tv_batch_weight2);
            tvLoss = (TextView) view.findViewById(R.id.tv_loss);
            tvBeanPurchase = (TextView) view.findViewById(R.id.tv_bean_purchase);
            tvTemp = (TextView) view.findViewById(R.id.tv_temp);
            tvHumidity = (TextView) view.findViewById(R.id.tv_humidity);
            tvRoastDate = (TextView) view.findViewById(R.id.tv_roast_date);
            tvSelfRoastScore = (TextView) view.findViewById(R.id.tv_self_roasting_score);
            tvAgtron = (TextView) view.findViewById(R.id.tv_agtron);
            // Looked up as an ImageView rather than a TextView. It must be an ImageView in both
            // layouts, or the cast throws ClassCastException.
            ivAgtron = (ImageView) view.findViewById(R.id.iv_agtron);
            tvCuppingScore = (TextView) view.findViewById(R.id.tv_cupping_score);
            tvCuppingDate = (TextView) view.findViewById(R.id.tv_cupping_date);
            tvCuppingNotes = (TextView) view.findViewById(R.id.tv_cupping_notes);
            tvAroma = (TextView) view.findViewById(R.id.tv_aroma);
            tvTaste = (TextView) view.findViewById(R.id.tv_taste);
        }

        // Cleared only after every view and list has been bound, so each newly created view starts
        // with this flag set to false.
        isUpdateStepData = false;
        // The view is returned unattached, and the framework places it in container.
        return view;
    }
}

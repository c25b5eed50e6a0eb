/*
 * Shows a dimmed screen with up to two circular SeekArc dials, sets their ranges, labels and
 * enabled states from keywords in the incoming "title" extra, and hands the edited values back to
 * the caller. onCreate first ties each dial to a value TextView that mirrors its progress. It then
 * reads the title, item1, item2 and temp_unit extras, configures the dials by title, and seeds
 * text and progress last. Apply returns the shown texts plus the unit with RESULT_OK, while Cancel
 * finishes without setting a result.
 */
package com.veldalix.ceroffee.ceroffeepro;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.triggertrap.seekarc.SeekArc;

public class SeekBarCircleActivity extends AppCompatActivity {
    TextView tvTitle;
    RelativeLayout llItem1;
    TextView tvItem1;
    SeekArc sbItem1Value;
    TextView tvItem1Value;
    RelativeLayout llItem2;
    TextView tvItem2;
    SeekArc sbItem2Value;
    TextView tvItem2Value;
    Button btnCancel;
    Button btnApply;

    /**
     * Bounds picked per title branch in onCreate; every branch that sets them starts the range at
     * 0.
     */
    int item1Min;
    int item1Max;

    int item2Min;
    int item2Max;

    /**
     * Unit letter from the caller, "C" when absent; "F" switches the temperature maxima and the
     * letter is passed back unchanged on Apply.
     */
    String tempUnit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Dims whatever lies behind this window with a dim amount of 0.7.
        WindowManager.LayoutParams WMLP = new WindowManager.LayoutParams();
        WMLP.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        WMLP.dimAmount = 0.7f;
        getWindow().setAttributes(WMLP);

        int size = getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK;

        // Large screens use portrait, smaller ones landscape
        switch (size) {
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                setContentView(R.layout.activity_seek_bar_circle);
                break;
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                setContentView(R.layout.activity_seek_bar_circle);
                break;
            // Normal, small and undefined sizes all land here; every branch inflates the same
            // layout and only the orientation differs.
            default:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                setContentView(R.layout.activity_seek_bar_circle);
                break;
        }

        tvTitle = (TextView)findViewById(R.id.tv_title);

        llItem1 = (RelativeLayout)findViewById(R.id.ll_item1);

        tvItem1 = (TextView)findViewById(R.id.tv_item1);

        tvItem1Value = (TextView)findViewById(R.id.tv_item1_value);

        sbItem1Value = (SeekArc)findViewById(R.id.sb_item1_value);
        // Keeps the number under dial 1 equal to its progress; Apply returns that text, not the
        // dial itself.
        sbItem1Value.setOnSeekArcChangeListener(new SeekArc.OnSeekArcChangeListener() {
            @Override
            public void onProgressChanged(SeekArc seekArc, int i, boolean b) {
                tvItem1Value.setText(String.valueOf(i));
            }

            @Override
            public void onStartTrackingTouch(SeekArc seekArc) {

            }

            @Override
            public void onStopTrackingTouch(SeekArc seekArc) {

            }
        });

        llItem2 = (RelativeLayout)findViewById(R.id.ll_item2);

        tvItem2 = (TextView)findViewById(R.id.tv_item2);

        tvItem2Value = (TextView)findViewById(R.id.tv_item2_value);

        sbItem2Value = (SeekArc)findViewById(R.id.sb_item2_value);
        sbItem2Value.setOnSeekArcChangeListener(new SeekArc.OnSeekArcChangeListener() {
            @Override
            public void onProgressChanged(SeekArc seekArc, int i, boolean b) {
                tvItem2Value.setText(String.valueOf(i));
            }

            @Override
            public void onStartTrackingTouch(SeekArc seekArc) {

            }

            @Override
            public void onStopTrackingTouch(SeekArc seekArc) {

            }
        });

        btnCancel = (Button)findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing without setResult leaves the caller with RESULT_CANCELED and no data.
                finish();
            }
        });

        btnApply = (Button)findViewById(R.id.btn_apply);
        btnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns the texts shown under the dials plus the title and unit as received, so
                // a hidden item still echoes the value the caller sent.
                Intent intent = new Intent();
                intent.putExtra("title", tvTitle.getText().toString());
                intent.putExtra("item1", tvItem1Value.getText().toString());
                intent.putExtra("item2", tvItem2Value.getText().toString());
                intent.putExtra("temp_unit", tempUnit);
                setResult(Activity.RESULT_OK, intent);

                finish();
            }
        });

        // Missing extras fall back to an empty title, "0" for both items and Celsius, so every
        // later step works on a non-null string.
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        if (title == null) {
            title = "";
        }

        String textItem1 = intent.getStringExtra("item1");
        if (textItem1 == null) {
            textItem1 = "0";
        }

        String textItem2 = intent.getStringExtra("item2");
        if (textItem2 == null) {
            textItem2 = "0";
        }

        tempUnit = intent.getStringExtra("temp_unit");
        if (tempUnit == null) {
            tempUnit = "C";
        }

        GlobalApplication.DEBUG.d("-----------------------tempUnit:"+tempUnit);

        // Branches are tried in order with contains, so a title holding several keywords takes the
        // first match: one with both "HOLDING" and "PH" gets the time-only layout. A title
        // matching none keeps the inflated labels and dial maxima.
        if (title.contains("HOLDING")) {
            // Holding uses only dial 1, as a time from 0 to 3600, and hides the second item.
            item1Min = 0;
            item1Max = 3600;

            tvItem1.setText(getResources().getString(R.string.time).toUpperCase());
            sbItem1Value.setMax(item1Max);

            llItem2.setVisibility(View.GONE);
        } else if (title.contains("TRIGGER")) {
            llItem1.setVisibility(View.GONE);

            item2Min = 0;
            item2Max = 200;
            // 200 Celsius is 200 * 9 / 5 + 32 = 392 Fahrenheit, so the range tops out at the same
            // temperature in either unit.
            if (tempUnit.equals("F")) {
                item2Max = 392;
            }

            tvItem2.setText(getResources().getString(R.string.temp).toUpperCase()+"(\u00b0"+tempUnit+")");
            sbItem2Value.setMax(item2Max);
        } else if (title.contains("PH")) {
            item1Min = 0;
            item1Max = 200;
            if (tempUnit.equals("F")) {
                item1Max = 392;
            }

            item2Min = 0;
            item2Max = 100;

            tvItem1.setText(getResources().getString(R.string.temp).toUpperCase()+"(\u00b0"+tempUnit+")");
            sbItem1Value.setMax(item1Max);

            tvItem2.setText(getResources().getString(R.string.heat).toUpperCase()+"(%)");
            sbItem2Value.setMax(100);

            // The heat dial is visible but disabled here, so its incoming value passes through to
            // the result unchanged; RP below enables both.
            tvItem1Value.setEnabled(true);
            sbItem1Value.setEnabled(true);
            tvItem2Value.setEnabled(false);
            sbItem2Value.setEnabled(false);
        } else if (title.contains("RP")) {
            item1Min = 0;
            item1Max = 220;
            // 220 Celsius converts to 220 * 9 / 5 + 32 = 428 Fahrenheit.
            if (tempUnit.equals("F")) {
                item1Max = 428;
            }

            item2Min = 0;
            item2Max = 100;

            tvItem1.setText(getResources().getString(R.string.temp).toUpperCase()+"(\u00b0"+tempUnit+")");
            sbItem1Value.setMax(item1Max);

            tvItem2.setText(getResources().getString(R.string.heat).toUpperCase()+"(%)");
            sbItem2Value.setMax(100);

            tvItem1Value.setEnabled(true);
            sbItem1Value.setEnabled(true);
            tvItem2Value.setEnabled(true);
            sbItem2Value.setEnabled(true);
        } else if (title.contains("HD")) {
            // HD treats dial 1 as a time from 0 to 600 and, like PH, locks the heat dial.
            item1Min = 0;
            item1Max = 600;

            item2Min = 0;
            item2Max = 100;

            tvItem1.setText(getResources().getString(R.string.time).toUpperCase());
            sbItem1Value.setMax(item1Max);

            tvItem2.setText(getResources().getString(R.string.heat).toUpperCase()+"(%)");
            sbItem2Value.setMax(100);

            tvItem1Value.setEnabled(true);
            sbItem1Value.setEnabled(true);
            tvItem2Value.setEnabled(false);
            sbItem2Value.setEnabled(false);
        }

        // Seeding runs after each branch has set the maxima. Both item strings must be decimal
        // integers because Integer.valueOf parses them.
        tvTitle.setText(title);
        tvItem1Value.setText(textItem1);
        sbItem1Value.setProgress(Integer.valueOf(textItem1));
        tvItem2Value.setText(textItem2);
        sbItem2Value.setProgress(Integer.valueOf(textItem2));
    }

}

/*
 * Edits one heat percentage from 0 to 100 on a circular SeekArc dial and returns it to the caller.
 * The dial's listener writes every progress change into a value TextView, and Apply sends that
 * text with the title under RESULT_OK. onCreate wires the views first and seeds the title and
 * value from the launching intent last.
 */
package com.veldalix.ceroffee.ceroffeepro;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.triggertrap.seekarc.SeekArc;

public class SeekBarCsCircleActivity extends AppCompatActivity {
    TextView tvTitle;
    TextView tvItem1;
    TextView tvItem1Value;
    SeekArc sbItem1Value;
    Button btnCancel;
    Button btnApply;

    int item1Min;
    int item1Max;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int size = getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK;

        // Large screens use portrait, smaller ones landscape
        switch (size) {
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                setContentView(R.layout.activity_seek_bar_cs_circle);
                break;
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                setContentView(R.layout.activity_seek_bar_cs_circle);
                break;
            default:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                setContentView(R.layout.activity_seek_bar_cs_circle);
                break;
        }

        tvTitle = (TextView)findViewById(R.id.tv_title);

        tvItem1 = (TextView)findViewById(R.id.tv_item1);

        tvItem1Value = (TextView)findViewById(R.id.tv_item1_value);

        // Keeps the shown number equal to the dial's progress; this dial is the only way to change
        // the value here.
        sbItem1Value = (SeekArc)findViewById(R.id.sb_item1_value);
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

        btnCancel = (Button)findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing without setResult leaves the caller with RESULT_CANCELED.
                finish();
            }
        });

        btnApply = (Button)findViewById(R.id.btn_apply);
        btnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The value is returned as the displayed string, not as a number.
                Intent intent = new Intent();
                intent.putExtra("title", tvTitle.getText().toString());
                intent.putExtra("item1", tvItem1Value.getText().toString());

                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        if (title == null) {
            title = "";
        }

        // A missing item defaults to "0"; a present one must be a decimal integer for the parse at
        // the end of onCreate.
        String textItem1 = intent.getStringExtra("item1");
        if (textItem1 == null) {
            textItem1 = "0";
        }

        // The range is fixed at 0 to 100 whatever the title, and the dial maximum is set before
        // the seeded progress.
        item1Min = 0;
        item1Max = 100;

        tvItem1.setText(getResources().getString(R.string.heat).toUpperCase()+"(%)");
        sbItem1Value.setMax(100);


        // The text is set directly as well as through the dial, so it shows the incoming value
        // even before any drag.
        tvTitle.setText(title);
        tvItem1Value.setText(textItem1);
        sbItem1Value.setProgress(Integer.valueOf(textItem1));
    }
}

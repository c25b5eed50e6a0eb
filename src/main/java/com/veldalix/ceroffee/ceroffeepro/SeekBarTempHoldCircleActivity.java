/*
 * Edits one integer value, item2, on a circular SeekArc while showing a temperature that is
 * refreshed once a second. The arc is the only control for the value. Its listener copies the
 * progress into tvItem2Value, and Apply returns the title, the latest temperature and that value
 * with RESULT_OK. A Timer thread reads "bean_temp" from shared preferences each second and passes
 * it through handler to the main thread, which writes it into tvItem1Value until onDestroy cancels
 * the timer.
 */
package com.veldalix.ceroffee.ceroffeepro;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.triggertrap.seekarc.SeekArc;

import java.util.Timer;
import java.util.TimerTask;

public class SeekBarTempHoldCircleActivity extends AppCompatActivity {
    TextView tvTitle;
    TextView tvItem1;
    TextView tvItem1Value;
    TextView tvItem2;
    TextView tvItem2Value;
    SeekArc sbItem2Value;
    Button btnCancel;
    Button btnApply;
    SharedPreferences preferences;
    Timer timer;

    int item2Min;
    int item2Max;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Masking keeps only the size bits; large and extra-large screens get portrait, all others
        // landscape, and every branch uses the same layout.
        int screenSize = getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK;

        // 竖屏适配
        if(screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setContentView(R.layout.activity_seek_bar_temphold_circle);
        }
        else if(screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setContentView(R.layout.activity_seek_bar_temphold_circle);
        }
        else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            setContentView(R.layout.activity_seek_bar_temphold_circle);
        }

        //绑定各个控件
        tvTitle = (TextView)findViewById(R.id.tv_title);
        tvItem1 = (TextView) findViewById(R.id.tv_item1);
        tvItem1Value = (TextView) findViewById(R.id.tv_item1_value);

        tvItem2 = (TextView) findViewById(R.id.tv_item2);
        tvItem2Value = (TextView)findViewById(R.id.tv_item2_value);

        sbItem2Value = (SeekArc)findViewById(R.id.sb_item2_value);
        sbItem2Value.setOnSeekArcChangeListener(new SeekArc.OnSeekArcChangeListener() {
            @Override
            public void onProgressChanged(SeekArc seekArc, int progress, boolean fromUser) {
                // Copies every progress change, from touch or from setProgress, into the label
                // that Apply reads.
                tvItem2Value.setText(String.valueOf(progress));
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
            public void onClick(View v) {
                // Finishes without setResult, so the caller gets RESULT_CANCELED with no data.
                SeekBarTempHoldCircleActivity.this.finish();
            }
        });

        btnApply = (Button)findViewById(R.id.btn_apply);
        btnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns the values under the same keys they arrived with. item1 holds the last
                // temperature the timer displayed.
                Intent intent = new Intent();
                intent.putExtra("title", tvTitle.getText().toString());
                intent.putExtra("item1", tvItem1Value.getText().toString());
                intent.putExtra("item2", tvItem2Value.getText().toString());
                setResult(Activity.RESULT_OK, intent);
                SeekBarTempHoldCircleActivity.this.finish();
            }
        });

        //处理传入数据，并显示
        Intent intent = getIntent();
        // Missing extras fall back to an empty title, "0" for both values and C for the unit.
        String title = intent.getStringExtra("title");
        if(title == null)
            title = "";
        String item1 = intent.getStringExtra("item1");
        if(item1 == null)
            item1 = "0";
        String item2 = intent.getStringExtra("item2");
        if(item2 == null)
            item2 = "0";
        String tempUnit = intent.getStringExtra("temp_unit");
        if(tempUnit == null)
            tempUnit = "C";

        // Only titles containing "RP" get the unit labels and the 600 maximum; otherwise the
        // layout's labels and range stay in place.
        if (title.contains("RP")) {
            item2Min = 0;
            item2Max = 600;
            tvItem1.setText(getResources().getString(R.string.temp).toUpperCase() + "(°"+tempUnit+")");
            tvItem2.setText(getResources().getString(R.string.time).toUpperCase()+"("+ getResources().getString(R.string.sec) + ")");
            // Set before setProgress below, so the passed-in value is applied against the 600
            // range.
            sbItem2Value.setMax(600);
        }

        tvTitle.setText(title);
        tvItem1Value.setText(item1);
        tvItem2Value.setText(item2);
        // item2 must be a decimal integer string for Integer.valueOf.
        sbItem2Value.setProgress(Integer.valueOf(item2));

        preferences = getSharedPreferences("CEROFFEE_PREF", MODE_PRIVATE);
        // Runs the first poll at once and then every 1000 ms off the main thread. The reading
        // therefore reaches the views only through handler, as message 1 with the temperature in
        // arg1; a missing key reads as 0.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                int temp = preferences.getInt("bean_temp", 0);
                android.os.Message message = handler.obtainMessage(1, temp, 0);
                handler.sendMessage(message);
            }
        }, 0, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further ticks; a message that is already queued may still be handled.
        timer.cancel();
    }

    /**
     * A field initializer creates it before onCreate starts the timer, on the main thread that
     * builds the activity. Each message 1 replaces the item1 value that was passed in.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 1) {
                tvItem1Value.setText(String.valueOf(msg.arg1));
            }
        }
    };
}

/*
 * Edits one integer value, item2, while showing a temperature that is refreshed once a second,
 * then returns both values to the caller. The value can be changed with a seek bar, with plus and
 * minus buttons, or by typing it into a numeric dialog. The caller supplies the title, item1,
 * item2 and temp_unit extras. Every change goes through the seek bar, whose listener copies the
 * progress into tvItem2Value; Apply reads the value from there. A Timer thread reads "bean_temp"
 * from shared preferences and passes it through handler to the main thread, which writes it into
 * tvItem1Value until onDestroy cancels the timer.
 */
package com.veldalix.ceroffee.ceroffeepro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Timer;
import java.util.TimerTask;

public class SeekBarTempHoldActivity extends AppCompatActivity {
    TextView tvTitle;
    TextView tvItem1;
    TextView tvItem1Value;
    TextView tvItem2;
    TextView tvItem2Value;
    ImageView ivItem2Minus;
    SeekBar sbItem2Value;
    ImageView ivItem2Plus;
    Button btnCancel;
    Button btnApply;
    SharedPreferences preferences;
    /**
     * Created in onCreate and cancelled in onDestroy. Its thread only reads preferences and posts
     * to handler; it never touches views.
     */
    Timer timer;

    /**
     * Inclusive bounds used by the dialog and the plus and minus buttons. They stay at Java's
     * default of 0 unless the title contains "RP", which sets them to 0 and 600.
     */
    int item2Min;
    int item2Max;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Masking keeps only the size bits of screenLayout, so the result can be compared with the
        // SCREENLAYOUT_SIZE constants.
        int screenSize = getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK;

        // 竖屏适配
        if(screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            // Large and extra-large screens are locked to portrait and all other sizes to
            // landscape; every branch loads the same layout.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setContentView(R.layout.activity_seek_bar_temphold);
        }
        else if(screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setContentView(R.layout.activity_seek_bar_temphold);
        }
        else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            setContentView(R.layout.activity_seek_bar_temphold);
        }

        //绑定各个控件
        tvTitle = (TextView)findViewById(R.id.tv_title);
        tvItem1 = (TextView) findViewById(R.id.tv_item1);
        tvItem1Value = (TextView) findViewById(R.id.tv_item1_value);

        tvItem2 = (TextView) findViewById(R.id.tv_item2);
        tvItem2Value = (TextView)findViewById(R.id.tv_item2_value);
        // Tapping the value opens a numeric dialog prefilled with the current value.
        tvItem2Value.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(SeekBarTempHoldActivity.this);
                builder.setTitle(getResources().getString(R.string.input_data));
                builder.setMessage(getResources().getString(R.string.input_data_message));
                final EditText input = new EditText(SeekBarTempHoldActivity.this);
                input.setInputType(InputType.TYPE_CLASS_NUMBER); //设置输入法为数字
                input.setText(tvItem2Value.getText().toString());
                Editable etText = input.getText();
                // Puts the cursor after the prefilled digits, so typing appends instead of
                // inserting at the start.
                Selection.setSelection(etText, etText.length());
                builder.setView(input);

                // 添加"确定"按钮
                builder.setPositiveButton(getResources().getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Empty input only shows a hint. A number within the bounds is
                                // passed to the seek bar, and the bar's listener then updates
                                // tvItem2Value, so the label is not set directly here.
                                String time = input.getText().toString();
                                if(time.isEmpty()) {
                                    Toast.makeText(SeekBarTempHoldActivity.this, getResources().getString(R.string.input_data_message), Toast.LENGTH_SHORT).show();
                                } else {
                                    // Input is limited to digits, so a digit string too long for
                                    // int is treated as above the maximum.
                                    int val;
                                    try {
                                        val = Integer.valueOf(time);
                                    } catch (NumberFormatException e) {
                                        val = Integer.MAX_VALUE;
                                    }
                                    // Example with the RP bounds: entering 650 shows the
                                    // greater-than-max toast and leaves the value unchanged, while
                                    // entering 45 moves the bar to 45.
                                    if(val < item2Min) {
                                        Toast.makeText(SeekBarTempHoldActivity.this, getResources().getString(R.string.less_than_min), Toast.LENGTH_SHORT).show();
                                    } else if(val > item2Max) {
                                        Toast.makeText(SeekBarTempHoldActivity.this, getResources().getString(R.string.greater_than_max), Toast.LENGTH_SHORT).show();
                                    } else {
                                        sbItem2Value.setProgress(val);
                                    }
                                }
                            }
                        });
                // 添加取消按钮
                builder.setNegativeButton(getResources().getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {                            }
                        });
                builder.show();
            }
        });
        ivItem2Minus = (ImageView)findViewById(R.id.iv_item2_minus);
        ivItem2Minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the current value back from the label. At the lower bound the click is
                // ignored: with a minimum of 0, a value of 0 stays 0, while 5 becomes 4 on both
                // the label and the bar.
                int val = Integer.valueOf(tvItem2Value.getText().toString());
                if(val > item2Min) {
                    val--;
                    tvItem2Value.setText(String.valueOf(val));
                    sbItem2Value.setProgress(val);
                }
            }
        });

        sbItem2Value = (SeekBar)findViewById(R.id.sb_item2_value);
        sbItem2Value.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Keeps the label in step with each progress change, whether it comes from
                // dragging or from this class's setProgress calls, so the label holds what Apply
                // returns.
                tvItem2Value.setText(String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });


        ivItem2Plus = (ImageView)findViewById(R.id.iv_item2_plus);
        ivItem2Plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the minus button: with a maximum of 600, a value of 599 becomes 600 and
                // any further click is ignored.
                int val = Integer.valueOf(tvItem2Value.getText().toString());
                if(val < item2Max) {
                    val++;
                    tvItem2Value.setText(String.valueOf(val));
                    sbItem2Value.setProgress(val);
                }
            }
        });

        btnCancel = (Button)findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes without calling setResult, so the caller gets RESULT_CANCELED with no
                // data.
                SeekBarTempHoldActivity.this.finish();
            }
        });

        btnApply = (Button)findViewById(R.id.btn_apply);
        btnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns all three values as strings under the keys the activity was started
                // with. item1 is the temperature the timer last displayed, not necessarily the one
                // passed in.
                Intent intent = new Intent();
                intent.putExtra("title", tvTitle.getText().toString());
                intent.putExtra("item1", tvItem1Value.getText().toString());
                intent.putExtra("item2", tvItem2Value.getText().toString());
                setResult(Activity.RESULT_OK, intent);
                SeekBarTempHoldActivity.this.finish();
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

        // Only titles containing "RP" get the bounds, the unit labels and the 600 maximum. For
        // other titles the labels and the maximum stay as the layout defines them.
        if (title.contains("RP")) {
            item2Min = 0;
            item2Max = 600;
            // Produces labels such as the upper-cased temperature string followed by (°C), and the
            // upper-cased time string followed by the seconds unit in parentheses.
            tvItem1.setText(getResources().getString(R.string.temp).toUpperCase() + "(°"+tempUnit+")");
            tvItem2.setText(getResources().getString(R.string.time).toUpperCase()+"("+ getResources().getString(R.string.sec) + ")");
            // The maximum is set before the progress below, so a passed-in value of up to 600 is
            // not clamped to the bar's previous maximum.
            sbItem2Value.setMax(600);
        }

        tvTitle.setText(title);
        tvItem1Value.setText(item1);
        tvItem2Value.setText(item2);
        // item2 must be a decimal integer string here. SeekBar clamps the progress into 0 to max,
        // and if the progress changes the listener rewrites the label with the clamped value.
        sbItem2Value.setProgress(Integer.valueOf(item2));

        preferences = getSharedPreferences("CEROFFEE_PREF", MODE_PRIVATE);
        // Runs the first poll at once and then every 1000 ms on the Timer's own thread. Views may
        // only be changed on the main thread, so each reading goes through handler as message 1
        // with the temperature in arg1.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // A missing key reads as 0, and 0 is then displayed.
                int temp = preferences.getInt("bean_temp", 0);
                android.os.Message message = handler.obtainMessage(1, temp, 0);
                handler.sendMessage(message);
            }
        }, 0, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further ticks so the timer thread no longer posts to this activity's views; a
        // message that is already queued may still be handled.
        timer.cancel();
    }

    /**
     * Created by a field initializer, so it already exists when onCreate starts the timer. It is
     * bound to the looper of the thread that builds the activity, which is the main thread.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Only what 1 is handled. Each tick replaces the item1 text, so the value passed in is
            // shown only until the first reading arrives, which is almost immediately.
            if(msg.what == 1) {
                tvItem1Value.setText(String.valueOf(msg.arg1));
            }
        }
    };
}

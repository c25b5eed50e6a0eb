/*
 * Shows a dimmed, dialog-style screen for editing one or two whole-number settings, each through a
 * seek bar, minus and plus buttons, and a typed-number dialog opened by tapping the value. The
 * incoming title extra picks the mode: a substring match sets each row's label, range and seek bar
 * maximum and hides or disables rows, with temperature ranges widened when the unit is "F". The
 * seek bar listeners copy every progress change into the value text views, which the buttons read
 * back and Apply returns. Apply sends title, item1, item2 and temp_unit back as strings with
 * RESULT_OK, while Cancel finishes without setting a result.
 */
package com.veldalix.ceroffee.ceroffeepro;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

public class SeekBarActivity extends AppCompatActivity {

    TextView tvTitle;
    LinearLayout llItem1;
    TextView tvItem1;
    TextView tvItem1Value;
    ImageView ivItem1Minus;
    SeekBar sbItem1Value;
    ImageView ivItem1Plus;
    LinearLayout llItem2;
    TextView tvItem2;
    TextView tvItem2Value;
    ImageView ivItem2Minus;
    SeekBar sbItem2Value;
    ImageView ivItem2Plus;
    Button btnCancel;
    Button btnApply;

    /**
     * Ranges for the two rows, set by the mode chosen in onCreate; when no mode matches they stay
     * 0, so plus never raises a value and any typed value other than 0 is refused.
     */
    int item1Min, item1Max;
    int item2Min, item2Max;
    /**
     * Temperature unit from the caller, defaulting to "C"; only an exact "F" switches to the
     * Fahrenheit ranges, and the unit is returned unchanged on Apply.
     */
    String tempUnit;

    SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A fresh LayoutParams replaces the window attributes, keeping the dim-behind flag with
        // the screen behind dimmed by a factor of 0.7.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.7f;

        getWindow().setAttributes(params);

        // Large and extra-large screens are locked to portrait and smaller ones to landscape; all
        // three branches use the same layout.
        switch (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) {
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                setContentView(R.layout.activity_seek_bar);
                break;
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                setContentView(R.layout.activity_seek_bar);
                break;
            default:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                setContentView(R.layout.activity_seek_bar);
                break;
        }

        tvTitle = (TextView)findViewById(R.id.tv_title);

        llItem1 = (LinearLayout)findViewById(R.id.ll_item1);
        tvItem1 = (TextView)findViewById(R.id.tv_item1);
        tvItem1Value = (TextView)findViewById(R.id.tv_item1_value);
        tvItem1Value.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(SeekBarActivity.this);
                builder.setTitle(getResources().getString(R.string.input_data));
                builder.setMessage(getResources().getString(R.string.input_data_message));

                final EditText input = new EditText(SeekBarActivity.this);
                // Number input allows only digits, and the current value is prefilled with the
                // cursor at its end so it can be edited in place.
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setText(tvItem1Value.getText().toString());
                input.setSelection(input.getText().length());
                builder.setView(input);
                builder.setPositiveButton(getResources().getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String inputStr = input.getText().toString();
                        // An empty entry only shows a reminder toast and changes nothing.
                        if (inputStr.isEmpty()) {
                            Toast.makeText(SeekBarActivity.this,
                                    getResources().getString(R.string.input_data_message),
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            // The numeric input type keeps signs and decimals out, but a very long
                            // digit string still overflows int and is treated as above the maximum.
                            int inputValue;
                            try {
                                inputValue = Integer.valueOf(inputStr);
                            } catch (NumberFormatException e) {
                                inputValue = Integer.MAX_VALUE;
                            }

                            // Out-of-range entries are refused with a toast and leave the value
                            // unchanged; with HOLDING's maximum of 3600, typing 4000 shows the
                            // greater_than_max message.
                            if (inputValue < item1Min) {
                                Toast.makeText(SeekBarActivity.this, getResources().getString(R.string.less_than_min),
                                        Toast.LENGTH_SHORT).show();
                            } else if (inputValue > item1Max) {
                                Toast.makeText(SeekBarActivity.this, getResources().getString(R.string.greater_than_max),
                                        Toast.LENGTH_SHORT).show();
                            } else {
                                // Setting a different progress fires onProgressChanged, which
                                // writes the new number into tvItem1Value, so the text view needs
                                // no separate update here.
                                sbItem1Value.setProgress(inputValue);
                            }
                        }
                    }
                });
                builder.setNegativeButton(
                        getResources().getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.show();
            }
        });

        ivItem1Minus = (ImageView)findViewById(R.id.iv_item1_minus);
        ivItem1Minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text view, not the seek bar, holds the value the buttons read; it must
                // contain an integer or parsing throws.
                int value = Integer.valueOf(tvItem1Value.getText().toString());
                // Steps down by one only while above the minimum, so at 0 with a minimum of 0 the
                // tap does nothing.
                if (value > item1Min) {
                    value--;
                    tvItem1Value.setText(String.valueOf(value));
                    sbItem1Value.setProgress(value);
                }
            }
        });

        // The click listeners above read sbItem1Value only when tapped, by which time this field
        // is set.
        sbItem1Value = (SeekBar)findViewById(R.id.sb_item1_value);
        sbItem1Value.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Mirrors every progress change, whether from dragging, the buttons or the typed
                // dialog, into the text view that Apply returns.
                tvItem1Value.setText(String.valueOf(i));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        ivItem1Plus = (ImageView)findViewById(R.id.iv_item1_plus);
        ivItem1Plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int value = Integer.valueOf(tvItem1Value.getText().toString());
                // Steps up by one only while below the maximum, so in HOLDING mode a value of 3600
                // stays 3600.
                if (value < item1Max) {
                    value++;
                    tvItem1Value.setText(String.valueOf(value));
                    sbItem1Value.setProgress(value);
                }
            }
        });

        llItem2 = (LinearLayout)findViewById(R.id.ll_item2);

        tvItem2 = (TextView)findViewById(R.id.tv_item2);

        tvItem2Value = (TextView)findViewById(R.id.tv_item2_value);
        // Same typed-entry dialog as the first row, checked against item2Min and item2Max; in PH
        // and HD mode this view is disabled, so the dialog cannot be opened.
        tvItem2Value.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(SeekBarActivity.this);
                builder.setTitle(getResources().getString(R.string.input_data));
                builder.setMessage(getResources().getString(R.string.input_data_message));

                final EditText input = new EditText(SeekBarActivity.this);
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setText(tvItem2Value.getText().toString());
                input.setSelection(input.getText().length());
                builder.setView(input);
                builder.setPositiveButton(getResources().getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String inputStr = input.getText().toString();
                                if (inputStr.isEmpty()) {
                                    Toast.makeText(SeekBarActivity.this,
                                            getResources().getString(R.string.input_data_message),
                                            Toast.LENGTH_SHORT).show();
                                } else {
                                    int inputValue;
                                    try {
                                        inputValue = Integer.valueOf(inputStr);
                                    } catch (NumberFormatException e) {
                                        inputValue = Integer.MAX_VALUE;
                                    }

                                    if (inputValue < item2Min) {
                                        Toast.makeText(SeekBarActivity.this, getResources().getString(R.string.less_than_min),
                                                Toast.LENGTH_SHORT).show();
                                    } else if (inputValue > item2Max) {
                                        Toast.makeText(SeekBarActivity.this, getResources().getString(R.string.greater_than_max),
                                                Toast.LENGTH_SHORT).show();
                                    } else {
                                        sbItem2Value.setProgress(inputValue);
                                    }
                                }
                            }
                        });
                builder.setNegativeButton(
                        getResources().getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                builder.show();
            }
        });

        ivItem2Minus = (ImageView)findViewById(R.id.iv_item2_minus);
        ivItem2Minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int value = Integer.valueOf(tvItem2Value.getText().toString());
                // Same one-step decrement as the first row, bounded by item2Min.
                if (value > item2Min) {
                    value--;
                    tvItem2Value.setText(String.valueOf(value));
                    sbItem2Value.setProgress(value);
                }
            }
        });

        sbItem2Value = (SeekBar)findViewById(R.id.sb_item2_value);
        // Keeps tvItem2Value in step with the second seek bar, as for the first row.
        sbItem2Value.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                tvItem2Value.setText(String.valueOf(i));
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
            public void onClick(View view) {
                int value = Integer.valueOf(tvItem2Value.getText().toString());
                // Bounded by item2Max, so in TRIGGER mode with unit F a value of 392 cannot go
                // higher.
                if (value < item2Max) {
                    value++;
                    tvItem2Value.setText(String.valueOf(value));
                    sbItem2Value.setProgress(value);
                }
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
                Intent intent = new Intent();
                // Values go back as the strings shown in the text views, including the row hidden
                // in HOLDING or TRIGGER mode, which still carries its incoming value or "0".
                intent.putExtra("title", tvTitle.getText().toString());
                intent.putExtra("item1", tvItem1Value.getText().toString());
                intent.putExtra("item2", tvItem2Value.getText().toString());
                intent.putExtra("temp_unit", tempUnit);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // Missing extras fall back to an empty title, "0" for both values and "C" for the unit.
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        if (title == null) {
            title = "";
        }

        String item1 = intent.getStringExtra("item1");
        if (item1 == null) {
            item1 = "0";
        }

        String item2 = intent.getStringExtra("item2");
        if(item2 == null) {
            item2 = "0";
        }

        tempUnit = intent.getStringExtra("temp_unit");
        if(tempUnit == null) {
            tempUnit = "C";
        }

        // Logs the unit in effect after defaulting.
        GlobalApplication.DEBUG.d(
                "-----------------------tempUnit:" + tempUnit);
        // Modes are matched by substring in this order and the first match wins, so a title
        // containing both PH and HD gets the PH ranges; an empty title matches none.
        if(title.contains("HOLDING")) {
            // HOLDING edits only a time from 0 to 3600 in the first row and hides the second row.
            item1Min = 0;
            item1Max = 3600;
            tvItem1.setText(getResources().getString(R.string.time).toUpperCase());
            sbItem1Value.setMax(item1Max);
            llItem2.setVisibility(View.GONE);
        } else if(title.contains("TRIGGER")) {
            // TRIGGER hides the first row and edits a temperature from 0 to 200, or 0 to 392 in
            // Fahrenheit, since 200 degrees C times 9/5 plus 32 is 392.
            llItem1.setVisibility(View.GONE);
            item2Min = 0;
            item2Max = 200;
            if(tempUnit.equals("F")) item2Max = 392;
            tvItem2.setText(
                    getResources().getString(R.string.temp).toUpperCase() + "(°" + tempUnit + ")");
            sbItem2Value.setMax(item2Max);
        } else if(title.contains("PH")) {
            // PH edits a temperature up to 200 C or 392 F in the first row and shows a heat
            // percentage from 0 to 100 that cannot be changed here.
            item1Min = 0;
            item1Max = 200;
            if(tempUnit.equals("F")) item1Max = 392;

            item2Min = 0;
            item2Max = 100;

            tvItem1.setText(getResources().getString(R.string.temp).toUpperCase() + "(°" + tempUnit + ")");
            sbItem1Value.setMax(item1Max);
            tvItem2.setText(getResources().getString(R.string.heat).toUpperCase() + "(%)");
            sbItem2Value.setMax(item2Max);

            tvItem1Value.setEnabled(true);
            sbItem1Value.setEnabled(true);
            ivItem1Minus.setEnabled(true);
            ivItem1Plus.setEnabled(true);

            // Disabled views deliver no clicks and a disabled seek bar ignores drags; the second
            // row's buttons are also hidden.
            tvItem2Value.setEnabled(false);
            sbItem2Value.setEnabled(false);
            ivItem2Minus.setVisibility(View.INVISIBLE);
            ivItem2Plus.setVisibility(View.INVISIBLE);
        } else if (title.contains("RP")) {
            // RP lets both rows be edited, with a temperature up to 220 C or 428 F (220 times 9/5
            // plus 32) and heat from 0 to 100.
            item1Min = 0;
            item1Max = 220;
            if(tempUnit.equals("F")) item1Max = 428;
            item2Min = 0;
            item2Max = 100;

            tvItem1.setText(getResources().getString(R.string.temp).toUpperCase() + "(°" + tempUnit + ")");
            sbItem1Value.setMax(item1Max);
            tvItem2.setText(getResources().getString(R.string.heat).toUpperCase() + "(%)");
            sbItem2Value.setMax(item2Max);

            tvItem1Value.setEnabled(true);
            sbItem1Value.setEnabled(true);
            ivItem1Minus.setEnabled(true);
            ivItem1Plus.setEnabled(true);

            tvItem2Value.setEnabled(true);
            sbItem2Value.setEnabled(true);
            ivItem2Minus.setEnabled(true);
            ivItem2Plus.setEnabled(true);
        } else if (title.contains("HD")) {
            // HD edits a time from 0 to 600 and shows heat from 0 to 100 with its row disabled.
            item1Min = 0;
            item1Max = 600;

            item2Min = 0;
            item2Max = 100;

            tvItem1.setText(getResources().getString(R.string.time).toUpperCase());
            sbItem1Value.setMax(item1Max);
            tvItem2.setText(getResources().getString(R.string.heat).toUpperCase() + "(%)");
            sbItem2Value.setMax(item2Max);

            tvItem1Value.setEnabled(true);
            sbItem1Value.setEnabled(true);
            ivItem1Minus.setEnabled(true);
            ivItem1Plus.setEnabled(true);

            // Here the second row's buttons stay visible but, being disabled, ignore taps.
            tvItem2Value.setEnabled(false);
            sbItem2Value.setEnabled(false);
            ivItem2Minus.setEnabled(false);
            ivItem2Plus.setEnabled(false);
        }

        // The text is set before the progress: when a value equals the seek bar's current progress
        // no change event fires, so this text is what shows; otherwise the listener rewrites it
        // with the same number.
        tvTitle.setText(title);
        tvItem1Value.setText(item1);
        // Both values must be integer strings or Integer.valueOf throws; setProgress clamps to the
        // range 0 through the seek bar maximum, and when that changes the progress the listener
        // shows the clamped number.
        sbItem1Value.setProgress(Integer.valueOf(item1));
        tvItem2Value.setText(item2);
        sbItem2Value.setProgress(Integer.valueOf(item2));
    }
}

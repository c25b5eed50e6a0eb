/*
 * Edits one heat percentage from 0 to 100 with a linear SeekBar and returns it to the caller. The
 * bar's change listener writes every progress change into a number TextView, and that text is the
 * working value. The minus and plus icons read it back and step it by one, and tapping the number
 * opens a dialog for typing an exact value. onCreate wires these views, then seeds the title and
 * value from the launching intent. Apply returns the title and the shown number with RESULT_OK,
 * while Cancel finishes without a result.
 */
package com.veldalix.ceroffee.ceroffeepro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

public class SeekBarCsActivity extends AppCompatActivity {
    TextView tvTitle;
    TextView tvItem1;
    TextView tvItem1Value;
    ImageView ivItem1Minus;
    SeekBar sbItem1Value;
    ImageView ivItem1Plus;
    Button btnCancel;
    Button btnApply;

    /**
     * Bounds for the heat value, fixed at 0 and 100 in onCreate; the dialog and the minus and plus
     * buttons check against them.
     */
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
                setContentView(R.layout.activity_seek_bar_cs);
                break;
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                setContentView(R.layout.activity_seek_bar_cs);
                break;
            default:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                setContentView(R.layout.activity_seek_bar_cs);
                break;
        }

        tvTitle = (TextView)findViewById(R.id.tv_title);

        tvItem1 = (TextView)findViewById(R.id.tv_item1);

        tvItem1Value = (TextView)findViewById(R.id.tv_item1_value);
        // Tapping the number opens a dialog to type an exact value, prefilled with the current
        // text and with the cursor placed at its end.
        tvItem1Value.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(SeekBarCsActivity.this);
                builder.setTitle(getResources().getString(R.string.input_data));
                builder.setMessage(getResources().getString(R.string.input_data_message));

                final EditText input = new EditText(SeekBarCsActivity.this);
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setText(tvItem1Value.getText().toString());
                input.setSelection(input.getText().length());
                builder.setView(input);

                builder.setPositiveButton(getResources().getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                String inputStr = input.getText().toString();
                                // An empty entry only shows a hint toast; the dialog still closes
                                // and the value stays as it was.
                                if (inputStr.isEmpty()) {
                                    Toast.makeText(SeekBarCsActivity.this,
                                            getResources().getString(R.string.input_data_message),
                                            Toast.LENGTH_SHORT).show();
                                } else {
                                    int setTemp;
                                    try {
                                        // Digits too large for an int fail to parse and become
                                        // Integer.MAX_VALUE, so "99999999999" reaches the
                                        // greater-than-max toast instead of throwing.
                                        setTemp = Integer.valueOf(inputStr);
                                    } catch (NumberFormatException e) {
                                        setTemp = Integer.MAX_VALUE;
                                    }
                                    if (setTemp < item1Min) {
                                        Toast.makeText(SeekBarCsActivity.this,
                                                getResources().getString(R.string.less_than_min),
                                                Toast.LENGTH_SHORT).show();
                                    } else if (setTemp > item1Max) {
                                        Toast.makeText(SeekBarCsActivity.this,
                                                getResources().getString(R.string.greater_than_max),
                                                Toast.LENGTH_SHORT).show();
                                    } else {
                                        // Only the bar is set, and its change listener then
                                        // rewrites the number text. Values outside 0 to 100 change
                                        // nothing.
                                        sbItem1Value.setProgress(setTemp);
                                    }
                                }
                            }
                        });

                // The cancel handler is empty, so the dialog just dismisses.
                builder.setNegativeButton(getResources().getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                            }
                        });

                builder.show();
            }
        });


        ivItem1Minus = (ImageView)findViewById(R.id.iv_item1_minus);
        ivItem1Minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the current value back from the text, so the text must always hold an
                // integer. At the minimum of 0 the tap does nothing; otherwise the text and the
                // bar both move, so 37 becomes 36.
                int oldTemp = Integer.valueOf(tvItem1Value.getText().toString());
                if (oldTemp > item1Min) {
                    oldTemp -= 1;
                    tvItem1Value.setText(String.valueOf(oldTemp));
                    sbItem1Value.setProgress(oldTemp);
                }
            }
        });

        sbItem1Value = (SeekBar)findViewById(R.id.sb_item1_value);
        // Mirrors bar progress into the number text, which is the value Apply returns and the
        // value the buttons step from.
        sbItem1Value.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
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
                int oldTemp = Integer.valueOf(tvItem1Value.getText().toString());
                // Stops at the maximum, so 100 stays 100 while 99 becomes 100.
                if (oldTemp < item1Max) {
                    oldTemp += 1;
                    tvItem1Value.setText(String.valueOf(oldTemp));
                    sbItem1Value.setProgress(oldTemp);
                }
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
                // Returns the title as received and the shown number as a string under "item1".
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

        // Heat is always a percentage here, whatever the title says.
        item1Min = 0;
        item1Max = 100;

        tvItem1.setText(getResources().getString(R.string.heat).toUpperCase()+"(%)");
        sbItem1Value.setMax(100);


        // The bar's maximum is set before its progress so the initial value is held within 0 to
        // 100.
        tvTitle.setText(title);
        tvItem1Value.setText(textItem1);
        sbItem1Value.setProgress(Integer.valueOf(textItem1));
    }
}

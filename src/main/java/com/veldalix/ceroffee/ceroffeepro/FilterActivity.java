/*
 * Shows a dimmed, dialog-like screen for picking one machine model and at most one sort order. The
 * model boxes behave like a radio group and the four sort boxes like a group that can also be left
 * empty. The screen starts from the "model" and "weight" int extras of the launching intent. Apply
 * returns the same two keys with RESULT_OK. Cancel finishes without setting a result, so the
 * caller gets RESULT_CANCELED.
 */
package com.veldalix.ceroffee.ceroffeepro;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;

public class FilterActivity extends AppCompatActivity {
    Button btnCancel;
    Button btnApply;

    CheckBox cbModelAll;
    CheckBox cbModel800;
    CheckBox cbModel1600;
    CheckBox cbBatchAsc;
    CheckBox cbBatchDesc;
    CheckBox cbEjectTempAsc;
    CheckBox cbEjectTempDesc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A fresh LayoutParams replaces the window attributes; FLAG_DIM_BEHIND with dimAmount 0.7,
        // on a 0 to 1 scale, darkens whatever lies behind this window.
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.7f;
        getWindow().setAttributes(params);
        // Only the size bits of screenLayout are kept. Large and xlarge screens lock to portrait
        // and every other size locks to landscape, and all three cases inflate the same layout.
        int size = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        switch(size) {
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                this.setContentView(R.layout.activity_filter);
                break;

            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                this.setContentView(R.layout.activity_filter);
                break;

            default:
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                this.setContentView(R.layout.activity_filter);
        }
        // Each model listener forces its own box back on after the click has toggled it. Clicking
        // an already checked model box therefore leaves it checked, so exactly one model stays
        // selected.
        cbModelAll = (CheckBox)findViewById(R.id.cb_model_all);
        cbModelAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbModelAll.setChecked(true);
                cbModel800.setChecked(false);
                cbModel1600.setChecked(false);
            }
        });
        cbModel800 = (CheckBox)findViewById(R.id.cb_model_800);
        cbModel800.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbModelAll.setChecked(false);
                cbModel800.setChecked(true);
                cbModel1600.setChecked(false);
            }
        });
        cbModel1600 = (CheckBox)findViewById(R.id.cb_model_1600);
        cbModel1600.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbModelAll.setChecked(false);
                cbModel800.setChecked(false);
                cbModel1600.setChecked(true);
            }
        });

        cbBatchAsc = (CheckBox)findViewById(R.id.cb_batch_asc);
        cbBatchDesc = (CheckBox)findViewById(R.id.cb_batch_desc);
        cbEjectTempAsc = (CheckBox)findViewById(R.id.cb_ejectTemp_asc);
        cbEjectTempDesc = (CheckBox)findViewById(R.id.cb_ejectTemp_desc);

        // Sort listeners only clear the other three boxes. Clicking a checked sort box unchecks
        // it, which leaves no sort order selected and makes Apply report weight 0.
        cbBatchAsc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbBatchDesc.setChecked(false);
                cbEjectTempAsc.setChecked(false);
                cbEjectTempDesc.setChecked(false);
            }
        });

        cbBatchDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbBatchAsc.setChecked(false);
                cbEjectTempAsc.setChecked(false);
                cbEjectTempDesc.setChecked(false);
            }
        });

        cbEjectTempAsc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbBatchAsc.setChecked(false);
                cbBatchDesc.setChecked(false);
                cbEjectTempDesc.setChecked(false);
            }
        });

        cbEjectTempDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbBatchAsc.setChecked(false);
                cbBatchDesc.setChecked(false);
                cbEjectTempAsc.setChecked(false);
            }
        });

        btnCancel = (Button)findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnApply = (Button)findViewById(R.id.btn_apply);
        btnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Encodes the selection as small ints for the caller: model 0 for all, 1 for the
                // 800 box, 2 for the 1600 box.
                Intent intent = new Intent();
                int m;
                // If no model box is checked, which can happen after an out-of-range "model"
                // extra, the result falls back to 0.
                if(cbModelAll.isChecked())
                    m =0;
                else if(cbModel800.isChecked())
                    m =1;
                else if(cbModel1600.isChecked())
                    m =2;
                else
                    m =0;
                int w;
                // The first checked box in this order wins, giving 1 to 4, or 0 when none is
                // checked.
                if(cbBatchAsc.isChecked())
                    w=1;
                else if(cbBatchDesc.isChecked())
                    w=2;
                else if(cbEjectTempAsc.isChecked())
                    w=3;
                else if(cbEjectTempDesc.isChecked())
                    w=4;
                else
                    w=0;

                // These keys match the ones read from getIntent below, so a caller can pass a
                // previous result back in to reopen the screen with the same choices.
                intent.putExtra("model", m);
                intent.putExtra("weight", w);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // Listeners are already attached, but setChecked from code does not fire OnClickListener,
        // so restoring the state here does not run the exclusivity handlers.
        Intent intent = getIntent();
        int m = intent.getIntExtra("model", 0);
        switch (m) {
            case 1:
                cbModelAll.setChecked(false);
                cbModel800.setChecked(true);
                cbModel1600.setChecked(false);
                break;

            case 2:
                cbModelAll.setChecked(false);
                cbModel800.setChecked(false);
                cbModel1600.setChecked(true);
                break;

            case 0:
                cbModelAll.setChecked(true);
                cbModel800.setChecked(false);
                cbModel1600.setChecked(false);
                break;

            // A value outside 0 to 2 leaves all three model boxes unchecked until the user clicks
            // one.
            default:
                cbModelAll.setChecked(false);
                cbModel800.setChecked(false);
                cbModel1600.setChecked(false);
                break;
        }

        int w = intent.getIntExtra("weight", 0);
        switch (w) {
            case 1:
                cbBatchAsc.setChecked(true);
                cbBatchDesc.setChecked(false);
                cbEjectTempAsc.setChecked(false);
                cbEjectTempDesc.setChecked(false);
                break;
            case 2:
                cbBatchAsc.setChecked(false);
                cbBatchDesc.setChecked(true);
                cbEjectTempAsc.setChecked(false);
                cbEjectTempDesc.setChecked(false);
                break;
            case 3:
                cbBatchAsc.setChecked(false);
                cbBatchDesc.setChecked(false);
                cbEjectTempAsc.setChecked(true);
                cbEjectTempDesc.setChecked(false);
                break;
            case 4:
                cbBatchAsc.setChecked(false);
                cbBatchDesc.setChecked(false);
                cbEjectTempAsc.setChecked(false);
                cbEjectTempDesc.setChecked(true);
                break;
            // Only the two batch boxes are cleared here; the eject-temperature boxes keep the
            // state the layout inflates them with.
            case 0:
            default:
                cbBatchAsc.setChecked(false);
                cbBatchDesc.setChecked(false);
                break;
        }
    }

}

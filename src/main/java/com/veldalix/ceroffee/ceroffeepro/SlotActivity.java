/*
 * Works as a picker for program slots 02 to 20 and returns the chosen slot as a command byte. The
 * window dims what lies behind it. Large and xlarge screens lock to portrait, and others lock to
 * landscape. Each of the nineteen buttons takes its label from an intent extra keyed "PRGM nn",
 * falling back to that key text. A tap returns RESULT_OK with a byte extra "item1" and closes the
 * screen.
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

public class SlotActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * One button per slot from 02 to 20; there is no button for slot 01.
     */
    Button btnPrgm02, btnPrgm03, btnPrgm04, btnPrgm05, btnPrgm06, btnPrgm07, btnPrgm08, btnPrgm09, btnPrgm10,
            btnPrgm11, btnPrgm12, btnPrgm13, btnPrgm14, btnPrgm15, btnPrgm16, btnPrgm17, btnPrgm18, btnPrgm19, btnPrgm20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A fresh LayoutParams replaces the window attributes; only the dim flag and amount are
        // set explicitly, and all other attributes take the LayoutParams defaults.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        // 0.7 dims the content behind to 70 percent on the 0 (none) to 1 (black) scale.
        params.dimAmount = 0.7f;
        this.getWindow().setAttributes(params);

        // The three branches differ only in orientation; every branch uses the same layout.
        int screenLayoutSize = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        if (screenLayoutSize == Configuration.SCREENLAYOUT_SIZE_XLARGE)
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setContentView(R.layout.activity_slot);
        }
        else if (screenLayoutSize == Configuration.SCREENLAYOUT_SIZE_LARGE)
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setContentView(R.layout.activity_slot);
        }
        else
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            setContentView(R.layout.activity_slot);
        }

        btnPrgm02 = (Button)findViewById(R.id.btn_prgm02);
        btnPrgm03 = (Button)findViewById(R.id.btn_prgm03);
        btnPrgm04 = (Button)findViewById(R.id.btn_prgm04);
        btnPrgm05 = (Button)findViewById(R.id.btn_prgm05);
        btnPrgm06 = (Button)findViewById(R.id.btn_prgm06);
        btnPrgm07 = (Button)findViewById(R.id.btn_prgm07);
        btnPrgm08 = (Button)findViewById(R.id.btn_prgm08);
        btnPrgm09 = (Button)findViewById(R.id.btn_prgm09);
        btnPrgm10 = (Button)findViewById(R.id.btn_prgm10);
        btnPrgm11 = (Button)findViewById(R.id.btn_prgm11);
        btnPrgm12 = (Button)findViewById(R.id.btn_prgm12);
        btnPrgm13 = (Button)findViewById(R.id.btn_prgm13);
        btnPrgm14 = (Button)findViewById(R.id.btn_prgm14);
        btnPrgm15 = (Button)findViewById(R.id.btn_prgm15);
        btnPrgm16 = (Button)findViewById(R.id.btn_prgm16);
        btnPrgm17 = (Button)findViewById(R.id.btn_prgm17);
        btnPrgm18 = (Button)findViewById(R.id.btn_prgm18);
        btnPrgm19 = (Button)findViewById(R.id.btn_prgm19);
        btnPrgm20 = (Button)findViewById(R.id.btn_prgm20);

        btnPrgm02.setOnClickListener(this);
        btnPrgm03.setOnClickListener(this);
        btnPrgm04.setOnClickListener(this);
        btnPrgm05.setOnClickListener(this);
        btnPrgm06.setOnClickListener(this);
        btnPrgm07.setOnClickListener(this);
        btnPrgm08.setOnClickListener(this);
        btnPrgm09.setOnClickListener(this);
        btnPrgm10.setOnClickListener(this);
        btnPrgm11.setOnClickListener(this);
        btnPrgm12.setOnClickListener(this);
        btnPrgm13.setOnClickListener(this);
        btnPrgm14.setOnClickListener(this);
        btnPrgm15.setOnClickListener(this);
        btnPrgm16.setOnClickListener(this);
        btnPrgm17.setOnClickListener(this);
        btnPrgm18.setOnClickListener(this);
        btnPrgm19.setOnClickListener(this);
        btnPrgm20.setOnClickListener(this);

        // Callers may pass custom labels; any slot whose extra is absent shows its key, e.g. a
        // missing "PRGM 07" labels the button "PRGM 07".
        Intent it = getIntent();

        String prgm02 = it.getStringExtra("PRGM 02");
        if(prgm02 == null)
            btnPrgm02.setText("PRGM 02");
        else
            btnPrgm02.setText(prgm02);

        String prgm03 = it.getStringExtra("PRGM 03");
        if(prgm03 == null)
            btnPrgm03.setText("PRGM 03");
        else
            btnPrgm03.setText(prgm03);

        String prgm04 = it.getStringExtra("PRGM 04");
        if(prgm04 == null)
            btnPrgm04.setText("PRGM 04");
        else
            btnPrgm04.setText(prgm04);

        String prgm05 = it.getStringExtra("PRGM 05");
        if(prgm05 == null)
            btnPrgm05.setText("PRGM 05");
        else
            btnPrgm05.setText(prgm05);

        String prgm06 = it.getStringExtra("PRGM 06");
        if(prgm06 == null)
            btnPrgm06.setText("PRGM 06");
        else
            btnPrgm06.setText(prgm06);

        String prgm07 = it.getStringExtra("PRGM 07");
        if(prgm07 == null)
            btnPrgm07.setText("PRGM 07");
        else
            btnPrgm07.setText(prgm07);

        String prgm08 = it.getStringExtra("PRGM 08");
        if(prgm08 == null)
            btnPrgm08.setText("PRGM 08");
        else
            btnPrgm08.setText(prgm08);

        String prgm09 = it.getStringExtra("PRGM 09");
        if(prgm09 == null)
            btnPrgm09.setText("PRGM 09");
        else
            btnPrgm09.setText(prgm09);

        String prgm10 = it.getStringExtra("PRGM 10");
        if(prgm10 == null)
            btnPrgm10.setText("PRGM 10");
        else
            btnPrgm10.setText(prgm10);

        String prgm11 = it.getStringExtra("PRGM 11");
        if(prgm11 == null)
            btnPrgm11.setText("PRGM 11");
        else
            btnPrgm11.setText(prgm11);

        String prgm12 = it.getStringExtra("PRGM 12");
        if(prgm12 == null)
            btnPrgm12.setText("PRGM 12");
        else
            btnPrgm12.setText(prgm12);

        String prgm13 = it.getStringExtra("PRGM 13");
        if(prgm13 == null)
            btnPrgm13.setText("PRGM 13");
        else
            btnPrgm13.setText(prgm13);

        String prgm14 = it.getStringExtra("PRGM 14");
        if(prgm14 == null)
            btnPrgm14.setText("PRGM 14");
        else
            btnPrgm14.setText(prgm14);

        String prgm15 = it.getStringExtra("PRGM 15");
        if(prgm15 == null)
            btnPrgm15.setText("PRGM 15");
        else
            btnPrgm15.setText(prgm15);

        String prgm16 = it.getStringExtra("PRGM 16");
        if(prgm16 == null)
            btnPrgm16.setText("PRGM 16");
        else
            btnPrgm16.setText(prgm16);

        String prgm17 = it.getStringExtra("PRGM 17");
        if(prgm17 == null)
            btnPrgm17.setText("PRGM 17");
        else
            btnPrgm17.setText(prgm17);

        String prgm18 = it.getStringExtra("PRGM 18");
        if(prgm18 == null)
            btnPrgm18.setText("PRGM 18");
        else
            btnPrgm18.setText(prgm18);

        String prgm19 = it.getStringExtra("PRGM 19");
        if(prgm19 == null)
            btnPrgm19.setText("PRGM 19");
        else
            btnPrgm19.setText(prgm19);

        String prgm20 = it.getStringExtra("PRGM 20");
        if(prgm20 == null)
            btnPrgm20.setText("PRGM 20");
        else
            btnPrgm20.setText(prgm20);
    }

    @Override
    public void onClick(View v) {
        // The byte is 0x42 plus the slot number: PRGM 02 gives 0x44, PRGM 10 gives 0x4c (66 + 10 =
        // 76), PRGM 20 gives 0x56. Each step up in slot number adds one.
        switch (v.getId())
        {
            case R.id.btn_prgm02:
                setResultSlot((byte)0x44);
                break;
            case R.id.btn_prgm03:
                setResultSlot((byte)0x45);
                break;
            case R.id.btn_prgm04:
                setResultSlot((byte)0x46);
                break;
            case R.id.btn_prgm05:
                setResultSlot((byte)0x47);
                break;
            case R.id.btn_prgm06:
                setResultSlot((byte)0x48);
                break;
            case R.id.btn_prgm07:
                setResultSlot((byte)0x49);
                break;
            case R.id.btn_prgm08:
                setResultSlot((byte)0x4a);
                break;
            case R.id.btn_prgm09:
                setResultSlot((byte)0x4b);
                break;
            case R.id.btn_prgm10:
                setResultSlot((byte)0x4c);
                break;
            case R.id.btn_prgm11:
                setResultSlot((byte)0x4d);
                break;
            case R.id.btn_prgm12:
                setResultSlot((byte)0x4e);
                break;
            case R.id.btn_prgm13:
                setResultSlot((byte)0x4f);
                break;
            case R.id.btn_prgm14:
                setResultSlot((byte)0x50);
                break;
            case R.id.btn_prgm15:
                setResultSlot((byte)0x51);
                break;
            case R.id.btn_prgm16:
                setResultSlot((byte)0x52);
                break;
            case R.id.btn_prgm17:
                setResultSlot((byte)0x53);
                break;
            case R.id.btn_prgm18:
                setResultSlot((byte)0x54);
                break;
            case R.id.btn_prgm19:
                setResultSlot((byte)0x55);
                break;
            case R.id.btn_prgm20:
                setResultSlot((byte)0x56);
                break;
            default:
                break;
        }
    }

    /**
     * The slot is stored as a byte extra, so the caller must read "item1" with getByteExtra.
     * Leaving by the back button instead sets no RESULT_OK, so the caller receives RESULT_CANCELED
     * with no data.
     */
    private void setResultSlot(byte slot) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("item1", slot);

        setResult(RESULT_OK, resultIntent);
        // finish() closes the picker right after the result is set, so each launch returns at most
        // one slot.
        finish();
    }
}

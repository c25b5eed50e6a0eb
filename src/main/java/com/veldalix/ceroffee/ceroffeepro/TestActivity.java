/*
 * Test screen with five buttons. Each opens a seekbar editor titled HOLDING, TRIGGER, PH, RP or
 * HD, using fixed sample values "10" and "20" and temperature unit "C". The "seekbar_mode"
 * preference picks the editor: "LINE" or an absent key opens SeekBarActivity, and any other value
 * opens SeekBarCircleActivity. All five launches use request code 1000. When an editor returns OK,
 * the returned title and two items are logged as errors so they stand out.
 */
package com.veldalix.ceroffee.ceroffeepro;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

public class TestActivity extends AppCompatActivity {
    Debug DEBUG = new Debug();

    /**
     * Read on each click, so changing "seekbar_mode" takes effect on the next press without
     * restarting this screen.
     */
    SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_test);

        preferences = getSharedPreferences("CEROFFEE_PREF", Activity.MODE_PRIVATE);

        // The five listeners are identical except for the "title" extra.
        Button seekbarHolding = (Button)findViewById(R.id.seekbar_holding);
        seekbarHolding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = null;

                // The constant sits on the left of equals, so a null mode goes to the circle
                // editor rather than throwing.
                String seekbar_mode = preferences.getString("seekbar_mode", "LINE");
                if("LINE".equals(seekbar_mode))
                    it = new Intent(TestActivity.this, SeekBarActivity.class);
                else
                    it = new Intent(TestActivity.this, SeekBarCircleActivity.class);

                // All values are sent as strings, so the editor must read them with
                // getStringExtra.
                it.putExtra("title", "HOLDING");
                it.putExtra("item1", "10");
                it.putExtra("item2", "20");
                it.putExtra("temp_unit", "C");

                // The shared request code 1000 means onActivityResult can only tell the buttons
                // apart by the "title" the editor returns.
                startActivityForResult(it, 1000);
            }
        });

        Button seekbarTrigger = (Button)findViewById(R.id.seekbar_trigger);
        seekbarTrigger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = null;

                String seekbar_mode = preferences.getString("seekbar_mode", "LINE");
                if("LINE".equals(seekbar_mode))
                    it = new Intent(TestActivity.this, SeekBarActivity.class);
                else
                    it = new Intent(TestActivity.this, SeekBarCircleActivity.class);

                it.putExtra("title", "TRIGGER");
                it.putExtra("item1", "10");
                it.putExtra("item2", "20");
                it.putExtra("temp_unit", "C");

                startActivityForResult(it, 1000);
            }
        });

        Button seekbarPh = (Button)findViewById(R.id.seekbar_ph);
        seekbarPh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = null;

                String seekbar_mode = preferences.getString("seekbar_mode", "LINE");
                if("LINE".equals(seekbar_mode))
                    it = new Intent(TestActivity.this, SeekBarActivity.class);
                else
                    it = new Intent(TestActivity.this, SeekBarCircleActivity.class);

                it.putExtra("title", "PH");
                it.putExtra("item1", "10");
                it.putExtra("item2", "20");
                it.putExtra("temp_unit", "C");

                startActivityForResult(it, 1000);
            }
        });

        Button seekbarRp = (Button)findViewById(R.id.seekbar_rp);
        seekbarRp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = null;

                String seekbar_mode = preferences.getString("seekbar_mode", "LINE");
                if("LINE".equals(seekbar_mode))
                    it = new Intent(TestActivity.this, SeekBarActivity.class);
                else
                    it = new Intent(TestActivity.this, SeekBarCircleActivity.class);

                it.putExtra("title", "RP");
                it.putExtra("item1", "10");
                it.putExtra("item2", "20");
                it.putExtra("temp_unit", "C");

                startActivityForResult(it, 1000);
            }
        });

        Button seekbarHd = (Button)findViewById(R.id.seekbar_hd);
        seekbarHd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = null;

                String seekbar_mode = preferences.getString("seekbar_mode", "LINE");
                if("LINE".equals(seekbar_mode))
                    it = new Intent(TestActivity.this, SeekBarActivity.class);
                else
                    it = new Intent(TestActivity.this, SeekBarCircleActivity.class);

                it.putExtra("title", "HD");
                it.putExtra("item1", "10");
                it.putExtra("item2", "20");
                it.putExtra("temp_unit", "C");

                startActivityForResult(it, 1000);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with another request code or a non-OK result are ignored. data is read without a
        // null check, so an OK result must carry an intent. Extras that are missing or not strings
        // log as "null".
        if(requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            String title = data.getStringExtra("title");
            String settingItem1 = data.getStringExtra("item1");
            String settingItem2 = data.getStringExtra("item2");

            DEBUG.e("===========================");
            DEBUG.e("-----------title:" + title);
            DEBUG.e("-----------item1:" + settingItem1);
            DEBUG.e("-----------item2:" + settingItem2);
        }
    }
}

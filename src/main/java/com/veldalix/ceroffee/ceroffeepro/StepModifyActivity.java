/*
 * Shows the step title from the "title" extra and turns the four button clicks into a result for
 * the calling activity. The three action buttons share setResultAction, which sends the same title
 * back so the caller can match the answer to its step.
 */
package com.veldalix.ceroffee.ceroffeepro;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Asks what to do with one step (extra "title", e.g. "RP05"): insert a step there, replace its
 * values or delete it. Returns RESULT_OK with "title" unchanged and "item1" set to "insert",
 * "replace" or "delete"; Cancel and Back return RESULT_CANCELED.
 */
public class StepModifyActivity extends AppCompatActivity implements View.OnClickListener {
    String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_step_modify);

        // The title is echoed back exactly as it was received.
        title = getIntent().getStringExtra("title");
        TextView tvTitle = (TextView) findViewById(R.id.tv_step_title);
        tvTitle.setText(title);

        Button btn;
        btn = (Button) findViewById(R.id.btn_step_insert);
        btn.setOnClickListener(this);
        btn = (Button) findViewById(R.id.btn_step_replace);
        btn.setOnClickListener(this);
        btn = (Button) findViewById(R.id.btn_step_delete);
        btn.setOnClickListener(this);
        btn = (Button) findViewById(R.id.btn_step_cancel);
        btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_step_insert:
                setResultAction("insert");
                break;
            case R.id.btn_step_replace:
                setResultAction("replace");
                break;
            case R.id.btn_step_delete:
                setResultAction("delete");
                break;
            case R.id.btn_step_cancel:
                // Cancel attaches no data Intent, so the caller gets neither title nor item1.
                setResult(RESULT_CANCELED);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * The result must be set before finish() for it to reach the caller. For example, the delete
     * button yields RESULT_OK with item1 = "delete" and the original title.
     */
    private void setResultAction(String action) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("title", title);
        resultIntent.putExtra("item1", action);
        setResult(RESULT_OK, resultIntent);
        finish();
    }
}

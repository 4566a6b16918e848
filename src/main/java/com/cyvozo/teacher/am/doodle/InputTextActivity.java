/*
 * Builds a one-column screen in code, with an edit field and a done button under it. The field is
 * filled from the "text" extra and drawn in the "color" extra's colour. Pressing done ends the
 * activity with either a cancel result or an OK result that carries both values.
 */
package com.cyvozo.teacher.am.doodle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Text entry for a doodle text: starts with the "text" extra, returns "text" and "color" (the
 * colour given in, unchanged).
 */
public class InputTextActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives 0, and that same 0 is passed back in the OK result.
        int color = getIntent().getIntExtra("color", 0);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText editText = new EditText(this);
        editText.setText(getIntent().getStringExtra("text"));
        editText.setTextColor(color);
        Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(v -> {
            String text = editText.getText().toString();
            // Blank input such as "  " returns RESULT_CANCELED with no extras. Any other input is
            // returned untrimmed.
            if (text.trim().isEmpty()) {
                setResult(RESULT_CANCELED);
            } else {
                setResult(RESULT_OK, new Intent().putExtra("text", text).putExtra("color", color));
            }
            finish();
        });
        layout.addView(editText);
        layout.addView(done);
        setContentView(layout);
    }
}

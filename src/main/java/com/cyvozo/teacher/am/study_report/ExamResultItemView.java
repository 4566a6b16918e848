package com.cyvozo.teacher.am.study_report;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvozo.teacher.am.R;

/**
 * One row of the exam-result form: a label and its value, typed in or set by a picker.
 */
public class ExamResultItemView extends LinearLayout {
    private final EditText etResult;

    public ExamResultItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        inflate(context, R.layout.view_exam_result_item, this);
        etResult = findViewById(R.id.etResult);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExamResultItemView);
        ((TextView) findViewById(R.id.tvLabel)).setText(a.getString(R.styleable.ExamResultItemView_itemLabel));
        etResult.setHint(a.getString(R.styleable.ExamResultItemView_itemHint));
        // Rows filled by a picker pass their taps on to the row's own click listener. The field's
        // movement method would take the touch even when it is not clickable, so it is dropped first.
        if (!a.getBoolean(R.styleable.ExamResultItemView_itemEditable, true)) {
            etResult.setMovementMethod(null);
            etResult.setFocusable(false);
            etResult.setClickable(false);
            etResult.setLongClickable(false);
        }
        a.recycle();
    }

    public EditText getEtResult() {
        return etResult;
    }

    public String getResult() {
        return etResult.getText().toString();
    }

    public void setResult(String result) {
        etResult.setText(result);
    }
}

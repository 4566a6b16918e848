/*
 * Shows one of two rule explanations chosen by the type constant: the title text is set and the
 * matching rule view is made visible, and the positive button dismisses the dialog.
 */
package com.cyvozo.teacher.am.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cyvozo.teacher.am.R;

public class LessonRuleDialog extends Dialog{

    /**
     * Values accepted by the constructor's type argument.
     */
    public static final int TYPE_RULE1 = 1;
    public static final int TYPE_RULE2 = 2;

    public LessonRuleDialog(@NonNull Context context,int type) {
        super(context, R.style.customDialog);
        View rootView = getLayoutInflater().inflate(R.layout.layout_add_lesson_rule,null);
        setContentView(rootView);
        TextView title = rootView.findViewById(R.id.title);
        View rule1 = rootView.findViewById(R.id.rule1);
        View rule2 = rootView.findViewById(R.id.rule2);
        View tvPositive = rootView.findViewById(R.id.tvPositive);

        tvPositive.setOnClickListener(v -> {
            dismiss();
        });

        switch (type) {
            case TYPE_RULE1:
                title.setText("不可与同一个学生连续上课");
                rule1.setVisibility(View.VISIBLE);
                break;
            case TYPE_RULE2:
                title.setText("对于学生开课支持将课程拖动选择");
                rule2.setVisibility(View.VISIBLE);
                break;
            // Any other type leaves the title and both rule views as the layout defines them.
            default:
                break;

        }

    }
}

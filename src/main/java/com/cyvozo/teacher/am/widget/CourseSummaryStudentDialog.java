/*
 * A small dropdown dialog, anchored at the top end of the screen, that lists up to two students
 * for a lesson summary. bindData fills the rows from the first two list entries and colours the
 * entry whose id matches the given studentId. It also stores each row's summary URL and share URL.
 * onClick then reports the tapped row's name, id and URLs to the OnStudentClickListener and
 * dismisses the dialog. bindData calls create() when the views don't exist yet, because onCreate
 * is where they are found.
 */
package com.cyvozo.teacher.am.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.homepage.model.LessonSummaryModel;

import java.util.List;

/**
 * 查看课堂总结时学生选择dialog
 */
public class CourseSummaryStudentDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private TextView tvStudentOne, tvStudentTwo;
    private LinearLayout llStudentOne, llStudentTwo;
    private View dividerView;
    /**
     * Held by reference from bindData. onClick reads entry 0 or 1 from it to get the tapped
     * student's id.
     */
    private List<LessonSummaryModel> lessonSummaries;
    /**
     * Starts null and is set by onClick to the tapped entry's id just before it is passed to the
     * listener. bindData's studentId parameter only drives the highlighting and is not stored
     * here.
     */
    private Integer studentId;
    private String lessonUrlOne, lessonUrlTwo, shareUrlOne, shareUrlTwo;

    public interface OnStudentClickListener {
        void onStudentClick(String studentName, Integer studentId, String lessonUrl, String shareUrl);
    }

    public OnStudentClickListener studentClickListener;

    public void setStudentClickListener(OnStudentClickListener studentClickListener) {
        this.studentClickListener = studentClickListener;
    }

    public CourseSummaryStudentDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public void bindData(List<LessonSummaryModel> data, Integer studentId) {
        // Null or empty data returns early and keeps the rows and URLs from any earlier call.
        if (data == null || data.size() == 0) {
            return;
        }
        this.lessonSummaries = data;
        // create() runs onCreate without showing the dialog, and onCreate is where the row views
        // are found. Without this, a first bind before show() would reach null views.
        if (llStudentOne == null) {
            create();
        }
        if (data.get(0) != null) {
            llStudentOne.setVisibility(View.VISIBLE);
            tvStudentOne.setText(data.get(0).getStudentName());
            // Integer.equals compares by value, so large ids still match. A null studentId
            // argument highlights no row.
            if (data.get(0).getStudentId().equals(studentId)) {
                tvStudentOne.setTextColor(context.getResources().getColor(R.color.common_color));
            } else {
                tvStudentOne.setTextColor(context.getResources().getColor(R.color.title_text_color));
            }
            lessonUrlOne = data.get(0).getLessonSummaryUrl();
            shareUrlOne = data.get(0).getLessonSummaryShareUrl();
        }
        // The second row and the divider become visible only with at least two entries. Otherwise
        // they keep the visibility set by the layout or an earlier bind.
        if (data.size() > 1 && data.get(1) != null) {
            llStudentTwo.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.VISIBLE);
            tvStudentTwo.setText(data.get(1).getStudentName());
            if(data.get(1).getStudentId().equals(studentId)){
                tvStudentTwo.setTextColor(context.getResources().getColor(R.color.common_color));
            }else {
                tvStudentTwo.setTextColor(context.getResources().getColor(R.color.title_text_color));
            }
            lessonUrlTwo = data.get(1).getLessonSummaryUrl();
            shareUrlTwo = data.get(1).getLessonSummaryShareUrl();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textViewStudentOne:
                if (lessonSummaries != null && lessonSummaries.get(0) != null) {
                    studentId = lessonSummaries.get(0).getStudentId();
                }
                if (studentClickListener != null) {
                    studentClickListener.onStudentClick(tvStudentOne.getText().toString(), studentId, lessonUrlOne, shareUrlOne);
                }
                dismiss();
                break;
            case R.id.textViewStudentTwo:
                if (lessonSummaries != null && lessonSummaries.get(1) != null) {
                    studentId = lessonSummaries.get(1).getStudentId();
                }
                if (studentClickListener != null) {
                    studentClickListener.onStudentClick(tvStudentTwo.getText().toString(), studentId, lessonUrlTwo, shareUrlTwo);
                }
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_course_summary_student, null);
        llStudentOne = contentView.findViewById(R.id.ll1);
        llStudentTwo = contentView.findViewById(R.id.ll2);
        tvStudentOne = contentView.findViewById(R.id.textViewStudentOne);
        tvStudentTwo = contentView.findViewById(R.id.textViewStudentTwo);
        dividerView = contentView.findViewById(R.id.dividerView);
        tvStudentOne.setOnClickListener(this);
        tvStudentTwo.setOnClickListener(this);
        setContentView(contentView);
    }

    @Override
    public void show() {
        // super.show() runs first so the window exists. The attributes changed below take effect
        // through setAttributes.
        super.show();
        Window dialogWindow = getWindow();
        if (dialogWindow == null) {
            return;
        }
        WindowManager.LayoutParams windowLayoutParams = dialogWindow.getAttributes();
        // With END gravity, x is the offset from the end edge. y adds the status bar height so the
        // dialog sits 40dp below it. At density 3 with a 72px status bar: x = 30px, y = 120 + 72 =
        // 192px, and width = 128 × 3 = 384px.
        windowLayoutParams.x = (int) ScreenUtils2.dpToPxFloat(context, 10);
        windowLayoutParams.y = (int) ScreenUtils2.dpToPxFloat(context, 40) + ScreenUtils2.getStatusBarHeight(context.getResources());
        windowLayoutParams.width = (int) ScreenUtils2.dpToPxFloat(context, 128);
        windowLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //全透明背景
        dialogWindow.setDimAmount(0f);      //dialog是否有阴影层
        dialogWindow.setGravity(Gravity.END | Gravity.TOP);
        dialogWindow.setAttributes(windowLayoutParams);
    }
}

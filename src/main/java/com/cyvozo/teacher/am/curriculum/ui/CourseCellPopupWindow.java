/*
 * Builds a small popup for a course cell with a name, a time, a test badge, a small-class badge
 * and an arrow. The constructor inflates the layout and fixes the size, so callers only fill in
 * text and visibility and then show it through the usual PopupWindow calls. Badge visibility comes
 * from a CourseModel passed to the update methods.
 */
package com.cyvozo.teacher.am.curriculum.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.aries.ui.view.radius.RadiusTextView;
import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.homepage.model.CourseModel;

public class CourseCellPopupWindow extends PopupWindow {

    private Context              context;
    private RadiusTextView       testBadgeView;
    private RadiusTextView       smallClassBadgeView;
    private TextView               courseNameView;

    private TextView courseTimeView;
    private ImageView arrowView;

    public CourseCellPopupWindow(Context context) {
        super(context);
        this.context = context;
        initView();

    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_course_cell, null);
        testBadgeView = (RadiusTextView) view.findViewById(R.id.textViewCourseTest);
        smallClassBadgeView = (RadiusTextView) view.findViewById(R.id.textViewCourseSmall);

        courseNameView = (TextView) view.findViewById(R.id.textViewCourseName);
        courseTimeView = (TextView) view.findViewById(R.id.textViewCourseTime);
        arrowView = (ImageView) view.findViewById(R.id.imageViewArrow);
        // A transparent colour drawable is set as the background, so only the inflated layout is
        // seen.
        setBackgroundDrawable(new ColorDrawable(0));
        setWidth((int) ScreenUtils2.dpToPxFloat(context, 186));
        setHeight((int) ScreenUtils2.dpToPxFloat(context, 72));
        // This replaces the 72dp height set just above, so the popup is 186dp wide and its height
        // wraps its content.
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setContentView(view);
    }

    public void updateTestBadge(CourseModel model) {
        // A null model leaves both the badge's visibility and its text as they were.
        if (model == null) return;

        // The test badge shows only for models that are not regular, and the small-class badge
        // needs a regular model, so at most one of the two is visible for a given model.
        testBadgeView.setVisibility(model.isRegular() ? View.GONE : View.VISIBLE);
        // Lesson mode 2 gets the longer "测1V2" label and every other mode gets "测".
        testBadgeView.setText(model.getLessonMode() ==2?"测1V2":"测");
    }

    public void setCourseTime(String courseTime) {
        courseTimeView.setText(courseTime);
    }

    public void updateSmallClassBadge(CourseModel model) {
        if (model == null) return;

        // The badge is visible only for a regular course whose lesson mode is 3, and it is hidden
        // otherwise.
        smallClassBadgeView.setVisibility(model.isRegular() && model.getLessonMode() ==3 ? View.VISIBLE : View.GONE);
    }

    public void setCourseName(String courseName) {
        courseNameView.setText(courseName);
    }

    public void setArrowVisible(boolean visible) {
        arrowView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}

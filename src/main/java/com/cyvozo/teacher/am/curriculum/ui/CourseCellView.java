/*
 * Builds one course cell of the course table as a rounded layout showing a student name, coloured
 * blue for regular courses and green otherwise. Its size and margins are taken from the
 * constructor and applied to the root layout once, during inflation. Taps and long presses on that
 * root are passed to an optional CourseCellClickListener along with the cell itself, so the owner
 * can restyle it or act on it through applyBlueStyle and applyGreenStyle.
 */
package com.cyvozo.teacher.am.curriculum.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aries.ui.view.radius.RadiusRelativeLayout;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.homepage.model.CourseModel;

public class CourseCellView extends RelativeLayout implements View.OnClickListener, View.OnLongClickListener {

    /**
     * This may be null; both click handlers check for that before calling it.
     */
    public CourseCellClickListener courseCellClickListener;
    private Context            context;

    private int            cellHeight;
    private int            cellWidth;
    /**
     * These size and margin fields are read only once by initView; the setters below change the
     * stored values but do not update the layout params.
     */
    private int            marginLeft;
    private int            marginRight;
    private int            marginTop;

    private TextView          studentNameView;

    private boolean showHighLight;
    private RadiusRelativeLayout rootLayout;

    public CourseCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
        bindClickListeners();
    }

    /**
     * The fields are assigned before initView because initView copies them into the root's layout
     * params.
     */
    public CourseCellView(Context context, int cellWidth, int cellHeight, int marginLeft, int marginTop) {
        super(context);
        this.context = context;
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
        this.marginLeft = marginLeft;
        this.marginTop = marginTop;
        initView();
        bindClickListeners();
    }

    private void bindClickListeners() {
        // Listeners go on the inflated root rather than on this view, so touches on the rounded
        // area are the ones that trigger them.
        rootLayout.setOnClickListener(this);
        rootLayout.setOnLongClickListener(this);
    }

    private void initView() {

        LayoutInflater.from(context).inflate(R.layout.item_course_table_cell, this);

        rootLayout = (RadiusRelativeLayout) findViewById(R.id.rootView);

        studentNameView = (TextView) findViewById(R.id.textViewStudentName);

        // With the XML constructor every size field is still 0 at this point, so the root gets a
        // width and height of 0 and no margins.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.width = cellWidth;
        params.height = cellHeight;
        // Only the left and top margins are applied, so a 100x60 cell with marginLeft 10 and
        // marginTop 5 starts at (10, 5) inside this layout.
        params.setMargins(marginLeft, marginTop, 0, 0);
        rootLayout.setLayoutParams(params);
    }

    public boolean isShowHighLight() {
        return showHighLight;
    }

    public int getCellHeight() {
        return cellHeight;
    }

    public int getCellWidth() {
        return cellWidth;
    }

    public int getMarginLeft() {
        return marginLeft;
    }

    public int getMarginRight() {
        return marginRight;
    }

    public int getMarginTop() {
        return marginTop;
    }

    @Override
    public void onClick(View v) {
        if (courseCellClickListener != null) {
            courseCellClickListener.onCourseCellClick(this);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (courseCellClickListener != null) {
            courseCellClickListener.onCourseCellLongClick(this);
        }
        // Returning true consumes the long press even when no listener is set, so a click is not
        // also delivered for the same press.
        return true;
    }

    public void setCellBackgroundColor(int color) {

        // The colour goes through the rounded layout's delegate, which also draws its rounded
        // corners.
        rootLayout.getDelegate().setBackgroundColor(color);
    }

    public void setCellHeight(int cellHeight) {
        this.cellHeight = cellHeight;
    }

    public void setCellWidth(int cellWidth) {
        this.cellWidth = cellWidth;
    }

    public void setCourseCellClickListener(CourseCellClickListener courseCellClickListener) {
        this.courseCellClickListener = courseCellClickListener;
    }

    /**
     * The model must be non-null; a missing class name or student name falls back to an empty
     * string.
     */
    public void setCourseCellData(CourseModel courseModel) {

        String className = "";
        if (!TextUtils.isEmpty(courseModel.getClassName())) {
            className = courseModel.getClassName();
        }

        String studentName = "";
        if (!TextUtils.isEmpty(courseModel.getStudentName())) {
            studentName = courseModel.getStudentName();
        }
        // Lesson mode 3 always shows the fixed small-class label in place of the student's name.
        studentNameView.setText(courseModel.getLessonMode()== 3?"小班课":studentName);

        // Data binding always applies the unpressed style, and callers pass true later to show the
        // pressed look.
        if (courseModel.isRegular()) {
            applyBlueStyle(false);
        } else {
            applyGreenStyle(false);
        }
    }

    public void setMarginLeft(int marginLeft) {
        this.marginLeft = marginLeft;
    }

    public void setMarginRight(int marginRight) {
        this.marginRight = marginRight;
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }

    public void setShowHighLight(boolean showHighLight) {
        this.showHighLight = showHighLight;
    }

    public void setStudentNameVisible(boolean visible) {
        studentNameView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setTextViewStudentNameColor(int studentNameColor) {
        studentNameView.setTextColor(studentNameColor);
    }

    /**
     * 蓝色风格
     */
    public void applyBlueStyle(boolean isPressed) {
        // When pressed the cell uses a stronger blue background and white text, and when not
        // pressed it uses a light blue background with blue text.
        setCellBackgroundColor(getResources().getColor(isPressed?R.color.color_75A4FA:R.color.color_EBF2FF));
        setTextViewStudentNameColor(getResources().getColor(isPressed?R.color.white:R.color.color_588FF1));
    }

    /**
     * 绿色风格
     */
    public void applyGreenStyle(boolean isPressed) {
        // This mirrors applyBlueStyle, using a strong green with white text when pressed and a
        // pale green with green text otherwise.
        setCellBackgroundColor(getResources().getColor(isPressed?R.color.color_52C674:R.color.color_CDFEDB));
        setTextViewStudentNameColor(getResources().getColor(isPressed?R.color.white:R.color.color_35AF58));
    }

    public interface CourseCellClickListener {

        /**
         * 课程点击事件
         */
        void onCourseCellClick(CourseCellView courseCellView);

        /**
         * 课程长按事件
         */
        void onCourseCellLongClick(CourseCellView courseCellView);
    }
}

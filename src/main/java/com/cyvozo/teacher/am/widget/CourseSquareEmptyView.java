/*
 * Empty-state view for the course square. This FrameLayout inflates its layout into itself and
 * exposes the message text and a second text view for callers to fill.
 */
package com.cyvozo.teacher.am.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.cyvozo.teacher.am.R;

/**
 * 课程广场——空状态页面
 */
public class CourseSquareEmptyView extends FrameLayout {

    private Context context;
    private TextView tvEmpty;
    private TextView tvUpdateFreeTime;

    public CourseSquareEmptyView(@NonNull Context context) {
        this(context, null);
    }

    public CourseSquareEmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CourseSquareEmptyView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflating with this as the root attaches the layout and returns this. So layout and the
        // plain findViewById below search the same view tree.
        View layout = View.inflate(context, R.layout.layout_course_square_list_empty, this);
        tvEmpty = layout.findViewById(R.id.textViewEmpty);
        tvUpdateFreeTime = findViewById(R.id.tv_update_free_time);
    }

    public TextView getTextViewEmpty(){
        return tvEmpty;
    }

    public TextView getTvUpdateFreeTime(){
        return tvUpdateFreeTime;
    }
    public void setEmptyViewContent(String content) {
        tvEmpty.setText(content);
    }

    public void setEmptyViewImage(@DrawableRes int resId){
        Drawable drawable = getResources().getDrawable(resId);
        // setCompoundDrawables draws only within the bounds it is given, so the bounds are first
        // set to the drawable's minimum width and height.
        drawable.setBounds(0,0,drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // Puts the image above the text and clears any left, right or bottom drawable.
        tvEmpty.setCompoundDrawables(null, drawable, null, null);
    }
    public void setEmptyViewContent(@StringRes int contentId) {
        tvEmpty.setText(getResources().getString(contentId));
    }
}

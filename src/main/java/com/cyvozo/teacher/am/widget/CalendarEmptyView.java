/*
 * Empty-state view for the calendar list. Every constructor chains to the three-argument one,
 * which inflates layout_calendar_list_empty into this FrameLayout and keeps its text view. The
 * setters then change that view's message and top icon.
 */
package com.cyvozo.teacher.am.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvozo.teacher.am.R;

/**
 * 日历页面无课时展示
 */
public class CalendarEmptyView extends FrameLayout {
    private Context context;
    private TextView emptyTextView;

    public CalendarEmptyView(@NonNull Context context) {
        this(context, null);
    }

    public CalendarEmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarEmptyView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflating with this as the root attaches the layout as a child, so findViewById searches
        // the new children.
        emptyTextView = (TextView) View.inflate(context, R.layout.layout_calendar_list_empty, this).findViewById(R.id.textViewEmpty);
    }

    public TextView getTextViewEmpty() {
        return emptyTextView;
    }

    /**
     * 设置空日历提示语
     */
    public void setEmptyViewContent(String content) {
        emptyTextView.setText(content);
    }

    /**
     * 设置空日历提示语
     */
    public void setEmptyViewContent(int content) {
        // content is a string resource id, not a number to display, so it is resolved to text
        // first.
        emptyTextView.setText(getResources().getString(content));
    }

    /**
     * 空日历加图标
     */
    public void setEmptyViewImage(int resId) {
        // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
        // drawable's minimum size. The icon goes on top and clears any left, right or bottom
        // drawable.
        Drawable drawable = getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        emptyTextView.setCompoundDrawables(null, drawable, null, null);
    }
}

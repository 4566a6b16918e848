/*
 * A LinearLayout that inflates layout_time_axis into itself and shows a single text label set with
 * setTextValue. The margin constructor applies its four margins to the inflated root; the other
 * constructors leave them at 0.
 */
package com.cyvozo.teacher.am.curriculum.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cyvozo.teacher.am.R;

/**
 * 时间坐标系
 */
public class TimeAxisView extends LinearLayout {

    /**
     * Margins in pixels, set only by the five-argument constructor and applied once in init.
     */
    private int marginTop;
    private int marginLeft;
    private int marginBottom;
    private int marginRight;
    private LinearLayout rootLayout;
    private TextView timeTextView;
    private Context context;

    public TimeAxisView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public TimeAxisView(Context context, int marginLeft, int marginTop, int marginRight, int marginBottom) {
        super(context);
        this.context = context;
        this.marginLeft = marginLeft;
        this.marginTop = marginTop;
        this.marginRight = marginRight;
        this.marginBottom = marginBottom;
        init();
    }

    public TimeAxisView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        // Inflating with this as the root adds the layout's views as children of this view.
        LayoutInflater.from(context).inflate(R.layout.layout_time_axis, this);
        rootLayout = this.findViewById(R.id.rootView);
        timeTextView = this.findViewById(R.id.textViewTimeAxis);

        // The cast assumes the inflated root sits directly in this LinearLayout. Width and height
        // are then set to wrap content, whatever the layout file says.
        LayoutParams layoutParams = (LayoutParams) rootLayout.getLayoutParams();

        layoutParams.width = LayoutParams.WRAP_CONTENT;
        layoutParams.height = LayoutParams.WRAP_CONTENT;

        layoutParams.setMargins(marginLeft, marginTop, marginRight, marginBottom);

        rootLayout.setLayoutParams(layoutParams);
    }

    /**
     * timeTextView is looked up in init, which every constructor calls, so this can be called
     * right after construction.
     */
    public void setTextValue(String timeStr) {
        timeTextView.setText(timeStr);
    }


}

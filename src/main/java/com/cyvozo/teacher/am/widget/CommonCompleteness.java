/*
 * Fills three TextViews from XML attributes when built, and lets callers change their texts or
 * colour all three at once.
 */
package com.cyvozo.teacher.am.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvozo.teacher.am.R;

/**
 * Row of left, centre and right texts. Its child views are inflated and bound by the
 * AttributeSet constructor, which the single-argument constructor delegates to.
 */
public class CommonCompleteness extends RelativeLayout {

    private TextView leftText;
    private TextView rightText;
    private TextView centerText;

    public CommonCompleteness(Context context) {
        this(context, null);
    }

    /**
     * Empty or null text is ignored, so the value from XML stays; each setter returns this so
     * calls can be chained.
     */
    public CommonCompleteness setLeftText(String text) {
        if (!TextUtils.isEmpty(text)&& leftText!=null) {
            leftText.setText(text);
        }
        return this;
    }
    public CommonCompleteness setCenterText(String text) {
        if (!TextUtils.isEmpty(text)&& centerText!=null) {
            centerText.setText(text);
        }
        return this;
    }
    public CommonCompleteness setRightText(String text) {
        if (!TextUtils.isEmpty(text)&& rightText!=null) {
            rightText.setText(text);
        }
        return this;
    }

    /**
     * No null checks are needed here, because both constructors end up binding all three views.
     */
    public void setTextColor(int color) {
        centerText.setTextColor(color);
        rightText.setTextColor(color);
        leftText.setTextColor(color);

    }

    public CommonCompleteness(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is attached to this view, so its children can be found directly on it.
        LayoutInflater.from(context).inflate(R.layout.layout_custom_viewgroup_studentdetail, this);
        leftText = findViewById(R.id.tv_left);
        rightText = findViewById(R.id.tv_right);
        centerText = findViewById(R.id.tv_core_value);
        // Values are read by position in R.styleable.CommonCompleteness: 0 is the left text, 1 the
        // centre text, 2 the right text, and 3 whether the right text shows.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonCompleteness);
        if (typedArray != null) {
            // Defaults to true; when false the right text becomes INVISIBLE, so it still takes up
            // its space.
            boolean isHasRight = typedArray.getBoolean(3, true);
            rightText.setVisibility(isHasRight ? VISIBLE : INVISIBLE);
            String leftTex = typedArray.getString(0);
            String rightTex = typedArray.getString(2);
            String centerTex = typedArray.getString(1);
            if (!TextUtils.isEmpty(leftTex)) {
                leftText.setText(leftTex);
            }
            if (!TextUtils.isEmpty(rightTex)) {
                rightText.setText(rightTex);
            }
            if (!TextUtils.isEmpty(centerTex)) {
                centerText.setText(centerTex);
            }
            typedArray.recycle();
        }
    }

}

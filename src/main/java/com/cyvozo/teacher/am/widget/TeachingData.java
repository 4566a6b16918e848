/*
 * A vertical LinearLayout built in code from two centred TextViews. The top one shows a large
 * value, set through setValue or reached through getTvValue. The smaller one below shows a caption
 * taken from the content description.
 */
package com.cyvozo.teacher.am.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** One figure of the teaching data panel: its value, with its caption (the view's content description) below. */
public class TeachingData extends LinearLayout {
    private final TextView tvValue;

    public TeachingData(Context context) {
        this(context, null);
    }

    public TeachingData(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        tvValue = new TextView(context);
        tvValue.setTextSize(20);
        tvValue.setTextColor(0xFF333333);
        addView(tvValue);
        TextView tvLabel = new TextView(context);
        tvLabel.setTextSize(12);
        tvLabel.setTextColor(0xFF999999);
        // The content description is read once in the constructor, after the superclass has
        // applied the XML attributes. A content description set later does not change the caption.
        tvLabel.setText(getContentDescription());
        addView(tvLabel);
    }

    public TextView getTvValue() {
        return tvValue;
    }

    public void setValue(CharSequence value) {
        tvValue.setText(value);
    }
}

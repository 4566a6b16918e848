/*
 * Builds five ImageViews in a row at construction, each with a tap listener carrying its own
 * 1-based value. setStar stores the count and repaints every child as lit or unlit.
 */
package com.cyvozo.teacher.am.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyvozo.teacher.am.R;

/** Five stars; setStar lights the first ones, a tap sets the rating while the view is clickable. */
public class RatingBarView extends LinearLayout {
    private static final int COUNT = 5;
    private int star;

    public RatingBarView(Context context) {
        this(context, null);
    }

    public RatingBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setClickable(true);
        for (int i = 0; i < COUNT; i++) {
            ImageView view = new ImageView(context);
            final int value = i + 1;
            view.setOnClickListener(v -> {
                // Checks the parent's clickable flag at tap time, so setClickable(false) makes the
                // bar read-only without removing the listeners.
                if (isClickable()) setStar(value);
            });
            addView(view);
        }
        setStar(0);
    }

    public void setStar(int star) {
        this.star = star;
        // Child i is lit when i < star: star 3 lights the first three, 0 or less lights none, and
        // 5 or more lights all.
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < star ? R.mipmap.course_icon_star_light : R.mipmap.course_icon_star);
        }
    }

    public int getStar() {
        return star;
    }
}

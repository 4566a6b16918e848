/*
 * Uses the same measuring rule as MaxHeightRecyclerView but on a NestedScrollView: a positive
 * maxHeight replaces the incoming height spec with AT_MOST maxHeight.
 */
package com.cyvozo.teacher.am.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

/** A scroll view that grows with its content up to a maximum height. */
public class MaxHeightScrollView extends NestedScrollView {
    private int maxHeight;

    public MaxHeightScrollView(Context context) {
        super(context);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's own height limit is dropped here, so a cap taller than the parent lets the
        // view measure past it; zero or less keeps the parent's spec.
        if (maxHeight > 0) {
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

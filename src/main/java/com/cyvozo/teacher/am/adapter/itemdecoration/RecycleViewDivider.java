/*
 * getItemOffsets reserves room after each child and onDraw paints the theme's list divider into
 * that room. Both methods read the same orientation and dividerHeight, so the drawn line and the
 * reserved gap stay the same size.
 */
package com.cyvozo.teacher.am.adapter.itemdecoration;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider of dividerHeight px with the theme's list divider: HORIZONTAL puts a line under each
 * item, VERTICAL a line right of it.
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {
    private final Drawable divider;
    private final int orientation;
    private final int dividerHeight;

    public RecycleViewDivider(Context context, int orientation, int dividerHeight) {
        // The drawable is read from the context's theme once. If the theme defines no listDivider,
        // it stays null: offsets are still reserved, but onDraw paints nothing.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
        this.orientation = orientation;
        this.dividerHeight = dividerHeight;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Example with dividerHeight 2: HORIZONTAL adds 2 px below every child, and any other
        // value adds 2 px to its right. The last child gets the gap too.
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            outRect.set(0, 0, 0, dividerHeight);
        } else {
            outRect.set(0, 0, dividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                // The bounds span the parent's width inside its padding, from the child's bottom
                // down dividerHeight px. The drawable's own intrinsic height is ignored.
                divider.setBounds(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + dividerHeight);
            } else {
                divider.setBounds(child.getRight(), parent.getPaddingTop(), child.getRight() + dividerHeight, parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(c);
        }
    }
}

/*
 * Sets RecyclerView item offsets: every item gets equal left and right gaps, and only adapter
 * position 0 also gets a top gap, so the list starts with one top margin that is not repeated on
 * later items.
 */
package com.cyvozo.teacher.am.adapter.itemdecoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvozo.lib.common.util.ScreenUtils2;

public class MyStudentItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public MyStudentItemDecoration(Context context, int spacing) {
        // With a null context, spacing stays 0 and no offsets are added; otherwise the dp value
        // becomes pixels, truncated by the int cast.
        if (context != null) {
            this.spacing = (int) ScreenUtils2.dpToPxFloat(context, spacing);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.right = outRect.left = spacing;
        int position = parent.getChildAdapterPosition(view);
        if (position == 0) {
            outRect.top = spacing;
        }

    }
}

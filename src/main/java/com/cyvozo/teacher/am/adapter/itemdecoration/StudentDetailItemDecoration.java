/*
 * Gives every RecyclerView item the same left and right gap, converted from dp to pixels once in
 * the constructor; top and bottom are not set.
 */
package com.cyvozo.teacher.am.adapter.itemdecoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvozo.lib.common.util.ScreenUtils2;

public class StudentDetailItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public StudentDetailItemDecoration(Context context, int spacing) {
        // A null context leaves spacing at 0, which turns the gaps off.
        if (context != null) {
            this.spacing = (int) ScreenUtils2.dpToPxFloat(context, spacing);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.right = outRect.left = spacing;
    }
}

/*
 * Spaces items laid out three per row by a raw pixel value: each item gets a bottom gap and a left
 * gap, except layout positions 0, 3, 6 and so on, whose left gap is 0.
 */
package com.cyvozo.teacher.am.adapter.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 类描述：教材item之间的间距
 **/

public class TextBookItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    /**
     * spacing is used as given, in pixels, with no dp conversion.
     */
    public TextBookItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = outRect.left = spacing;
        if (parent.getChildLayoutPosition(view) % 3 == 0) {//每排第一个
            outRect.left = 0;
        }
    }
}

/*
 * Spaces the items of a three-column grid so that every column gap equals spacing and each item
 * gives up the same horizontal width.
 */
package com.cyvozo.teacher.am.course_ware.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class CourseWareFilterItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public CourseWareFilterItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = spacing;
        // With spacing 30, temp is 20. Column 0 takes right 20, column 1 takes 10 on each side and
        // column 2 takes left 20, so both gaps are 30 and every item loses 20.
        int temp = spacing * 2 / 3;

        int index = parent.getChildLayoutPosition(view) % 3;
        switch (index) {
            case 0:
                outRect.right = temp;
                break;

            case 1:
                outRect.left = outRect.right = temp / 2;
                break;

            case 2:
                outRect.left = temp;
                break;
        }
    }
}

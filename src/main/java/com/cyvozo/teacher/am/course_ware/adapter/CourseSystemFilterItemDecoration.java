/*
 * Spaces the items of a two-column grid: every item gets spacing below it, and each side of the
 * column gap adds spacing / 2.
 */
package com.cyvozo.teacher.am.course_ware.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class CourseSystemFilterItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public CourseSystemFilterItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // With spacing 24, the left item gets right 12 and the right item gets left 12, a 24-pixel
        // gap. An odd spacing of 25 still gives 12 on each side because of integer division.
        outRect.bottom = spacing;
        int temp = spacing / 2;

        int index = parent.getChildLayoutPosition(view) % 2;
        switch (index) {
            case 0:
                outRect.right = temp;
                break;

            case 1:
                outRect.left = temp;
                break;
        }
    }
}

/*
 * Spaces items in a horizontal list. Every item gets 16dp on its right, and only the item at
 * adapter position 0 also gets 16dp on its left. For example, three items get 16dp before the
 * first, 16dp between each pair and 16dp after the last.
 */
package com.cyvozo.teacher.am.teaching_hospital.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvozo.lib.common.util.ScreenUtils2;

public class HorizontalItemDecoration extends RecyclerView.ItemDecoration {
    private Context context;

    public HorizontalItemDecoration(Context context){
        this.context = context;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // getChildAdapterPosition returns NO_POSITION (-1) for a view being removed, and such a
        // view is treated as not first.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left =  (int) ScreenUtils2.dpToPxFloat(context, 16);
        } else {
            outRect.left = 0;
        }
        outRect.right = (int) ScreenUtils2.dpToPxFloat(context, 16);
    }
}

/*
 * Derives horizontal item gaps from the screen width minus a fixed dp width, divided by four, so
 * the gaps grow on wider screens.
 */
package com.cyvozo.teacher.am.adapter.itemdecoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.cyvozo.lib.common.util.ScreenUtils2;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private Context context;

    public SpaceItemDecoration(Context context) {
        this.context = context;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        // The right gap goes to any view that is not a RelativeLayout, and also to adapter
        // position 8 whatever its type; on a 1080 px wide screen at density 2, 255 dp is 510 px,
        // giving (1080 − 510) / 4 = 142.5, cast to 142.
        if (!(view instanceof RelativeLayout) || parent.getChildAdapterPosition(view) == 8) {
            outRect.right = ((int) ((ScreenUtils.getScreenWidth() - ScreenUtils2.dpToPxFloat(context, 255.0F)) / 4.0F));
        }
        // Position 0 gets the same left gap as the right one, while every other item subtracts 240
        // dp instead, which gives a wider gap: with the same numbers, (1080 − 480) / 4 = 150.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = ((int) ((ScreenUtils.getScreenWidth() - ScreenUtils2.dpToPxFloat(context, 255.0F)) / 4.0F));
        }else {
            outRect.left = ((int) ((ScreenUtils.getScreenWidth() - ScreenUtils2.dpToPxFloat(context, 240.0F)) / 4.0F));
        }
    }
}

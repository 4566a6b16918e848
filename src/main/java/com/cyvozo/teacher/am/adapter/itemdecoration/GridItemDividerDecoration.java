package com.cyvozo.teacher.am.adapter.itemdecoration;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

/**
 * Draws a divider after each child of a grid, skipping the last row. The layout manager must be a
 * GridLayoutManager, or the cast in onDrawOver throws.
 */
public class GridItemDividerDecoration extends RecyclerView.ItemDecoration {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    private int remainder;
    private int dividerSize;
    private Drawable divider;
    private int orientation;

    public GridItemDividerDecoration(Drawable divider, int orientation) {
        this.divider = divider;
        this.orientation = orientation;
        initDividerSize();
    }

    public GridItemDividerDecoration(Drawable divider, int orientation, int dividerSize) {
        this.divider = divider;
        this.orientation = orientation;
        setDividerSize(dividerSize);
    }

    /**
     * VERTICAL takes the drawable's intrinsic height and HORIZONTAL its intrinsic width. Any other
     * orientation leaves the size at 0.
     */
    private void initDividerSize() {
        if (orientation == VERTICAL) {
            dividerSize = divider.getIntrinsicHeight();
        } else if (orientation == HORIZONTAL) {
            dividerSize = divider.getIntrinsicWidth();
        }
    }

    private void setDividerSize(int dividerSize) {
        this.dividerSize = dividerSize;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        int gridSpanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        // This is the number of children in the last row. With 7 children and 3 spans it is 1, so
        // 6 get dividers.
        remainder = parent.getChildCount() % gridSpanCount;
        // A full last row gives 0, which becomes the span count. With 6 children and 3 spans only
        // the first 3 are drawn. With no children drawBound goes negative and nothing is drawn.
        remainder = remainder != 0 ? remainder : gridSpanCount;
        //最后一行不需要画分割线
        int drawBound = parent.getChildCount() - remainder;
        Drawable dividerDrawable = this.divider;
        int dividerSizeTemp = dividerSize;
        //从第一条画起
        for (int i = 0; i < drawBound; i++) {
            View childView = parent.getChildAt(i);
            //如果需要绘制水平分割线
            if (orientation == VERTICAL) {
                // The line sits under the child and is as wide as the child.
                dividerDrawable.setBounds(childView.getLeft(), childView.getBottom(), childView.getRight(), childView.getBottom() + dividerSizeTemp);
            }
            //如果需要绘制垂直分割线
            if (orientation == HORIZONTAL) {
                // The line sits right of the child and is as tall as the child.
                dividerDrawable.setBounds(childView.getRight(), childView.getTop(), childView.getRight() + dividerSizeTemp, childView.getBottom());
            }
            dividerDrawable.draw(c);
        }
    }
}

// Stand-in for RecyclerView FlexibleDivider (com.yqritc.recyclerviewflexibledivider), not served: a divider line to the
// right of each item of a horizontal list, inset by top and bottom margins.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class VerticalDividerItemDecoration extends FlexibleDividerDecoration {
    private final int topMargin, bottomMargin;

    VerticalDividerItemDecoration(Builder builder) {
        super(builder);
        topMargin = builder.startMargin;
        bottomMargin = builder.endMargin;
    }

    @Override
    int startMargin(int position, RecyclerView parent) {
        return topMargin;
    }

    @Override
    int endMargin(int position, RecyclerView parent) {
        return bottomMargin;
    }

    @Override
    void setOffset(Rect outRect, int size) {
        outRect.set(0, 0, size, 0);
    }

    @Override
    Rect bounds(View child, RecyclerView parent, int size, int startMargin, int endMargin) {
        int left = child.getRight() + (int) child.getTranslationX();
        // The line's left is the child's right edge plus translation only; the library also adds
        // the child's right layout margin and handles reverse layouts.
        return new Rect(left, parent.getPaddingTop() + startMargin, left + size, parent.getHeight() - parent.getPaddingBottom() - endMargin);
    }

    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {
        public Builder(Context context) {
            super(context);
        }

        public VerticalDividerItemDecoration build() {
            return new VerticalDividerItemDecoration(this);
        }
    }
}

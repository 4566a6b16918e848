// Stand-in for RecyclerView FlexibleDivider (com.yqritc.recyclerviewflexibledivider), not served: a divider line below
// each item of a vertical list, inset by left and right margins.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HorizontalDividerItemDecoration extends FlexibleDividerDecoration {
    private final MarginProvider marginProvider;

    HorizontalDividerItemDecoration(Builder builder) {
        super(builder);
        marginProvider = builder.marginProvider;
    }

    @Override
    int startMargin(int position, RecyclerView parent) {
        return marginProvider.dividerLeftMargin(position, parent);
    }

    @Override
    int endMargin(int position, RecyclerView parent) {
        return marginProvider.dividerRightMargin(position, parent);
    }

    @Override
    void setOffset(Rect outRect, int size) {
        outRect.set(0, 0, 0, size);
    }

    @Override
    Rect bounds(View child, RecyclerView parent, int size, int startMargin, int endMargin) {
        // The line's top is the child's bottom plus its vertical translation only; the library
        // also adds the child's bottom layout margin, shifts the line with horizontal translation
        // and draws it above the child in a reverse layout.
        int top = child.getBottom() + (int) child.getTranslationY();
        return new Rect(parent.getPaddingLeft() + startMargin, top, parent.getWidth() - parent.getPaddingRight() - endMargin, top + size);
    }

    public interface MarginProvider {
        int dividerLeftMargin(int position, RecyclerView parent);

        int dividerRightMargin(int position, RecyclerView parent);
    }

    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {
        private MarginProvider marginProvider;

        public Builder(Context context) {
            super(context);
        }

        public Builder marginProvider(MarginProvider provider) {
            marginProvider = provider;
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            if (marginProvider == null) {
                final int left = startMargin, right = endMargin;
                marginProvider = new MarginProvider() {
                    @Override
                    public int dividerLeftMargin(int position, RecyclerView parent) {
                        return left;
                    }

                    @Override
                    public int dividerRightMargin(int position, RecyclerView parent) {
                        return right;
                    }
                };
            }
            return new HorizontalDividerItemDecoration(this);
        }
    }
}

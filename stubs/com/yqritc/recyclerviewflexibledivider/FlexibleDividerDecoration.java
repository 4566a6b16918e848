// Stand-in for RecyclerView FlexibleDivider (com.yqritc.recyclerviewflexibledivider), not served: draws a divider after
// each item (not after the last one unless asked), its colour, size and margins fixed or given per position.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Reserves space after each item through the subclass's setOffset, then in onDraw paints a
 * rectangle there, placed by the subclass's bounds and margins, with colour and size from the
 * builder's providers (by default 0xFFDDDDDD and 2 px). An item gets a divider only when it has an
 * adapter position and is not the adapter's last item, unless showLastDivider is set or no adapter
 * is attached; sizes of zero or less are not drawn.
 */
public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {
    final ColorProvider colorProvider;
    final SizeProvider sizeProvider;
    final boolean showLastDivider;
    private final Paint paint = new Paint();

    FlexibleDividerDecoration(Builder<?> builder) {
        colorProvider = builder.colorProvider;
        sizeProvider = builder.sizeProvider;
        showLastDivider = builder.showLastDivider;
    }

    /** Margins at the start and end of the divider line: left/right for horizontal dividers, top/bottom for vertical. */
    abstract int startMargin(int position, RecyclerView parent);

    abstract int endMargin(int position, RecyclerView parent);

    /** Space for the divider after the child: below it (horizontal) or to its right (vertical). */
    abstract void setOffset(Rect outRect, int size);

    abstract Rect bounds(View child, RecyclerView parent, int size, int startMargin, int endMargin);

    private boolean hasDivider(int position, RecyclerView parent) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        return position != RecyclerView.NO_POSITION && (showLastDivider || adapter == null || position < adapter.getItemCount() - 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (hasDivider(position, parent)) setOffset(outRect, sizeProvider.dividerSize(position, parent));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (!hasDivider(position, parent)) continue;
            int size = sizeProvider.dividerSize(position, parent);
            if (size <= 0) continue;
            paint.setColor(colorProvider.dividerColor(position, parent));
            c.drawRect(bounds(child, parent, size, startMargin(position, parent), endMargin(position, parent)), paint);
        }
    }

    public interface ColorProvider {
        int dividerColor(int position, RecyclerView parent);
    }

    public interface SizeProvider {
        int dividerSize(int position, RecyclerView parent);
    }

    @SuppressWarnings("unchecked")
    public abstract static class Builder<T extends Builder<T>> {
        final Context context;
        ColorProvider colorProvider = (position, parent) -> 0xFFDDDDDD;
        SizeProvider sizeProvider = (position, parent) -> 2;
        boolean showLastDivider;
        int startMargin, endMargin;

        Builder(Context context) {
            this.context = context;
        }

        public T colorProvider(ColorProvider provider) {
            colorProvider = provider;
            return (T) this;
        }

        public T sizeProvider(SizeProvider provider) {
            sizeProvider = provider;
            return (T) this;
        }

        public T color(final int color) {
            return colorProvider((position, parent) -> color);
        }

        public T colorResId(int colorResId) {
            return color(ContextCompat.getColor(context, colorResId));
        }

        /** In px. */
        public T size(final int size) {
            return sizeProvider((position, parent) -> size);
        }

        /** The same margin at both ends, in px. */
        public T margin(int margin) {
            return margin(margin, margin);
        }

        /** Margins at start and end, in px. */
        public T margin(int startMargin, int endMargin) {
            this.startMargin = startMargin;
            this.endMargin = endMargin;
            return (T) this;
        }

        public T showLastDivider() {
            showLastDivider = true;
            return (T) this;
        }
    }
}

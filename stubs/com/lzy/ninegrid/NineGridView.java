// Stand-in for lzy NineGridView: lays out up to nine pictures in a grid and loads them through the global ImageLoader.
package com.lzy.ninegrid;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class NineGridView extends ViewGroup {
    private static ImageLoader imageLoader;
    private final int spacing;
    private int singleImageSize;
    private float singleImageRatio = 1f;
    private NineGridViewAdapter adapter;
    private int columns = 3, rows, cellWidth, cellHeight;

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (3 * context.getResources().getDisplayMetrics().density);
        singleImageSize = (int) (250 * context.getResources().getDisplayMetrics().density);
    }

    public static void setImageLoader(ImageLoader loader) {
        imageLoader = loader;
    }

    public static ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setSingleImageSize(int size) {
        singleImageSize = size;
    }

    /** Width / height of a single picture. */
    public void setSingleImageRatio(float ratio) {
        singleImageRatio = ratio;
    }

    public void setAdapter(NineGridViewAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        List<ImageInfo> infos = adapter == null ? null : adapter.getImageInfo();
        // Past nine pictures, the rest are dropped with no sign. In the library, the last cell can
        // show how many pictures are hidden.
        int count = infos == null ? 0 : Math.min(infos.size(), 9);
        columns = count == 4 ? 2 : Math.min(count, 3);
        rows = columns == 0 ? 0 : (count + columns - 1) / columns;
        for (int n = 0; n < count; n++) {
            final int index = n;
            ImageView imageView = adapter.generateImageView(getContext());
            imageView.setOnClickListener(v -> adapter.onImageItemClick(getContext(), this, index, adapter.getImageInfo()));
            addView(imageView);
            if (imageLoader != null) imageLoader.onDisplayImage(getContext(), imageView, infos.get(n).thumbnailUrl);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        if (getChildCount() == 1) {
            cellWidth = Math.min(singleImageSize, width);
            // Nothing caps the height here, so a ratio below 1 makes a single picture taller than
            // singleImageSize. The library shrinks such a picture to that height and keeps its
            // ratio.
            cellHeight = (int) (cellWidth / singleImageRatio);
        } else if (columns > 0) {
            cellWidth = (width - spacing * 2) / 3;
            cellHeight = cellWidth;
        }
        int gridWidth = columns == 0 ? 0 : cellWidth * columns + spacing * (columns - 1);
        int gridHeight = rows == 0 ? 0 : cellHeight * rows + spacing * (rows - 1);
        for (int n = 0; n < getChildCount(); n++) {
            getChildAt(n).measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(resolveSize(gridWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                gridHeight + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int n = 0; n < getChildCount(); n++) {
            int left = getPaddingLeft() + (n % columns) * (cellWidth + spacing);
            int top = getPaddingTop() + (n / columns) * (cellHeight + spacing);
            getChildAt(n).layout(left, top, left + cellWidth, top + cellHeight);
        }
    }

    public interface ImageLoader {
        void onDisplayImage(Context context, ImageView imageView, String url);

        Bitmap getCacheImage(String url);
    }
}

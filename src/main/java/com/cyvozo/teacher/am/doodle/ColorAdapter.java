/*
 * Draws color options as RingView circles. The constructor converts fixed dp sizes to pixels.
 * createBaseViewHolder uses those sizes to give each ring a square large enough for the fill plus
 * the ring on both sides. convert sets the fill color and a white ring, and makes the ring thicker
 * for the selected option.
 */
package com.cyvozo.teacher.am.doodle;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.teacher.am.R;

public class ColorAdapter extends BaseQuickAdapter<ColorOption, ColorAdapter.ColorViewHolder> {

    private int ringSize;
    private int strokeWidth;
    private int defaultColor;

    public ColorAdapter(Context context, int layoutResId) {
        super(layoutResId);
        ringSize = ScreenUtils2.dpToPx(context, 18.0F);
        strokeWidth = ScreenUtils2.dpToPx(context, 4.0F);
        defaultColor = Color.parseColor("#FFFFFF");
    }

    static class ColorViewHolder extends BaseViewHolder {
        RingView ringView;

        ColorViewHolder(View view, int viewWidth) {
            super(view);
            ringView = view.findViewById(R.id.ringView);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(viewWidth, viewWidth);
            ringView.setLayoutParams(params);
        }

    }

    @Override
    protected void convert(ColorViewHolder helper, ColorOption item) {
        RingView ringView = helper.ringView;
        ringView.setFillStrokeWidth(ringSize)
                .setFillColor(item.getColor())
                .setRingColor(defaultColor);
        if (item.isSelected()) {
            ringView.setRingStrokeWidth(strokeWidth);
        } else {
            // Unselected rings get half the stroke through integer division; for example, 8 px
            // becomes 4 px.
            ringView.setRingStrokeWidth(strokeWidth / 2);
        }
        ringView.invalidate();
    }

    @Override
    protected ColorViewHolder createBaseViewHolder(View view) {
        // The square is the fill diameter plus the ring width on each side. If the dp conversions
        // give 36 px and 8 px, the square is 52 px.
        int viewWidth = ringSize + strokeWidth * 2;
        return new ColorViewHolder(view, viewWidth);
    }

}

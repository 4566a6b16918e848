/*
 * Shows a grid of images from URL strings. Every image is sized to half the screen width minus
 * 43dp, with a 3:2 width-to-height ratio, and the image loader fills it with a placeholder shown
 * while loading and on error.
 */
package com.cyvozo.teacher.am.homepage.adapter;

import android.content.Context;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.lib.common.glide.GlideImageLoader;
import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.widget.RoundImageView;

import java.util.List;

/**
 * 错题列表
 */
public class WrongTopicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context context;
    private int itemWidth;
    private int itemHeight;

    public WrongTopicAdapter(Context context, @Nullable List<String> data) {
        super(R.layout.item_wrong_topic, data);

        this.context = context;

        // Example: on a 1080px-wide screen at density 3, 43dp is 129px, so the width is (1080 -
        // 129) / 2 = 475.5, truncated to 475, and the height is 475 / 1.5 ≈ 316.7, truncated to
        // 316.
        itemWidth = (int) ((ScreenUtils2.getDisplayMetrics(context).widthPixels - ScreenUtils2.dpToPxFloat(this.context, 43)) / 2.0f);
        itemHeight = (int) (itemWidth / 1.5d);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        RoundImageView roundImageView = helper.getView(R.id.imageView);
        // The cast requires the image's parent in the item layout to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) roundImageView.getLayoutParams();
        layoutParams.width = itemWidth;
        layoutParams.height = itemHeight;
        roundImageView.setLayoutParams(layoutParams);
        // The same placeholder is used for loading and for error.
        GlideImageLoader.loadSmart(context, item, roundImageView, R.mipmap.icon_picker_photo_placeholder, R.mipmap.icon_picker_photo_placeholder);
    }
}

/*
 * Shows course introduction images in square cells sized so that three fit across the screen. Each
 * URL loads with the same placeholder for both the loading and the error state.
 */
package com.cyvozo.teacher.am.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.lib.common.glide.GlideImageLoader;
import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.widget.RoundImageView;

import java.util.List;

public class CourseIntroduceAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context context;
    private int screenWidth;

    public CourseIntroduceAdapter(Context context, @Nullable List<String> data) {
        super(R.layout.item_course_introduce, data);
        this.context = context;
        DisplayMetrics dm = ScreenUtils2.getDisplayMetrics(context);
        // The width is read once here, so every bind uses the screen width from construction time.
        screenWidth = dm.widthPixels;
    }

    @Override
    protected void convert(final BaseViewHolder helper, String item) {
        RoundImageView imageView = helper.getView(R.id.course_imageView_introduce);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // Subtracts 52dp of spacing and splits the rest in three. For example, 1080px at density 3
        // gives (1080 - 156) / 3 = 308px. The cast truncates before the integer division.
        int width = (int) (screenWidth - ScreenUtils2.dpToPxFloat(context, 52.0F)) / 3;
        layoutParams.width = width;
        // The height equals the width, so each cell is square.
        layoutParams.height = width;
        imageView.setLayoutParams(layoutParams);
        GlideImageLoader.loadWithPlaceholder(context, item, imageView, R.mipmap.icon_picker_photo_placeholder, R.mipmap.icon_picker_photo_placeholder);
    }
}

/*
 * Binds each CourseVideoModel into a course video cell: cover image, title, last-watched episode
 * label, learner count and episode total.
 */
package com.cyvozo.teacher.am.homework.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.lib.common.glide.GlideRoundTransform;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.homework.model.CourseVideoModel;
import com.cyvozo.teacher.am.widget.RoundImageView;

import java.text.MessageFormat;
import java.util.List;

public class CoursesVideoAdapter extends BaseQuickAdapter<CourseVideoModel, BaseViewHolder> {

    public CoursesVideoAdapter(int layoutResId, @Nullable List<CourseVideoModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseVideoModel item) {
        RoundImageView iv_video_course_bg = helper.getView(R.id.iv_video_course_bg);
        // An empty or null cover shows a local image and skips Glide. Otherwise Glide center-crops
        // the cover and then rounds it with radius 4, showing bg_default_video_cover while loading
        // and on error.
        if (TextUtils.isEmpty(item.getCover())) {
            iv_video_course_bg.setImageResource(R.mipmap.moren_icon);
        } else {
            Glide.with(mContext)
                    .load(item.getCover())
                    .transform(new CenterCrop(),
                            new GlideRoundTransform(mContext, 4))
                    .placeholder(R.mipmap.bg_default_video_cover)
                    .error(R.mipmap.bg_default_video_cover)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .dontAnimate()
                    .into(iv_video_course_bg);


        }


        // A null or empty name becomes an empty string, so a recycled cell drops its old title.
        helper.setText(R.id.tv_course_video_title, !TextUtils.isEmpty(item.getName()) ? item.getName() : "");


        if (item.getLastViewSort() != null) {
            // In BaseViewHolder, setGone(id, true) makes the view visible and false makes it GONE,
            // so the label shows only for a non-null lastViewSort; for example 3 gives 观看至第3集.
            helper.setGone(R.id.tv_islast, true);
            helper.setText(R.id.tv_islast, MessageFormat.format("观看至第{0}集", item.getLastViewSort()));
        } else {
            helper.setGone(R.id.tv_islast, false);
        }
        // MessageFormat applies locale number grouping to numeric arguments, so 12345 may show as
        // 12,345.
        helper.setText(R.id.tv_study_count, MessageFormat.format("{0}人已学习", item.getDistinctTotalViewNum()));
        helper.setText(R.id.tv_total_gather, MessageFormat.format("共{0}集", item.getTotalNum()));
    }

}

/*
 * Binds each topic into a list row with its cover, recommend badge, total-set count, title and,
 * when one exists, the last-watched set. The context passed to the constructor is used both for
 * image loading and for formatting the string resources.
 */
package com.cyvozo.teacher.am.teaching_hospital.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.lib.common.glide.GlideImageLoader;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.teaching_hospital.model.ThematicModel;
import com.cyvozo.teacher.am.widget.RoundImageView;

/**
 * @Description: 专题列表对应的Adapter
 */
public class ThematicListAdapter extends BaseQuickAdapter<ThematicModel, BaseViewHolder> {

    private Context context;

    public ThematicListAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ThematicModel item) {
        RoundImageView ivCover = helper.getView(R.id.iv_cover);
        if (TextUtils.isEmpty(item.getCover())) {
            ivCover.setImageResource(R.mipmap.bg_default_video_cover);
        } else {
            GlideImageLoader.loadWithPlaceholder(context, item.getCover(), ivCover, R.mipmap.bg_default_video_cover, R.mipmap.bg_default_video_cover);
        }
        // When recommendFlag is not 1, setVisible hides the badge but keeps its space.
        helper.setVisible(R.id.rtvRecommend, item.getRecommendFlag() == 1);
        helper.setText(R.id.tvTotalSet, context.getString(R.string.teaching_hospital_total_sets, item.getTotalNum()));
        helper.setText(R.id.tvTitle, item.getName());
        String courseName = item.getLastViewSort();
        // The divider and the last-watched label are shown only when lastViewSort is non-empty, so
        // a topic that was never watched collapses both views.
        helper.setGone(R.id.vDivideLine, TextUtils.isEmpty(courseName) ? false : true);
        helper.setGone(R.id.tvLastSet, TextUtils.isEmpty(courseName) ? false : true);
        helper.setText(R.id.tvLastSet, context.getString(R.string.teaching_hospital_last_watch_set, courseName));

    }
}

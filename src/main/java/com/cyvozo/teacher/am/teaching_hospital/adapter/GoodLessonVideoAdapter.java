/*
 * Binds lesson-video cards. Each card loads the cover image into a round image view with the same
 * default icon passed twice, once as placeholder and once as error image, then sets the title and
 * a line built from the distinct viewer count.
 */
package com.cyvozo.teacher.am.teaching_hospital.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.lib.common.glide.GlideImageLoader;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.teaching_hospital.model.VideoDetailModel;
import com.cyvozo.teacher.am.widget.iv.ZmRoundImageView;

import java.text.MessageFormat;
import java.util.List;

public class GoodLessonVideoAdapter extends BaseQuickAdapter<VideoDetailModel, BaseViewHolder> {
    public GoodLessonVideoAdapter(@Nullable List<VideoDetailModel> data) {
        super(R.layout.item_good_lesson_video, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoDetailModel item) {
        // The view is found by a raw numeric id, not an R constant, and is cast to
        // ZmRoundImageView on assignment.
        ZmRoundImageView roundImageView = helper.getView(2131297001);
        GlideImageLoader.loadWithPlaceholder(mContext, item.getCover(), roundImageView, R.mipmap.moren_icon, R.mipmap.moren_icon);
        helper.setText(R.id.tvTitle, item.getName());
        // MessageFormat puts the viewer count in place of {0} in the fixed text.
        helper.setText(R.id.tvStudyCount, MessageFormat.format("{0}人已学习", item.getDistinctTotalViewNum()));
    }
}

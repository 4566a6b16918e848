/*
 * Binds the collection strip shown under full-screen playback, where each item is either a video
 * or a topic. convert first reads the cover, count text, learner count and title from whichever
 * model the item is. It then sizes the cover for two items per row and fills the views. Videos
 * show their mm:ss duration and topics show 共N节 in the same count view.
 */
package com.cyvozo.teacher.am.teaching_hospital.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.lib.common.glide.GlideImageLoader;
import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.teaching_hospital.model.ThematicModel;
import com.cyvozo.teacher.am.teaching_hospital.model.VideoDetailModel;
import com.cyvozo.teacher.am.widget.RoundImageView;

import java.text.MessageFormat;
import java.util.List;

/**
 * @Description: 合集视频列表满屏播放时，底部合集展示对应的Adapter
 */
public class VideoPlaySeriesCourseAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    private Context context;

    public VideoPlaySeriesCourseAdapter(Context context, int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
        this.context = context;
    }

    /**
     * 将时长（单位：秒）转换为mm:ss格式
     *
     * @param videoDuration videoDuration
     * @return mm:ss格式的视频时长字符串
     */
    private String formatDuration(int videoDuration) {
        int minute = videoDuration / 60;
        int second = videoDuration % 60;
        StringBuilder duration = new StringBuilder();

        if (minute < 10) {
            duration.append("0");
        }
        duration.append(minute);
        duration.append(":");
        if (second < 10) {
            duration.append("0");
        }
        duration.append(second);

        return duration.toString();
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        // These stay null for an item that is neither model. Its cover then falls back to the
        // default image, because TextUtils.isEmpty treats null as empty.
        String cover = null;
        String num = null;
        String learnedCount = null;
        String title = null;

        // step1 获取与内容对应的数据
        if (item instanceof VideoDetailModel) {//视频列表
            VideoDetailModel model = (VideoDetailModel) item;
            cover = model.getCover();
            num = formatDuration(model.getVideoDuration());
            learnedCount = MessageFormat.format("{0}人已学习", model.getDistinctTotalViewNum());
            title = model.getName();
            // The lesson-type badge is shown only for videos whose lessonType is 2. Topic rows do
            // not set it.
            helper.setGone(R.id.rtvLessonType, model.getLessonType() == 2);// lessonType 为 2 时显示
        } else if (item instanceof ThematicModel) {//专题列表
            ThematicModel model = (ThematicModel) item;
            cover = model.getCover();
            num = MessageFormat.format("共{0}节", model.getTotalNum());
            learnedCount = MessageFormat.format("{0}人已学习", model.getDistinctTotalViewNum());
            title = model.getName();
        }
        // step2 布局处理
        RoundImageView ivCover = helper.getView(R.id.iv_cover);
        // 两个一排布局，封面宽高比 166:110
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivCover.getLayoutParams();
        // The width is half of the screen width minus 44dp of margins. Example: a 1080px screen at
        // density 3 loses 132px, so the width is (1080 - 132) / 2 = 474px, and the height 474 *
        // 110 / 166 is truncated to 314px.
        int coverWidth = (int) ((ScreenUtils2.getDisplayMetrics(context).widthPixels - ScreenUtils2.dpToPxFloat(context, 44.0F)) / 2.0F);
        layoutParams.width = coverWidth;
        layoutParams.height = (int) (coverWidth * 110.0 / 166.0);
        // The cast above assumes the cover's parent is a RelativeLayout. The size is recomputed on
        // every bind.
        ivCover.setLayoutParams(layoutParams);

        // step3 填充数据
        if (TextUtils.isEmpty(cover)) {
            ivCover.setImageResource(R.mipmap.bg_default_video_cover);
        } else {
            GlideImageLoader.loadWithPlaceholder(mContext, cover, ivCover, R.mipmap.bg_default_video_cover, R.mipmap.bg_default_video_cover);
        }
        helper.setText(R.id.tvNum, num);
        helper.setText(R.id.tvStudiedNum, learnedCount);
        TextView tvTitle = helper.getView(R.id.tvTitle);
        tvTitle.setText(title);
        tvTitle.requestLayout();

    }
}

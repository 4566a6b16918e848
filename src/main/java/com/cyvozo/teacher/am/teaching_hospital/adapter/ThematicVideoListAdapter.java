/*
 * Binds the video list of a topic's second-level page and marks the video that is currently
 * playing. The host stores the playing id through setPlayingId, and convert compares each item's
 * id with it, so rows must be bound again for the marker to move. The playing row gets the 在播 tag
 * and an SVGA animation. Other rows stop and hide any animation and get 已学习 only when fully
 * studied. The tag view is hidden whenever no tag applies.
 */
package com.cyvozo.teacher.am.teaching_hospital.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.cyvozo.lib.common.glide.GlideImageLoader;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.teaching_hospital.model.VideoDetailModel;
import com.cyvozo.teacher.am.widget.RoundImageView;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * @Description: 专题二级页面视频列表对应的Adapter
 */
public class ThematicVideoListAdapter extends BaseQuickAdapter<VideoDetailModel, BaseViewHolder> {

    /**
     * Defaults to 0, so until setPlayingId is called a row is treated as playing only if its id is
     * 0.
     */
    private int playingId;
    private Context context;

    public ThematicVideoListAdapter(Context context, int layoutResId, @Nullable List<VideoDetailModel> data) {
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
        // Example: 59 seconds gives 00:59. 600 seconds gives 10:00, with no extra leading zero.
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

    public void setPlayingId(int playingId) {
        this.playingId = playingId;
    }

    public int getPlayingId() {
        return playingId;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoDetailModel item) {
        RoundImageView ivCover = helper.getView(R.id.iv_cover);
        if (TextUtils.isEmpty(item.getCover())) {
            ivCover.setImageResource(R.mipmap.bg_default_video_cover);
        } else {
            GlideImageLoader.loadWithPlaceholder(mContext, item.getCover(), ivCover, R.mipmap.bg_default_video_cover, R.mipmap.bg_default_video_cover);
        }
        helper.setText(R.id.tvTitle, item.getName());
        helper.setText(R.id.tvDuration, formatDuration(item.getVideoDuration()));

        String statusTag = null;
        SVGAImageView svgPlaying = helper.getView(R.id.ivPlaying);

        // step1 区分播放状态
        if (item.getId() == playingId) {// 正在播放视频，加载动态资源
            statusTag = "在播";
            svgPlaying.setVisibility(View.VISIBLE);
            // Skipping the load while an animation already runs stops a rebind of the same playing
            // row from restarting it or creating a new parser.
            if (!svgPlaying.isAnimating()) {
                SVGAParser parser = new SVGAParser(context);
                try {
                    parser.a("video_playing.svga", new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                            // The drawable is built with an empty SVGADynamicEntity, so the
                            // animation plays without replaced images or text.
                            SVGADrawable drawable = new SVGADrawable(videoItem, new SVGADynamicEntity());
                            svgPlaying.setImageDrawable(drawable);
                            svgPlaying.startAnimation();
                        }

                        @Override
                        public void onError() {

                        }
                    });
                } catch (Exception e) {
                    // An exception here is only printed. The view stays visible without an
                    // animation.
                    e.printStackTrace();
                }
            }
        } else {// 非正在播放视频，停止动画；有任务按任务状态，没任务按播放完成来显示“已学习”
            //有任务且任务未完成
            boolean isWaiting = item.getHasTask() == 1 && item.getIsTaskSuc() == 0;
            //未播放完成
            boolean isDoing = item.getIsFinished() == 0;
            // 已学习 needs the video finished and either no task or a task that succeeded. Example:
            // isFinished 1, hasTask 1 and isTaskSuc 0 make isWaiting true, so no tag is shown.
            // With isTaskSuc 1, the tag is 已学习.
            if (!(isWaiting || isDoing)) {
                statusTag = "已学习";
            }
            // A recycled row that was the playing one may still be animating, so the animation is
            // stopped before the view is hidden.
            if (svgPlaying.isAnimating()) {
                svgPlaying.stopAnimation();
            }
            svgPlaying.setVisibility(View.GONE);
        }
        // step2 显示状态标签
        if (statusTag != null) {
            helper.setText(R.id.tvStatusFlag, statusTag);
        }
        // A null tag skips setText and hides the view, so any stale text left on a recycled row is
        // never seen.
        helper.setGone(R.id.tvStatusFlag, statusTag != null);
    }

}

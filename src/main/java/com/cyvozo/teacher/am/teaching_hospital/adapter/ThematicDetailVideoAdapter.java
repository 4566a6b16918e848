/*
 * Binds each video in a topic's detail list into a row with its cover, title, recommend badge,
 * mm:ss duration and learner count, followed by a bottom area that depends on the category. The
 * host must call setCategory before any row is bound, because convert switches on that string and
 * Java throws NullPointerException when switching on null. For the five interview and written-test
 * categories, the progress area is hidden and only the second rainbow-coin label is filled. For
 * the two training categories, a progress bar shows how many of up to three tasks are done, and
 * the first coin label is filled. Any other category leaves the bottom area untouched.
 */
package com.cyvozo.teacher.am.teaching_hospital.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.lib.common.glide.GlideImageLoader;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.teaching_hospital.model.VideoDetailModel;
import com.cyvozo.teacher.am.widget.RoundImageView;

import java.text.MessageFormat;
import java.util.List;

/**
 * @Description: 专题详情视频列表对应的Adapter
 */
public class ThematicDetailVideoAdapter extends BaseQuickAdapter<VideoDetailModel, BaseViewHolder> {

    /**
     * Chooses the branch in convert's switch. It is set through setCategory, not the constructor.
     */
    private String category;

    public ThematicDetailVideoAdapter(int layoutResId, @Nullable List<VideoDetailModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoDetailModel item) {
        RoundImageView ivCover = helper.getView(R.id.iv_cover);
        // An empty or null cover URL shows the default cover directly. Otherwise the loader gets
        // the default cover for both of its drawable arguments.
        if (TextUtils.isEmpty(item.getCover())) {
            ivCover.setImageResource(R.mipmap.bg_default_video_cover);
        } else {
            GlideImageLoader.loadWithPlaceholder(mContext, item.getCover(), ivCover, R.mipmap.bg_default_video_cover, R.mipmap.bg_default_video_cover);
        }

        helper.setText(R.id.tvTitle, item.getName());

        // The badge shows only when isLast equals 1. Otherwise setVisible hides it but keeps its
        // space.
        helper.setVisible(R.id.rtvRecommend, item.getIsLast() == 1);
        helper.setText(R.id.tvDuration, formatDuration(item.getVideoDuration()));
        helper.setText(R.id.tvViewAndLikeNum, MessageFormat.format("{0}人已学习", item.getDistinctTotalViewNum()));

        ProgressBar pbRate = helper.getView(R.id.pbRate);
        switch (category) {
            case "基础必学面试":
            case "专项提升面试":
            case "专项提升笔试":
            case "冲刺课程面试":
            case "冲刺课程笔试":
                helper.setGone(R.id.llStudyRate, false); // 底部不展示学习课程进度
                helper.setGone(R.id.tvRainbowIcon1, true); // 第二个彩虹币
                bindRainbowIcon(item, helper.getView(R.id.tvRainbowIcon1));
                break;
            case "教学技能":
            case "入职培训":
                helper.setGone(R.id.llStudyRate, true); // 底部展示学习进度

                helper.setGone(R.id.tvRainbowIcon1, false); // 第二个彩虹币
                // 进度计算：首次完成 + 中期任务 + 文档任务
                int rate = 0, total = 0;
                // Example: hasMidTask 1 and hasTask 0 give total 2. With isFinished 1 and
                // isMidTaskSuc 0, rate is 1, so the bar shows 1 of 2.
                total++;//首次完成：肯定存在
                if (item.getHasMidTask() == 1) {//是否有中期任务
                    total++;
                }
                if (item.getHasTask() == 1) {//是否有文档任务
                    total++;
                }

                //开始计算完成度：
                if (item.getIsFinished() == 1) {//是否首次完成
                    rate++;
                }
                if (item.getIsMidTaskSuc() == 1) {//是否中期任务完成
                    rate++;
                }
                if (item.getIsTaskSuc() == 1) {//是否文档任务完成
                    rate++;
                }

                // Only an exact match shows 已完成 and hides the bar. For example, total 3 with rate
                // 2 shows the bar at two thirds.
                if (total == rate) {
                    helper.setText(R.id.tvStudyRate, "已完成");
                    pbRate.setVisibility(View.GONE);
                } else {

                    helper.setText(R.id.tvStudyRate, "学习进度");
                    pbRate.setVisibility(View.VISIBLE);
                    // The max is set before the progress so the new progress is not clamped
                    // against an older, smaller max from a recycled row.
                    pbRate.setMax(total);
                    pbRate.setProgress(rate);
                }

                // 第一个彩虹币
                bindRainbowIcon(item, helper.getView(R.id.tvRainbowIcon0));
                break;
            default:
                break;
        }
    }

    /**
     * Call this before the adapter binds rows. Rows already bound keep their old category layout
     * until they are bound again.
     */
    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * A bought item (isBuy 1) shows grey 已兑换. Otherwise the label appears in red with the coin
     * count only when coinNum is positive and needRainbowCoin is 1, and it is hidden in every
     * other case.
     */
    private void bindRainbowIcon(VideoDetailModel item, TextView viewById) {
        // 已购买
        if (item.isBuy() == 1) {
            viewById.setText("已兑换");
            viewById.setTextColor(Color.parseColor("#999999"));
            viewById.setVisibility(View.VISIBLE);
            return;
        }
        if ((item.getCoinNum() > 0) && (item.getNeedRainbowCoin() == 1)) {
            viewById.setVisibility(View.VISIBLE);
            viewById.setText(MessageFormat.format("{0}个彩虹币", item.getCoinNum()));
            viewById.setTextColor(Color.parseColor("#EF4C4F"));
        } else {
            viewById.setVisibility(View.GONE);
        }
    }

    /**
     * 将时长（单位：秒）转换为mm:ss格式
     *
     * @param videoDuration videoDuration
     * @return mm:ss格式的视频时长字符串
     */
    private String formatDuration(int videoDuration) {
        // Example: 125 seconds gives minute 2 and second 5, formatted as 02:05. 3725 seconds gives
        // 62:05, because minutes are not wrapped into hours.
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
}

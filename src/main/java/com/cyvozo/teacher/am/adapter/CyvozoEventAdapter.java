/*
 * Binds event rows. If the whole adapter is for finished events, a row shows its end date.
 * Otherwise the start time sets the countdown style: days and hours, hours only, minutes, a
 * one-minute label, or an in-progress label with days remaining. It then starts the countdown,
 * whose callbacks switch the labels as time passes, and sets the margin, title, date, cover and
 * view count.
 */
package com.cyvozo.teacher.am.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.lib.common.glide.GlideImageLoader;
import com.cyvozo.lib.common.util.DateUtils;
import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.homepage.model.CyvozoEventItem;

import java.text.SimpleDateFormat;
import java.util.List;

public class CyvozoEventAdapter extends BaseQuickAdapter<CyvozoEventItem, BaseViewHolder> {

    /**
     * These constants are one minute (60,000 ms), one hour (3,600,000 ms) and one day (86,400,000
     * ms), and they set the branch boundaries in convert.
     */
    private final long minuteMillis = 60 * 1000;

    private final long hourMillis = 60 * 60 * 1000;

    private final long dayMillis = 60 * 60 * 24 * 1000;

    /**
     * Fixed for the adapter's lifetime; when true, no row starts a countdown.
     */
    private boolean finished;

    public CyvozoEventAdapter(int layoutResId, @Nullable List<CyvozoEventItem> data,boolean finished) {
        super(layoutResId, data);
        this.finished = finished;
    }

    @Override
    protected void convert(final BaseViewHolder helper, CyvozoEventItem item) {
        final CountdownView countDownView = helper.getView(R.id.cv_count_down_precise);
        final TextView goingOnView = helper.getView(R.id.tv_going_on);
        final TextView leftOneMinuteView = helper.getView(R.id.tv_left_one_minute);

        if (finished) {
            helper.setVisible(R.id.iv_finished, true);
            helper.setText(R.id.tv_count_down, DateUtils.formatMillis(item.getEndTime(), new SimpleDateFormat("已于yyyy年MM月dd日 HH:mm结束")));
        } else {

            long startTime = item.getStartTime();
            long now = System.currentTimeMillis();

            // Positive before the event starts, and zero or negative once the start time has
            // passed.
            long leftTime = startTime - now;

            DynamicConfig.Builder builder = new DynamicConfig.Builder();


            // Example: a start 2 hours away gives 7,200,000, which is under dayMillis but at least
            // hourMillis, so the next branch shows hours without days.
            if (leftTime >= dayMillis) {

                countDownView.setVisibility(View.VISIBLE);
                countDownView.setBackgroundResource(R.mipmap.activity_tag_day);
                countDownView.dynamicShow(builder.setShowDay(true).setShowHour(true).build());

                goingOnView.setVisibility(View.GONE);
                leftOneMinuteView.setVisibility(View.GONE);
                helper.setText(R.id.tv_count_down, "即将开始");

            } else if (leftTime >= hourMillis) {

                countDownView.setVisibility(View.VISIBLE);
                countDownView.setBackgroundResource(R.mipmap.activity_tag_day);
                countDownView.dynamicShow(builder.setShowDay(false).setShowHour(true).build());

                goingOnView.setVisibility(View.GONE);
                leftOneMinuteView.setVisibility(View.GONE);
                helper.setText(R.id.tv_count_down, "即将开始");

            } else if (leftTime > minuteMillis) {

                // Exactly 60,000 ms left skips this branch, because the comparison is strict, and
                // gets the one-minute label.
                countDownView.setVisibility(View.VISIBLE);
                countDownView.setBackgroundResource(R.mipmap.activity_tag_minute);
                countDownView.dynamicShow(builder.setShowDay(false).setShowHour(false).build());

                goingOnView.setVisibility(View.GONE);
                leftOneMinuteView.setVisibility(View.GONE);
                helper.setText(R.id.tv_count_down, "即将开始");

            } else if (leftTime > (0)) {

                countDownView.setVisibility(View.GONE);
                goingOnView.setVisibility(View.GONE);
                leftOneMinuteView.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_count_down, "即将开始");

            } else {

                countDownView.setVisibility(View.GONE);
                goingOnView.setVisibility(View.VISIBLE);
                leftOneMinuteView.setVisibility(View.GONE);
                // Days to the end are rounded up, so 36 hours left is 1.5 days and shows 2.
                helper.setText(R.id.tv_count_down, "剩余" + (int) Math.ceil((item.getEndTime() - System.currentTimeMillis()) / (double) dayMillis) + "天结束");

            }

            // Runs in every unfinished branch, including a zero or negative leftTime.
            countDownView.start(leftTime);
            countDownView.setOnCountdownIntervalListener(leftTime - minuteMillis, new CountdownView.OnCountdownIntervalListener() {
                @Override
                public void onInterval(CountdownView cv, long remainTime) {
                    countDownView.setVisibility(View.GONE);
                    goingOnView.setVisibility(View.GONE);
                    leftOneMinuteView.setVisibility(View.VISIBLE);
                }
            });

            countDownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    // goingOnView is left as it is when the countdown ends.
                    countDownView.setVisibility(View.GONE);
                    leftOneMinuteView.setVisibility(View.GONE);
                }
            });
        }

        RelativeLayout root = helper.getView(R.id.rl_root);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) root.getLayoutParams();

        // Holders are reused, so resetting first keeps a recycled first-row view from carrying its
        // top margin into another position.
        params.setMargins(0, 0, 0, 0);
        if (helper.getLayoutPosition() == 0) {
            params.setMargins(0, (int) ScreenUtils2.dpToPxFloat(mContext, 7.5f), 0, 0);
        } else if ((helper.getLayoutPosition() + 1) == mData.size()) {
        }

        root.setLayoutParams(params);

        helper.setText(com.cyvozo.lib.thirdparty.R.id.tv_title, item.getActivityTitle());
        helper.setText(R.id.tv_time, DateUtils.formatMillis(item.getStartTime(),new SimpleDateFormat("yyyy-MM-dd")));
        ImageView contentView = helper.getView(R.id.iv_content);
        GlideImageLoader.loadWithPlaceholder(mContext,item.getActivityCover(),contentView,R.mipmap.icon_picker_photo_placeholder,R.mipmap.icon_picker_photo_placeholder);
        // Concatenating turns the count into text; a bare int would pick the setText overload that
        // treats it as a string resource id.
        helper.setText(R.id.tv_ongoing_empty,item.getViewCount()+"");

    }
}

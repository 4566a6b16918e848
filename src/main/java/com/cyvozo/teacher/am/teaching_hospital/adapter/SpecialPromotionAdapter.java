/*
 * Binds special-promotion video cards in a grid: cover image, mm:ss duration, title, learner count
 * and, for paid items, a rainbow-coin price or an exchanged state. A static factory supplies the
 * spacing decoration, and attaching to a grid forces every position to one span.
 */
package com.cyvozo.teacher.am.teaching_hospital.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.lib.common.extension.CommonExtensionsKt;
import com.cyvozo.lib.common.glide.GlideImageLoader;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.teaching_hospital.model.ExamSprintModel;
import com.cyvozo.teacher.am.widget.ZmGridDecoration;

import java.text.MessageFormat;
import java.util.List;

/**
 * 专项提升
 */
public class SpecialPromotionAdapter extends
        BaseQuickAdapter<ExamSprintModel.ExamSprintPageBean.ElementsBean, BaseViewHolder> {

    public SpecialPromotionAdapter(@Nullable List<ExamSprintModel.ExamSprintPageBean.ElementsBean> dataList) {
        super(R.layout.item_common_special_promotion, dataList);
    }
    /**
     * Builds the decoration from 12 dp and 28 dp converted to pixels; callers add it to the
     * RecyclerView themselves.
     */
    public static RecyclerView.ItemDecoration createItemDecoration(){
        return new ZmGridDecoration(CommonExtensionsKt.dpToPx(12), CommonExtensionsKt.dpToPx(28));
    }


    @Override
    protected void convert(BaseViewHolder helper, ExamSprintModel.ExamSprintPageBean.ElementsBean item) {
        ImageView ivCover = helper.getView(R.id.ivCover);
        // An empty cover URL shows the default video cover; otherwise the cover is loaded with 0
        // passed for both fallback images.
        if (!TextUtils.isEmpty(item.getCover())) {
            GlideImageLoader.loadWithPlaceholder(mContext, item.getCover(),
                    ivCover, 0, 0);
        } else {
            ivCover.setImageResource(R.mipmap.bg_default_video_cover);
        }


        helper.setText(R.id.tvVideoDuration, formatDuration(item.getVideoDuration()));
        helper.setText(R.id.tvVideoTitle, item.getName() + "");
        // A count of 12345 renders as "12,345人已学习" because MessageFormat groups numbers by locale.
        helper.setText(R.id.tvWatchLikeNum, MessageFormat.format("{0}人已学习", item.getDistinctTotalViewNum()));

        // The coin label shows only when the item needs rainbow coins and its price is positive:
        // bought items read "已兑换" in dark gray, others e.g. "5个彩虹币" in the common color.
        if (item.getNeedRainbowCoin() == 1 && item.getCoinNum() > 0) {
            helper.setText(R.id.tv_coinNum, item.getIsBuy() == 1 ? "已兑换" : MessageFormat.format("{0}个彩虹币", item.getCoinNum()));
            helper.setGone(R.id.tv_coinNum, true);
            helper.setTextColor(R.id.tv_coinNum, mContext.getResources().getColor(item.getIsBuy() == 1 ? R.color.common_text_dark_gray_color : R.color.common_color));

        } else {
            helper.setGone(R.id.tv_coinNum, false);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return 1;
                }
            });
        }
    }


    /**
     * Converts seconds to zero-padded minutes and seconds; 125 gives "02:05" and 3725 gives
     * "62:05", since minutes are not wrapped into hours.
     */
    private String formatDuration(int duration) {
        int minute = duration / 60;
        int second = duration % 60;
        StringBuilder sb = new StringBuilder();
        if (minute < 10) {
            sb.append("0");
        }
        sb.append(minute).append(":");
        if (second < 10) {
            sb.append("0");
        }
        sb.append(second);
        return sb.toString();
    }
}

/*
 * Binds one growth-ranking row: background, nickname, avatar, a medal image or rank text, a rating
 * icon, and learned lesson count and hours. Ranks 1 to 3 get medal images, other ranks show as
 * text, and out-of-range ranks on the user's own row read as not listed.
 */
package com.cyvozo.teacher.am.teaching_hospital.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.lib.common.glide.GlideImageLoader;
import com.cyvozo.lib.common.util.StringUtils;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.teaching_hospital.model.GrowUpRankInfo;
import com.cyvozo.teacher.common.util.TopicHelper;

import java.util.List;

/**
 * 学培中心成长榜列表适配器
 */

public class RankGrowUpAdapter extends BaseQuickAdapter<GrowUpRankInfo, BaseViewHolder> {
    public RankGrowUpAdapter(@LayoutRes int layoutResId, @Nullable List<GrowUpRankInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GrowUpRankInfo item) {
        View view = helper.getView(R.id.tableRowContainer);
        // The row at layout position 1 gets the application background color and every other row
        // white, and both branches set a color so a recycled view never keeps a stale one.
        if (helper.getLayoutPosition() == 1) {
            view.setBackgroundColor(mContext.getResources().getColor(R.color.application_background));
        } else {
            view.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }

        //昵称
        helper.setText(R.id.textViewNickName, item.getNickName());

        //头像
        ImageView headImage = helper.getView(R.id.imageViewHead);
        // An empty avatar URL shows the default head image directly; otherwise the URL is loaded
        // with the two given fallback images.
        if (StringUtils.isEmpty(item.getAvatar())) {
            headImage.setImageResource(R.mipmap.default_head_image);
        } else {
            GlideImageLoader.loadWithPlaceholder(mContext, item.getAvatar(), headImage, R.mipmap.icon_picker_photo_placeholder, R.mipmap.default_head_image);
        }

        //标识level
        ImageView rankingImg = helper.getView(R.id.imageViewRanking);
        TextView rankingText = helper.getView(R.id.textViewRanking);
        // Ranks 1 to 3 swap the text for a medal image; 0 and negative ranks fall through to the
        // text branch.
        if (item.getRank() <= 3 && item.getRank()>0) {
            rankingImg.setVisibility(View.VISIBLE);
            rankingText.setVisibility(View.GONE);
            if (item.getRank() == 1) {
                rankingImg.setImageResource(R.mipmap.icon_ranking_list_first);
            } else if (item.getRank() == 2) {
                rankingImg.setImageResource(R.mipmap.icon_ranking_list_second);
            } else {
                rankingImg.setImageResource(R.mipmap.icon_ranking_list_third);
            }
        } else {
            rankingImg.setVisibility(View.GONE);
            rankingText.setVisibility(View.VISIBLE);
            // Only the user's own row (isOneSelf 1) with a rank above 100 or not positive reads
            // "未上榜"; e.g. own rank 150 shows "未上榜" while another user's 150 shows "150".
            if (item.getIsOneSelf() == 1 && (item.getRank() > 100 || item.getRank() <= 0)) {
                rankingText.setText("未上榜");
            } else {
                rankingText.setText(String.valueOf(item.getRank()));
            }
        }

        //级别iv
        TopicHelper.setRatingIcon(item.getRating(), (ImageView) helper.getView(R.id.imageViewLevel), false);

        // Empty strings fall back to "0节" and "0h"; otherwise the unit is appended to the string
        // as it is.
        helper.setText(R.id.tvClassNum, TextUtils.isEmpty(item.getLearnedNumStr()) ? "0节" : item.getLearnedNumStr() + "节");
        helper.setText(R.id.tvClassDuration, TextUtils.isEmpty(item.getLearnedTimeStr()) ? "0h" : item.getLearnedTimeStr() + "h");
    }


}

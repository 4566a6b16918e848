/*
 * Fills one row of a ranking table. rankType and position are fixed at construction, so one choice
 * between school rows and teacher rows holds for every row. Each bind sets the background, name,
 * picture, rate columns and rank explicitly, because rows are recycled. The user's own row, with
 * isOneSelf 1, gets the page background colour, is named 我自己 in teacher lists, and shows 未上榜 when
 * unranked.
 */
package com.cyvozo.teacher.am.adapter;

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
import com.cyvozo.teacher.am.homepage.model.ProgressRateInfo;
import com.cyvozo.teacher.common.util.TopicHelper;

import java.util.List;

/**
 * 进步率排行榜: rankType 1 with tab 1 lists schools (name, badge, influence); any other pair lists
 * teachers (nickname, avatar, level, progress and upload rates).
 */
public class ProgressRateAdapter extends BaseQuickAdapter<ProgressRateInfo, BaseViewHolder> {

    private int rankType;
    private int position;

    public ProgressRateAdapter(@LayoutRes int layoutResId, @Nullable List<ProgressRateInfo> data, int rankType, int position) {
        super(layoutResId, data);
        this.rankType = rankType;
        this.position = position;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProgressRateInfo item) {
        View tableRowContainer = helper.getView(R.id.tableRowContainer);
        // The user's own entry is the first data row, right after the header.
        if (item.getIsOneSelf() == 1) {
            // Both branches set a colour, so a recycled row never keeps the highlight of an
            // earlier own row.
            tableRowContainer.setBackgroundColor(mContext.getResources().getColor(R.color.application_background));
        } else {
            tableRowContainer.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }

        TextView textViewNickName = helper.getView(R.id.textViewNickName);
        ImageView imageViewLevel = helper.getView(R.id.imageViewLevel);
        ImageView imageViewHead = helper.getView(R.id.imageViewHead);
        // For example, rankType 1 with position 2 still lists teachers; only the pair 1 and 1
        // lists schools.
        boolean school = rankType == 1 && position == 1;
        if (school) {
            textViewNickName.setText(item.getSchoolName());
            imageViewLevel.setVisibility(View.GONE);
            // Without a badge, the fallback image is set directly and nothing is loaded.
            if (StringUtils.isEmpty(item.getSchoolBadge())) {
                imageViewHead.setImageResource(R.mipmap.other);
            } else {
                GlideImageLoader.loadWithPlaceholder(mContext, item.getSchoolBadge(), imageViewHead, R.mipmap.icon_picker_photo_placeholder, R.mipmap.other);
            }
        } else {
            textViewNickName.setText(item.getIsOneSelf() == 1 ? "我自己" : item.getNickName());
            imageViewLevel.setVisibility(View.VISIBLE);
            TopicHelper.setRatingIcon(item.getTeacherLevel(), imageViewLevel, false);
            // In the same way, a teacher without an avatar gets the default head image directly.
            if (StringUtils.isEmpty(item.getHeadImage())) {
                imageViewHead.setImageResource(R.mipmap.default_head_image);
            } else {
                GlideImageLoader.loadWithPlaceholder(mContext, item.getHeadImage(), imageViewHead, R.mipmap.icon_picker_photo_placeholder, R.mipmap.default_head_image);
            }
        }
        // All three texts are set on every bind, but the progress rate shows only for teachers,
        // the upload rate only for teachers who have a value, and the influence only for schools.
        helper.setText(R.id.textViewProgressRate, item.getProgressRate())
                .setText(R.id.textViewUploadGradeRate, item.getUploadingRate())
                .setText(R.id.textViewSchoolInfluence, String.valueOf(item.getSchoolInfluence()))
                .setGone(R.id.textViewProgressRate, !school)
                .setGone(R.id.textViewUploadGradeRate, !school && !StringUtils.isEmpty(item.getUploadingRate()))
                .setGone(R.id.textViewSchoolInfluence, school);

        ImageView imageViewRanking = helper.getView(R.id.imageViewRanking);
        TextView textViewRanking = helper.getView(R.id.textViewRanking);
        // Ranks 1 to 3 use medal images; any other rank is text.
        if (item.getRanking() <= 3 && item.getRanking() > 0) {
            imageViewRanking.setVisibility(View.VISIBLE);
            textViewRanking.setVisibility(View.GONE);
            // Only ranks 1 to 3 reach here, so the final else covers rank 3.
            if (item.getRanking() == 1) {
                imageViewRanking.setImageResource(R.mipmap.icon_ranking_list_first);
            } else if (item.getRanking() == 2) {
                imageViewRanking.setImageResource(R.mipmap.icon_ranking_list_second);
            } else {
                imageViewRanking.setImageResource(R.mipmap.icon_ranking_list_third);
            }
        } else {
            imageViewRanking.setVisibility(View.GONE);
            // For example, your own rank of 150 or 0 shows 未上榜, while another user's rank of 150
            // shows 150 and your own rank of 42 shows 42.
            textViewRanking.setVisibility(View.VISIBLE);
            //大于100名，并且是排行榜的自己 显示“未上榜”
            if (item.getIsOneSelf() == 1 && (item.getRanking() > 100 || item.getRanking() <= 0)) {
                textViewRanking.setText("未上榜");
            } else {
                textViewRanking.setText(String.valueOf(item.getRanking()));
            }
        }
    }
}

/*
 * Binds TakeStudentInfo rows of a ranking table in one of two display modes fixed at construction.
 * When viewMode and showSchoolInfo are both 1, a row shows the school name and badge and hides the
 * level icon. Otherwise it shows the person's nickname, head image and level icon. Ranks 1 to 3
 * appear as medal images and other ranks as numbers. The user's own row shows "未上榜" when it is
 * outside 1 to 100.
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
import com.cyvozo.teacher.am.homepage.model.TakeStudentInfo;
import com.cyvozo.teacher.common.util.TopicHelper;

import java.util.List;

/**
 * TakeStudentAdapter.java
 * <p>排行榜</p>
 */
public class TakeStudentAdapter extends BaseQuickAdapter<TakeStudentInfo, BaseViewHolder> {

    public TakeStudentAdapter(@LayoutRes int layoutResId, @Nullable List<TakeStudentInfo> data, int viewMode, int showSchoolInfo) {
        super(layoutResId, data);
        this.viewMode = viewMode;
        this.showSchoolInfo = showSchoolInfo;
    }

    /**
     * Both flags are set once in the constructor and read on every bind.
     */
    private int viewMode;
    private int showSchoolInfo;

    @Override
    protected void convert(BaseViewHolder helper, TakeStudentInfo item) {

        View tableRowContainer = helper.getView(R.id.tableRowContainer);
        // Only the row at layout position 1 gets the application background. Every other row is
        // set back to white, so recycled views don't keep a stale highlight.
        if (helper.getLayoutPosition() == 1) {
            tableRowContainer.setBackgroundColor(mContext.getResources().getColor(R.color.application_background));
        } else {
            tableRowContainer.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }

        // This overwrites the model's nickName itself, not just the displayed text, so the item
        // keeps "我自己" for every later bind and any other reader.
        if (item.getIsOneSelf() == 1) {
            item.setNickName("我自己");
        }

        TextView textViewNickName = helper.getView(R.id.textViewNickName);
        ImageView imageViewLevel = helper.getView(R.id.imageViewLevel);
        ImageView imageViewHead = helper.getView(R.id.imageViewHead);
        // School mode needs both values to equal 1. Any other combination falls through to the
        // personal layout.
        if (viewMode == 1 && showSchoolInfo == 1) {
            textViewNickName.setText(item.getSchoolName());
            imageViewLevel.setVisibility(View.GONE);

            // An empty badge shows the fixed "other" image directly. Otherwise the loader gets the
            // URL, a placeholder and that same image.
            if (StringUtils.isEmpty(item.getSchoolBadge())) {
                imageViewHead.setImageResource(R.mipmap.other);
            } else {
                GlideImageLoader.loadWithPlaceholder(mContext, item.getSchoolBadge(), imageViewHead, R.mipmap.icon_picker_photo_placeholder, R.mipmap.other);
            }

        } else {
            textViewNickName.setText(item.getNickName());
            imageViewLevel.setVisibility(View.VISIBLE);

            if (StringUtils.isEmpty(item.getHeadImage())) {
                imageViewHead.setImageResource(R.mipmap.default_head_image);
            } else {
                GlideImageLoader.loadWithPlaceholder(mContext, item.getHeadImage(), imageViewHead, R.mipmap.icon_picker_photo_placeholder, R.mipmap.default_head_image);
            }

        }

        // Days are shown with a "d" suffix, so a longest streak of 12 shows as "12d".
        helper.setText(R.id.textViewLongestDays, item.getLongestDays() + "d")
                .setText(R.id.textViewAvgDays, item.getAvgDays() + "d");

        ImageView imageViewRanking = helper.getView(R.id.imageViewRanking);
        TextView textViewRanking = helper.getView(R.id.textViewRanking);
        // Only ranks 1, 2 and 3 get a medal image. Ranks of 0 or below fall to the text branch.
        if (item.getRanking() <= 3 && item.getRanking() > 0) {
            //前三名
            imageViewRanking.setVisibility(View.VISIBLE);
            textViewRanking.setVisibility(View.GONE);
            if (item.getRanking() == 1) {
                imageViewRanking.setImageResource(R.mipmap.icon_ranking_list_first);
            } else if (item.getRanking() == 2) {
                imageViewRanking.setImageResource(R.mipmap.icon_ranking_list_second);
            } else {
                imageViewRanking.setImageResource(R.mipmap.icon_ranking_list_third);
            }
        } else {
            imageViewRanking.setVisibility(View.GONE);
            textViewRanking.setVisibility(View.VISIBLE);
            //大于100名，并且是排行榜的自己 显示“未上榜”
            if (item.getIsOneSelf() == 1 && (item.getRanking() > 100 || item.getRanking() <= 0)) {
                textViewRanking.setText("未上榜");
            } else {
                textViewRanking.setText(String.valueOf(item.getRanking()));
            }
        }

        //老师等级icon
        TopicHelper.setRatingIcon(item.getTeacherLevel(),imageViewLevel,false);
    }
}

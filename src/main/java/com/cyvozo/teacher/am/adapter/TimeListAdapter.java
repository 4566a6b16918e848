/*
 * Binds a ranking list whose items are plain Objects of two kinds: RankingPersonalListInfo for a
 * person and RankingGroupListInfo for an organisation. convert first copies the fields common to
 * both into locals, then binds the shared views from those locals. Person rows show nickname,
 * course hours, head image and level icon. Group rows show the organisation name and per-person
 * hours with a prefix, and hide the image and icon. Ranks 1 to 3 get medal images and other ranks
 * a number, with "未上榜" for the user's own row outside 1 to 100.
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
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.homepage.model.RankingGroupListInfo;
import com.cyvozo.teacher.am.homepage.model.RankingPersonalListInfo;
import com.cyvozo.teacher.common.util.TopicHelper;

import java.util.List;

public class TimeListAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    public TimeListAdapter(@LayoutRes int layoutResId, @Nullable List<Object> data) {
        super(layoutResId, data);
    }


    /**
     * 显示或隐藏头像和等级
     *
     * @param helper  ViewHolder
     * @param visible 是否显示
     */
    private void hideHeadAndLevel(BaseViewHolder helper, boolean visible) {
        // The flag goes straight to setGone, so true shows both views and false removes them.
        helper.setGone(R.id.imageViewHead, visible);
        helper.setGone(R.id.imageViewLevel, visible);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object obj) {

        View tableRowContainer = helper.getView(R.id.tableRowContainer);

        // These defaults remain for an item of any other type: no name, 0 hours, not the user's
        // own row and rank 0.
        int isOneSelf = 0;
        String college;
        double hours = 0;
        String teacherLevel = null;
        String headImage = null;
        int orderNum = 0;
        boolean isCollegeInfo = false;//默认是显示 个人信息

        if (obj instanceof RankingPersonalListInfo) {
            RankingPersonalListInfo bean = (RankingPersonalListInfo) obj;
            isOneSelf = bean.getIsOneSelf();
            // The user's own row shows "我自己" in place of the nickname without changing the item.
            college = isOneSelf == 1 ? "我自己" : bean.getNickName();
            hours = bean.getCurseHours();
            teacherLevel = bean.getTeacherLevel();
            headImage = bean.getHeadImage();
            orderNum = bean.getRanking();
        } else if (obj instanceof RankingGroupListInfo) {
            RankingGroupListInfo bean = (RankingGroupListInfo) obj;
            isOneSelf = bean.getIsOneSelf();
            college = bean.getOrgName();
            hours = bean.getHourNum();
            orderNum = bean.getRank();
            isCollegeInfo = true;
        } else {
            college = null;
        }

        // The highlight needs both the user's own row and the first data row after any headers.
        // With one header that is layout position 1, so an own row further down stays white.
        if (isOneSelf == 1 && helper.getLayoutPosition() == getHeaderLayoutCount()) {
            tableRowContainer.setBackgroundColor(mContext.getResources().getColor(R.color.application_background));
        } else {
            tableRowContainer.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        helper.setText(R.id.textViewNickName, college);
        // The double is concatenated directly, so a group with 2.5 shows "人均课时：2.5h" and a person
        // with 2 hours shows "2.0h".
        helper.setText(R.id.textViewCourseHours, (isCollegeInfo ? "人均课时：" : "") + hours + "h");

        // Passing !isCollegeInfo shows the head and level views for person rows and removes them
        // for group rows.
        hideHeadAndLevel(helper, !isCollegeInfo);

        if (!isCollegeInfo) {
            //是个人信息，需要展示图片和等级
            ImageView imageViewHead = helper.getView(R.id.imageViewHead);
            // A null head image shows the default picture. Any other value goes to the loader with
            // a placeholder and that same default picture.
            if (headImage == null) {
                imageViewHead.setImageResource(R.mipmap.default_head_image);
            } else {
                GlideImageLoader.loadWithPlaceholder(mContext, headImage, imageViewHead, R.mipmap.icon_picker_photo_placeholder, R.mipmap.default_head_image);
            }
            ImageView imageViewLevel = helper.getView(R.id.imageViewLevel);
            TopicHelper.setRatingIcon(teacherLevel, imageViewLevel, false);
        }

        ImageView imageViewRanking = helper.getView(R.id.imageViewRanking);
        TextView textViewRanking = helper.getView(R.id.textViewRanking);
        // Only ranks 1, 2 and 3 get medals. A rank of 0, including the default for unknown items,
        // falls to the text branch.
        if (orderNum <= 3 && orderNum > 0) {
            //前三名
            imageViewRanking.setVisibility(View.VISIBLE);
            textViewRanking.setVisibility(View.GONE);
            if (orderNum == 1) {
                imageViewRanking.setImageResource(R.mipmap.icon_ranking_list_first);
            } else if (orderNum == 2) {
                imageViewRanking.setImageResource(R.mipmap.icon_ranking_list_second);
            } else {
                imageViewRanking.setImageResource(R.mipmap.icon_ranking_list_third);
            }
        } else {
            imageViewRanking.setVisibility(View.GONE);
            textViewRanking.setVisibility(View.VISIBLE);
            //大于100名，并且是排行榜的自己 显示“未上榜”
            if (isOneSelf == 1 && (orderNum > 100 || orderNum <= 0)) {
                textViewRanking.setText("未上榜");
            } else {
                textViewRanking.setText(String.valueOf(orderNum));
            }
        }
    }
}

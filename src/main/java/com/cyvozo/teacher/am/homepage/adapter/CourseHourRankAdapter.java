/*
 * Binds ranking rows where each item is either a personal ranking entry or a group ranking entry,
 * shown with a rank, name, hours and a like count with an icon. Personal rows show an avatar and
 * level icon. Group rows hide both and show an average-hours label. When rankType is 13 the avatar
 * and level are hidden before either branch runs. The like view is registered as a clickable child
 * so the screen can handle taps on it.
 */
package com.cyvozo.teacher.am.homepage.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.lib.common.glide.GlideImageLoader;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.homepage.model.RankingGroupListInfo;
import com.cyvozo.teacher.am.homepage.model.RankingPersonalListInfo;
import com.cyvozo.teacher.common.util.TopicHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.MessageFormat;
import java.util.List;

public class CourseHourRankAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    /**
     * Set through setRankType before rows are bound. Only the value 13 changes the layout.
     */
    private int rankType;//排行榜类型
    private Context context;

    public CourseHourRankAdapter(Context context, int layoutResId, @Nullable List<Object> data) {
        super(layoutResId, data);
        this.context = context;
    }

    public void setRankType(int type) {
        rankType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        CircleImageView civTeacherLogo = helper.getView(R.id.civTeacherLogo);//老师头像
        ImageView mImageViewLevel = helper.getView(R.id.imageViewLevel);//老师等级
        TextView textViewLike = helper.getView(R.id.textViewLike);//点赞

        // These defaults can still be overridden below: a personal row with a level sets the level
        // icon back to visible.
        civTeacherLogo.setVisibility(rankType == 13 ? View.GONE : View.VISIBLE);
        mImageViewLevel.setVisibility(rankType == 13 ? View.GONE : View.VISIBLE);

        String rank, name, hourNum, levelImage = "";
        int likeNum, isThumbUp;
        if (item instanceof RankingPersonalListInfo) {
            RankingPersonalListInfo personalItem = (RankingPersonalListInfo) item;
            levelImage = personalItem.getHeadImage();
            // Only values starting with "http" are loaded from the network. Anything else,
            // including empty, gets the default avatar.
            if (!TextUtils.isEmpty(levelImage) && levelImage.startsWith("http")) {
                GlideImageLoader.loadCropped(context, levelImage, civTeacherLogo);
            } else {
                civTeacherLogo.setImageResource(R.mipmap.circle_default_avatar);
            }
            // The same variable is reused here for the level string.
            levelImage = personalItem.getTeacherLevel();
            if (!TextUtils.isEmpty(levelImage)) {
                TopicHelper.setRatingIcon(levelImage, mImageViewLevel, false);
                mImageViewLevel.setVisibility(View.VISIBLE);
            } else {
                mImageViewLevel.setVisibility(View.GONE);
            }

            rank = personalItem.getRanking() + "";
            hourNum = personalItem.getCurseHours() + "h";
            name = personalItem.getNickName();
            likeNum = personalItem.getThumbUpNum();
            isThumbUp = personalItem.getIsThumbUp();

            // An isThumbUp value of 1 picks the liked icon; any other value picks the unliked one.
            Drawable drawable = context.getResources().getDrawable(isThumbUp == 1 ? R.mipmap.course_hour_rank_like :
                    R.mipmap.course_hour_rank_unlike);
            // setCompoundDrawables draws a drawable using its current bounds, so they are set to
            // its minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textViewLike.setCompoundDrawables(null, null, drawable, null);
        } else if (item instanceof RankingGroupListInfo) {
            civTeacherLogo.setVisibility(View.GONE);
            mImageViewLevel.setVisibility(View.GONE);

            RankingGroupListInfo groupItem = (RankingGroupListInfo) item;
            rank = groupItem.getRank() + "";
            name = groupItem.getOrgName();
            hourNum = MessageFormat.format("人均课时: {0}h", groupItem.getHourNum());
            likeNum = groupItem.getThumbUpNum();
            isThumbUp = groupItem.getIsThumbUp();

            Drawable drawable = context.getResources().getDrawable(isThumbUp == 1 ? R.mipmap.course_hour_rank_like :
                    R.mipmap.course_hour_rank_unlike);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textViewLike.setCompoundDrawables(null, null, drawable, null);
        } else {
            // An item of any other type shows rank "0" with a blank name and hours.
            likeNum = 0;
            rank = "0";
            hourNum = name = "";
        }

        helper.setText(R.id.textViewRank, "" + rank);
        helper.setText(R.id.textViewName, name);
        helper.setText(R.id.textViewHours, "" + hourNum);

        // A count of 0 or less shows an empty label, while the icon stays visible.
        helper.setText(R.id.textViewLike, likeNum > 0 ? likeNum + "" : "").setVisible(R.id.textViewLike, true);
        // Taps on the like view go to the adapter's child-click listener instead of the row click.
        helper.addOnClickListener(R.id.textViewLike);
    }
}

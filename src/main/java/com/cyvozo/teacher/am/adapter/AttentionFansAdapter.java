/*
 * Binds a follow or fan entry: the name with topic, fan and like counts, a school badge, the
 * follow-state icon and the avatar. For another user who is a schoolmate, the badge shows a green
 * schoolmate label. Otherwise it shows the user's graduated school on blue, or nothing if no
 * school is set. Taps on the follow icon reach the host through the base adapter's child click
 * listener.
 */
package com.cyvozo.teacher.am.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.lib.common.glide.GlideImageLoader;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.personal.model.AttentionFansInfo;

import java.util.List;

/**
 * <p>Description : 关注，粉丝详情列表适配器</p>
 */
public class AttentionFansAdapter extends BaseQuickAdapter<AttentionFansInfo, BaseViewHolder> {

    /**
     * Context supplied by the caller and used only when Glide loads the avatar.
     */
    private Context context;

    public AttentionFansAdapter(int layoutResId, List<AttentionFansInfo> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionFansInfo item) {
        helper.setText(R.id.textViewName, item.getNickName())
                .setText(R.id.textViewTopicCount, "话题" + item.getTopicCount())
                .setText(R.id.textViewFansCount, "粉丝" + item.getFansCount())
                .setText(R.id.textViewFabulousCount, "赞" + item.getFabulousCount());
        TextView textViewSchoolMate = helper.getView(R.id.textViewSchoolMate);
        // The user's own entry (isOneSelf 1) never gets the schoolmate label and falls through to
        // showing the school name if one is set.
        if (item.getSchoolFellow() && item.getIsOneSelf() != 1) {
            textViewSchoolMate.setText("校友");
            textViewSchoolMate.setVisibility(View.VISIBLE);
            textViewSchoolMate.setBackgroundResource(R.drawable.shape_follow_shcoolmate_green_bg);
        } else if (item.getGraduatedSchool() != null && item.getGraduatedSchool().length() > 0) {
            textViewSchoolMate.setVisibility(View.VISIBLE);
            textViewSchoolMate.setText(item.getGraduatedSchool());
            textViewSchoolMate.setBackgroundResource(R.drawable.shape_follow_shcoolmate_blue_bg);
        } else {
            textViewSchoolMate.setVisibility(View.GONE);
        }

        /**是自己时不显示关注状态的图标**/
        ImageView imageView = helper.getView(R.id.imageViewFollowStatus);
        if (item.getIsOneSelf() == 1) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
        }

        // Status 1 and 2 choose the two followed icons, and any other value shows the not-followed
        // icon.
        if (item.getFollowStatus() == 1) {
            imageView.setImageResource(R.mipmap.icon_already_follow);
        } else if (item.getFollowStatus() == 2) {
            imageView.setImageResource(R.mipmap.icon_mutual_follow);
        } else {
            imageView.setImageResource(R.mipmap.icon_not_follow);
        }


        /**加载头像**/
        ImageView imageViewHead = helper.getView(R.id.imageViewHead);
        // A null or empty URL shows the default head image without calling Glide. Otherwise the
        // same placeholder image is passed for both drawable arguments of the loader.
        if (item.getHeadImg() == null || item.getHeadImg().length() == 0) {
            imageViewHead.setImageResource(R.mipmap.default_head_image);
        } else {
            GlideImageLoader.loadWithPlaceholder(context, item.getHeadImg(), imageViewHead,
                    R.mipmap.icon_picker_photo_placeholder, R.mipmap.icon_picker_photo_placeholder);
        }

        helper.addOnClickListener(R.id.imageViewFollowStatus);
    }
}

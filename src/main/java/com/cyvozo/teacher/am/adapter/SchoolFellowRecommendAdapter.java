/*
 * Binds one alumni recommendation card: the nickname, the avatar (a default image when the URL is
 * empty), margins at the ends of the list, and a follow button whose text, background and text
 * color depend on the follow state. Remove and follow taps are only registered here, and the
 * adapter's item-child click listener handles them.
 */
package com.cyvozo.teacher.am.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.lib.common.glide.GlideImageLoader;
import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.lib.common.util.StringUtils;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.homepage.model.Alumni;

import java.util.List;

/**
 * 校友推荐 adapter
 *
 */
public class SchoolFellowRecommendAdapter extends BaseQuickAdapter<Alumni, BaseViewHolder> {

    public SchoolFellowRecommendAdapter(@LayoutRes int layoutResId, @Nullable List<Alumni> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Alumni item) {
        helper.setText(R.id.tv_name, item.getNickName());

        ImageView iv_head = helper.getView(R.id.civ);

        if (StringUtils.isEmpty(item.getHeadImageUrl())) {
            iv_head.setImageResource(R.mipmap.default_head_image);
        } else {
            GlideImageLoader.loadWithPlaceholder(mContext, item.getHeadImageUrl(), iv_head, R.mipmap.icon_picker_photo_placeholder, R.mipmap.icon_picker_photo_placeholder);
        }

        LinearLayout ll_root = helper.getView(R.id.ll_root);
        // The cast assumes ll_root is the item's root view, placed directly inside the
        // RecyclerView.
        ViewGroup.MarginLayoutParams lp = (RecyclerView.LayoutParams) ll_root.getLayoutParams();
        // Only the first card gets a 5dp left margin and only the last card a 5dp right margin.
        // Middle cards are reset to zero because recycled views keep their old margins. With a
        // single item, the position-0 branch wins, so that card gets only the left margin.
        if (helper.getLayoutPosition() == 0) {
            lp.setMargins((int) ScreenUtils2.dpToPxFloat(mContext, 5), 0, 0, 0);
        } else if (helper.getLayoutPosition() == mData.size() - 1) {
            lp.setMargins(0, 0, (int) ScreenUtils2.dpToPxFloat(mContext, 5), 0);
        } else {
            lp.setMargins(0, 0, 0, 0);
        }
        ll_root.setLayoutParams(lp);

        //点击事件
        helper.addOnClickListener(R.id.iv_remove);
        helper.addOnClickListener(R.id.tv_follow);

        // Any follow state other than 1 shows the unfollowed "+关注" style. Both branches set text,
        // background and color, so a recycled card never mixes the two states.
        TextView tv_follow = helper.getView(R.id.tv_follow);
        // 已关注 value = 1
        if (item.getFollowState() == 1) {
            tv_follow.setText("已关注");
            tv_follow.setBackgroundResource(R.drawable.school_followed_bg);
            tv_follow.setTextColor(mContext.getResources().getColor(R.color.common_text_dark_gray_color));
        } else {
            tv_follow.setText("+关注");
            tv_follow.setBackgroundResource(R.drawable.school_unfollow_bg);
            tv_follow.setTextColor(mContext.getResources().getColor(R.color.application_white_background));
        }

    }

}

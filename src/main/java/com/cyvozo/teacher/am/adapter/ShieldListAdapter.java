/*
 * Binds one blocked-user row: a circular avatar, using the default head image as placeholder and
 * error image, and the nickname. Taps on the remove icon are only registered here, and the
 * adapter's item-child click listener handles them.
 */
package com.cyvozo.teacher.am.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.lib.common.glide.GlideImageLoader;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.personal.model.ShieldListBean;

import java.util.List;

/**
 * 屏蔽对象列表
 *
 */
public class ShieldListAdapter extends BaseQuickAdapter<ShieldListBean, BaseViewHolder> {

    public ShieldListAdapter(int layoutResId, @Nullable List<ShieldListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ShieldListBean item) {
        holder.addOnClickListener(R.id.iv_remove);
        ImageView iv_head = holder.getView(R.id.iv_head);
        GlideImageLoader.loadCircle(mContext, item.getAvatar(), iv_head, R.mipmap.default_head_image, R.mipmap.default_head_image);
        holder.setText(R.id.tv_name, item.getNickname());
    }

}

/*
 * Shows one proof image per cell, with a placeholder while loading or on error, and opens a
 * full-screen image browser on tap. The browser gets every URL in this adapter's data and starts
 * at the tapped cell's layout position. It only opens when the adapter's context is a BaseView.
 */
package com.cyvozo.teacher.am.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.ninegrid.ImageInfo;
import com.cyvozo.lib.common.base.BaseView;
import com.cyvozo.lib.common.glide.GlideImageLoader;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.common.util.AppNavigator;
import com.cyvozo.teacher.common.util.MediaHelper;

import java.util.List;

/**
 * 奖励补贴管理-单子佐证图片-Adapter
 *
 */
public class RewardSubsidyPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public RewardSubsidyPicAdapter(@Nullable List<String> data) {
        super(R.layout.item_subsidy_pic, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        ImageView iv_pic = helper.getView(R.id.iv_pic);
        GlideImageLoader.loadWithOptions(item, iv_pic, R.mipmap.__common_img_placeholder, R.mipmap.__common_img_placeholder, 0, true);
        //点击事件
        helper.itemView.setOnClickListener(v -> {
            // The image list is rebuilt from the current data at tap time, so it reflects any
            // setNewData made after the bind.
            List<ImageInfo> imageInfos = MediaHelper.buildImageInfoList(mData);
            int position = helper.getLayoutPosition();
            if (mContext != null && mContext instanceof BaseView) {
                AppNavigator.openImageBrowse((BaseView) mContext, imageInfos, position, null);
            }
        });

    }

}

/*
 * Binds one student search result: the name and the avatar. The default head image is used when
 * the avatar URL is empty and also as Glide's placeholder and error image.
 */
package com.cyvozo.teacher.am.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.lib.common.glide.GlideImageLoader;
import com.cyvozo.lib.common.util.StringUtils;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.homepage.model.StudentInfoModel;

import java.util.List;

/**
 * 搜索学生
 *
 */
public class SearchStudentAdapter extends BaseQuickAdapter<StudentInfoModel, BaseViewHolder> {

    public SearchStudentAdapter(int layoutResId, @Nullable List<StudentInfoModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudentInfoModel item) {
        helper.setText(R.id.textViewName, item.getName());
        ImageView headImageIV = helper.getView(R.id.imageViewHead);
        // When the URL is empty the default image is set directly and no load is started.
        if (StringUtils.isEmpty(item.getAvatar())) {
            headImageIV.setImageResource(R.mipmap.default_head_image);
        } else {
            GlideImageLoader.loadWithPlaceholder(mContext, item.getAvatar(), headImageIV, R.mipmap.default_head_image, R.mipmap.default_head_image);
        }

    }

}

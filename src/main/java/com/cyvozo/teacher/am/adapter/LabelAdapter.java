/*
 * Shows each shelf tag's name wrapped in hash marks, in a row layout chosen by the caller.
 */
package com.cyvozo.teacher.am.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.teacherscircle.model.LabelModel;

import java.util.List;

/**
 * 标签adapter
 */
public class LabelAdapter extends BaseQuickAdapter<LabelModel.ShelfTagsBean, BaseViewHolder> {
    public LabelAdapter(int layoutResId, @Nullable List<LabelModel.ShelfTagsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LabelModel.ShelfTagsBean item) {
        // For example, a tag named math is displayed as #math#.
        helper.setText(R.id.textViewLabel, "#" + item.getName() + "#");
    }
}

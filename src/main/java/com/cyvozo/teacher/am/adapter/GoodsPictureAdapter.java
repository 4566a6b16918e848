/*
 * Adapts a list of strings to rows inflated from the given layout; convert passes each string to
 * bindPicture, the per-row hook, which leaves the row as inflated.
 */
package com.cyvozo.teacher.am.adapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GoodsPictureAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public GoodsPictureAdapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String s) {
        bindPicture(baseViewHolder,s);
    }

    protected void bindPicture(BaseViewHolder holder, String couponsInfo) {

    }
}

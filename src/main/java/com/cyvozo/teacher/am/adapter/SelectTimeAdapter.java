/*
 * A time-selection list adapter whose convert binds nothing, so each row shows its layout exactly
 * as inflated, whatever the item.
 */
package com.cyvozo.teacher.am.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 选择时间Adapter
 *
 */
public class SelectTimeAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    public SelectTimeAdapter(int layoutResId, @Nullable List<Object> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {




    }

}

/*
 * Binds each ScreeningModel to a row by writing its name into tvScreening and setting that view's
 * selected state from isSelected, so a selector background can mark the chosen filter. The data
 * list is supplied through the constructor.
 */
package com.cyvozo.teacher.am.course_arranging.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.course_arranging.model.ScreeningModel;

import java.util.List;

/**
 * The status filters of the course-arrange list; the chosen one is shown selected.
 */
public class ScreeningAdapter extends BaseQuickAdapter<ScreeningModel, BaseViewHolder> {

    public ScreeningAdapter(Context context, int layoutResId, List<ScreeningModel> data) {
        super(layoutResId, data);
        // Sets the inherited mContext at once, so it is available before the first view holder is
        // created.
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ScreeningModel item) {
        helper.setText(R.id.tvScreening, item.getName());
        // Selection is reapplied on every bind because rows are recycled; after changing
        // isSelected, a notify call is needed for the row to update.
        helper.getView(R.id.tvScreening).setSelected(item.isSelected());
    }
}

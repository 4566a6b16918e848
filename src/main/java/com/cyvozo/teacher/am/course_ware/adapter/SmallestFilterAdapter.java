/*
 * Binds filter labels as small chips. The text color comes from color resources and the fill from
 * fixed colors, both chosen by each label's selected flag.
 */
package com.cyvozo.teacher.am.course_ware.adapter;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.aries.ui.view.radius.RadiusTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.course_ware.model.FilterLabelValueBean;

public class SmallestFilterAdapter extends BaseQuickAdapter<FilterLabelValueBean, BaseViewHolder> {

    private Context context;

    /**
     * The context is kept only to resolve color resources through ContextCompat in convert.
     */
    public SmallestFilterAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FilterLabelValueBean item) {
        RadiusTextView rtvName = helper.getView(R.id.rtvName);
        rtvName.setText(item.getName());
        // Both branches set the text color and the fill, so a recycled chip never keeps the other
        // state. No stroke is touched.
        if (item.isSelected()) {
            rtvName.setTextColor(ContextCompat.getColor(context, R.color.common_color));
            rtvName.getDelegate().setBackgroundColor(Color.parseColor("#FFECED"));
        } else {
            rtvName.setTextColor(ContextCompat.getColor(context, R.color.common_text_color));
            rtvName.getDelegate().setBackgroundColor(Color.parseColor("#F9F9F9"));
        }
    }
}

/*
 * Binds filter labels into RadiusTextView chips and styles each one by its selected flag. Nothing
 * here changes the selection, so a chip restyles only when its row is rebound.
 */
package com.cyvozo.teacher.am.course_ware.adapter;

import android.graphics.Color;

import androidx.annotation.Nullable;

import com.aries.ui.view.radius.RadiusTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.course_ware.model.FilterLabelValueBean;

import java.util.List;

public class CourseWareFilterAdapter extends BaseQuickAdapter<FilterLabelValueBean, BaseViewHolder> {

    public CourseWareFilterAdapter(int layoutResId, @Nullable List<FilterLabelValueBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FilterLabelValueBean item) {
        RadiusTextView textView = helper.getView(R.id.textView);

        textView.setText(item.getName());
        // Both branches set the text color, fill and stroke, so a recycled chip never keeps the
        // other state. The unselected stroke equals its fill, so no border shows.
        if (item.isSelected()) {
            textView.setTextColor(Color.parseColor("#EF4C4F"));
            textView.getDelegate().setBackgroundColor(Color.parseColor("#FFECED"));
            textView.getDelegate().setStrokeColor(Color.parseColor("#EF4C4F"));
        } else {
            textView.setTextColor(Color.parseColor("#666666"));
            textView.getDelegate().setBackgroundColor(Color.parseColor("#F9F9F9"));
            textView.getDelegate().setStrokeColor(Color.parseColor("#F9F9F9"));
        }
    }
}

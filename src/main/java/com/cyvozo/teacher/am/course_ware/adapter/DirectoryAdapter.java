/*
 * Draws a directory path as a row of labels in which the last entry is bold and dark and has no
 * arrow after it.
 */
package com.cyvozo.teacher.am.course_ware.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.course_ware.model.FilterLabelValueBean;

import java.util.List;

/**
 * des:目录路径，最后一级加粗且不显示箭头
 **/
public class DirectoryAdapter extends BaseQuickAdapter<FilterLabelValueBean, BaseViewHolder> {

    public DirectoryAdapter(int layoutResId, @Nullable List<FilterLabelValueBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, FilterLabelValueBean item) {
        TextView textView = helper.getView(R.id.tvName);
        textView.setText(item.getName());
        // The last entry is found with indexOf, which uses equals and returns the first match. For
        // the path Root, Unit, Lesson, only Lesson counts as last. Appending an entry changes
        // which row is last, so the previous last row must be rebound too.
        boolean isLast = getData().indexOf(item) == getData().size() - 1;
        textView.setTypeface(Typeface.defaultFromStyle(isLast ? Typeface.BOLD : Typeface.NORMAL));
        textView.setTextColor(Color.parseColor(isLast ? "#333333" : "#999999"));
        helper.setVisible(R.id.ivNext, !isLast);

    }

}

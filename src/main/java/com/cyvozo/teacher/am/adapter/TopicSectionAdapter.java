/*
 * Renders a single-choice list of SingleDialogModel items, showing each item's content and
 * switching the icon and text colour by its selected flag.
 */
package com.cyvozo.teacher.am.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.model.SingleDialogModel;

import java.util.List;

/**
 * 类型
 */

public class TopicSectionAdapter extends BaseQuickAdapter<SingleDialogModel, BaseViewHolder>{
    public TopicSectionAdapter(int layoutResId, @Nullable List<SingleDialogModel> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, SingleDialogModel item) {
        TextView textView=helper.getView(R.id.textViewSection);
         helper.setText(R.id.textViewSection,item.getContent());
         // Both branches set the icon and the colour, so a reused row never keeps the other state.
         if(item.isSelected()){
             helper.setImageResource(R.id.imageViewSection,R.mipmap.icon_single_dialog_selected);
             textView.setTextColor(Color.parseColor("#EF4c4F"));
         }else {
             helper.setImageResource(R.id.imageViewSection,R.mipmap.icon_single_dialog_normal);
             textView.setTextColor(Color.parseColor("#333333"));
         }
    }
}

/*
 * Binds one child option of a filter category in the right-hand column. A selected option shows a
 * bold title in the common colour and a visible check image. An unselected one shows a
 * normal-weight title in a light black colour with the check hidden. Every attribute is set in
 * both states, so recycled rows never keep an old selection.
 */
package com.cyvozo.teacher.am.teaching_data.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.teaching_data.model.QuestionBankFilterModel;

public class QuestionBankFilterRightAdapter extends BaseQuickAdapter<QuestionBankFilterModel.ChildModel, BaseViewHolder> {

    private Context context;

    public QuestionBankFilterRightAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionBankFilterModel.ChildModel item) {
        helper.setText(R.id.tvTitle, item.getName());
        ((TextView) helper.getView(R.id.tvTitle)).setTypeface(Typeface.defaultFromStyle(item.isSelected() ? Typeface.BOLD : Typeface.NORMAL));
        helper.setTextColor(R.id.tvTitle, ContextCompat.getColor(context, item.isSelected() ? R.color.common_color : R.color.common_light_black_color));
        helper.setVisible(R.id.ivSelect, item.isSelected());
    }
}

/*
 * Binds one entry of the left-hand filter column. A selected entry gets a bold title in the title
 * colour, a visible flag view and a white background. An unselected entry gets a normal-weight
 * title in a light black colour, a hidden flag and a fixed background colour. Every attribute is
 * set in both cases, so a recycled row never keeps styling from a previous item.
 */
package com.cyvozo.teacher.am.teaching_data.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.teaching_data.model.QuestionBankFilterModel;

public class QuestionBankFilterLeftAdapter extends BaseQuickAdapter<QuestionBankFilterModel, BaseViewHolder> {

    private Context context;

    public QuestionBankFilterLeftAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionBankFilterModel item) {
        helper.setText(R.id.tvTitle, item.getName());
        helper.setTextColor(R.id.tvTitle, ContextCompat.getColor(context, item.isSelected() ? R.color.title_text_color : R.color.common_light_black_color));
        helper.setVisible(R.id.rflFlag, item.isSelected());
        ((TextView) helper.getView(R.id.tvTitle)).setTypeface(Typeface.defaultFromStyle(item.isSelected() ? Typeface.BOLD : Typeface.NORMAL));
        helper.setBackgroundColor(R.id.rlParent, item.isSelected() ? ContextCompat.getColor(context, R.color.white) : Color.parseColor("#FAFAFA"));
    }
}

/*
 * Binds one thematic topic row: its name, a finished/total count and an action button whose
 * background, label and text color follow progress.
 */
package com.cyvozo.teacher.am.teaching_hospital.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.teaching_hospital.model.NewMustLearnModel;

import java.text.MessageFormat;
import java.util.List;

public class NewMustLearnAdapter extends BaseQuickAdapter<NewMustLearnModel.ThematicInfoListBean, BaseViewHolder> {
    private Context context;

    public NewMustLearnAdapter(Context context, @Nullable List<NewMustLearnModel.ThematicInfoListBean> data) {
        super(R.layout.item_new_must_learn, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewMustLearnModel.ThematicInfoListBean item) {
        helper.setText(R.id.textViewSectionName, item.getName());
        // MessageFormat formats both counts as numbers, so counts of 1000 or more gain locale
        // grouping, e.g. "已完成 1,000/1,200".
        helper.setText(R.id.textViewCompleteCount, MessageFormat.format("已完成 {0}/{1}", item.getFinishVideoNum(), item.getTotalNum()));
        // Zero finished is tested first, so a topic with 0 of 0 shows "去学习" rather than "已完成".
        if (item.getFinishVideoNum() == 0) {
            helper.setBackgroundRes(R.id.textViewAction, R.drawable.bg_btn_red);
            helper.setText(R.id.textViewAction, "去学习");
            helper.setTextColor(R.id.textViewAction, context.getResources().getColor(R.color.application_white_background));
        } else if (item.getFinishVideoNum() == item.getTotalNum()) {
            helper.setBackgroundRes(R.id.textViewAction, R.drawable.bg_btn_ffeaeb);
            helper.setText(R.id.textViewAction, "已完成");
            helper.setTextColor(R.id.textViewAction, context.getResources().getColor(R.color.common_color));
        } else {
            helper.setBackgroundRes(R.id.textViewAction, R.drawable.bg_btn_red);
            helper.setText(R.id.textViewAction, "继续学习");
            helper.setTextColor(R.id.textViewAction, context.getResources().getColor(R.color.application_white_background));
        }
    }
}

/*
 * Fills each homework-arrangement row with its name, the question count as 共N题, the total score as
 * 总N分 and the difficulty text, using plain string concatenation and no visibility changes.
 */
package com.cyvozo.teacher.am.homework.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.homework.model.WorkArrangeBean;

public class WorkArrangeAdapter extends BaseQuickAdapter<WorkArrangeBean, BaseViewHolder> {

    public WorkArrangeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkArrangeBean item) {
        helper.setText(R.id.title, item.getName());
        helper.setText(R.id.count, "共" + item.getQuestionAmount() + "题");
        helper.setText(R.id.score, "总" + item.getTotalScore() + "分");
        helper.setText(R.id.difficulty, item.getDiffText());
    }
}

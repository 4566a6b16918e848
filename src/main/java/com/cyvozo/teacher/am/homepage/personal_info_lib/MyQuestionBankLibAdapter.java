/*
 * Renders each knowledge point of the personal question bank as one item_my_question_bank_lib row,
 * showing its name and question count. A null or empty name shows as an empty string, and the
 * count gets the question suffix, so 12 shows as "12题".
 */
package com.cyvozo.teacher.am.homepage.personal_info_lib;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.homepage.personal_info_lib.model.MyQuestionBankLibModel;

import java.util.List;

public class MyQuestionBankLibAdapter extends BaseQuickAdapter<MyQuestionBankLibModel.QuestionKnowledgeListBean, BaseViewHolder> {


    public MyQuestionBankLibAdapter(@Nullable List<MyQuestionBankLibModel.QuestionKnowledgeListBean> data) {
        super(R.layout.item_my_question_bank_lib, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyQuestionBankLibModel.QuestionKnowledgeListBean item) {
        helper.setText(R.id.textViewKnowledgePointName, TextUtils.isEmpty(item.getName()) ? "" : item.getName());
        helper.setText(R.id.textViewTotal, item.getQuestionNum() + "题");
    }
}

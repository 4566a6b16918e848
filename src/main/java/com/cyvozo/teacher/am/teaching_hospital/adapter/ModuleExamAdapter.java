/*
 * Binds one exam chapter row: chapter name, a "latest study" label, an answered/total question
 * count and a progress bar built from those same two counts. The mode passed to the constructor
 * only picks the label's color.
 */
package com.cyvozo.teacher.am.teaching_hospital.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.teaching_hospital.model.WrittenExaminationModel;

import java.util.List;

public class ModuleExamAdapter extends
        BaseQuickAdapter<WrittenExaminationModel.BasicsLearnBean.LearnChapterList.ChapterListBean, BaseViewHolder> {
    private int mode;

    private Context context;

    public ModuleExamAdapter(int layoutResId, @Nullable List<WrittenExaminationModel.BasicsLearnBean.LearnChapterList.ChapterListBean> data, int mode, Context context) {
        super(layoutResId, data);
        this.context = context;
        this.mode = mode;
    }

    @Override
    protected void convert(BaseViewHolder helper, WrittenExaminationModel.BasicsLearnBean.LearnChapterList.ChapterListBean item) {
        ProgressBar progressBar = helper.getView(R.id.progress);
        helper.setText(R.id.tv_section, item.getName());
        // Mode 2 colors the label with common_color, and any other mode uses light_blue.
        helper.setTextColor(R.id.rv_latest_study, mode == 2 ? context.getResources().getColor(R.color.common_color) : context.getResources().getColor(R.color.light_blue));
        // setGone shows the label only for the chapter currently being answered and removes it
        // from layout otherwise.
        helper.setGone(R.id.rv_latest_study, item.isCurrentAnswerChapter());
        helper.setText(R.id.tv_question_num, item.getAnswerQuestionAmount() + "/" + item.getQuestionAmount() + "题");
        // Max is set before progress so the answered count is not clamped to a stale max; 3 of 10
        // answered shows "3/10题" and a 30% bar.
        progressBar.setMax(item.getQuestionAmount());
        progressBar.setProgress(item.getAnswerQuestionAmount());
    }
}

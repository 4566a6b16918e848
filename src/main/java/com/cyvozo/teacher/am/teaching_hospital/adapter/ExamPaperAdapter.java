/*
 * Binds exam-paper rows with each paper's name and a practiced-count line. It also stores a
 * selected position that callers can set and read; convert binds every row the same way whatever
 * that value is.
 */
package com.cyvozo.teacher.am.teaching_hospital.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.teaching_hospital.model.WrittenExaminationModel;

import java.util.List;

public class ExamPaperAdapter extends BaseQuickAdapter<WrittenExaminationModel.ExaminationBean.ExaminationPageBean.ListBean, BaseViewHolder> {

    /**
     * Starts at 0. Setting it only stores the value; no rows are refreshed.
     */
    private int selectedPosition;

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public ExamPaperAdapter(@Nullable List<WrittenExaminationModel.ExaminationBean.ExaminationPageBean.ListBean> data) {
        super(R.layout.item_written_exam_exam_paper, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WrittenExaminationModel.ExaminationBean.ExaminationPageBean.ListBean item) {
        helper.setText(com.cyvozo.lib.thirdparty.R.id.tv_title, item.getName());
        // The count is joined in front of the fixed suffix, so 12 gives "12人已练习".
        helper.setText(R.id.tv_type_num, item.getPeopleNum() + "人已练习");
    }
}

package com.cyvozo.teacher.am.course_arranging.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.course_arranging.model.SmartTestLessonModel;

import java.util.List;

/**
 * The arranged lessons offered to the teacher: student, goal and status, with the row and its
 * action button clickable.
 */
public class CourseArrangeAdapter extends BaseQuickAdapter<SmartTestLessonModel, BaseViewHolder> {
    /** Full-time teachers get the lessons pushed to them; part-time ones grab them. */
    private boolean fullTimeMode;

    public CourseArrangeAdapter(int layoutResId, List<SmartTestLessonModel> data) {
        super(layoutResId, data);
    }

    public void setFullTimeMode(boolean fullTimeMode) {
        this.fullTimeMode = fullTimeMode;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, SmartTestLessonModel item) {
        helper.setText(R.id.tvName, item.getStudentName())
                .setText(R.id.tvPurpose, item.getStudentTarget())
                .setText(R.id.tvStatus, item.getStatusName())
                .addOnClickListener(R.id.llOperate, R.id.rllParent);
    }
}

package com.cyvozo.teacher.am.course_arranging.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.course_arranging.model.RefuseListModel;

/**
 * The reasons a teacher can give for refusing a lesson; the chosen one is shown selected.
 */
public class RefuseReasonAdapter extends BaseQuickAdapter<RefuseListModel.RefuseModel, BaseViewHolder> {

    public RefuseReasonAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RefuseListModel.RefuseModel item) {
        helper.setText(R.id.tvReason, item.getValue());
        helper.getView(R.id.tvReason).setSelected(item.getSelect());
    }
}

/*
 * Binds each course time string into one list row, setting its text and hiding the trailing
 * divider on the final row.
 */
package com.cyvozo.teacher.am.old_version_start_course;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.teacher.am.R;

import java.util.List;

public class ConfirmStartCourseAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ConfirmStartCourseAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tvCourseTime, item);
        // The divider is hidden only for the row bound at the last data position.
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        // With one header and three times, the last row has layout position 3, giving index 2,
        // which equals size minus 1, so its divider hides.
        helper.setVisible(R.id.viewLine, position != getData().size() - 1);
    }

}

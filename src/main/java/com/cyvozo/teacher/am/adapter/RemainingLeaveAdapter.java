/*
 * Lists students with their remaining leave count. convert delegates to bindRemainingLeave, which
 * sets the name and a count text for each row.
 */
package com.cyvozo.teacher.am.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.homepage.model.RemainingLeaveInfo;

import java.util.List;

public class RemainingLeaveAdapter extends BaseQuickAdapter<RemainingLeaveInfo, BaseViewHolder>{
    public RemainingLeaveAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RemainingLeaveInfo item) {
        bindRemainingLeave(helper, item);
    }

    protected void bindRemainingLeave(BaseViewHolder helper, RemainingLeaveInfo item) {
        // A remaining number of 2 is shown as "剩余：2次" ("remaining: 2 times"), with a full-width
        // colon, unlike the lesson-number list.
        helper.setText(R.id.textViewStudentName, item.getStudentName())
                .setText(R.id.textViewRemainingNum, "剩余：" + item.getRemainingNum()+"次");
    }

}

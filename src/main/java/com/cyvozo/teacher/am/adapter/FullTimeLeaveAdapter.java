/*
 * Lists leave entries with their time range, student name and subject. The description line
 * appears only on rows whose flag equals 32767 and shows leaveCount through the
 * full_time_leave_desc string. Rows read leaveCount when they bind, so setLeaveCount must come
 * before the list binds, or be followed by a notify call.
 */
package com.cyvozo.teacher.am.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.lib.common.util.DateUtils;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.homepage.model.LeaveInfo;

import java.util.List;

public class FullTimeLeaveAdapter extends BaseQuickAdapter<LeaveInfo, BaseViewHolder> {

    /**
     * Used only to format the description string resource.
     */
    private Context context;

    /**
     * 0 until setLeaveCount is called.
     */
    private int leaveCount;

    public void setLeaveCount(int leaveCount) {
        this.leaveCount = leaveCount;
    }

    public FullTimeLeaveAdapter(Context context, int layoutResId, List<LeaveInfo> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, LeaveInfo leaveInfo) {
        bindLeave(baseViewHolder, leaveInfo);
    }

    protected void bindLeave(BaseViewHolder holder, LeaveInfo leaveInfo) {
        // Start and end each go through DateUtils.formatTime and are joined with "-".
        holder.setText(R.id.textViewTime, DateUtils.formatTime(leaveInfo.getStartTime()) + "-" + DateUtils.formatTime(leaveInfo.getEndTime()))
                .setText(R.id.textViewStudentName, leaveInfo.getStuFirstName())
                .setText(R.id.textViewSubject, leaveInfo.getSubject());
        // The selection icon is always hidden in this list.
        holder.getView(R.id.imageViewSelect).setVisibility(View.GONE);
        TextView mTvDesc = holder.getView(R.id.textViewDesc);
        // The text is set on every row, but only rows with this flag value show it.
        mTvDesc.setVisibility(leaveInfo.getFlag() == 32767 ? View.VISIBLE :View.GONE);
        mTvDesc.setText(context.getString(R.string.full_time_leave_desc,leaveCount));
    }
}

/*
 * Binds selectable lesson entries, each showing a start–end time range, the student, the subject,
 * a select icon driven by the item's selected flag, and an optional note. Each bind reads the
 * current user's full-time setting from AppSettings, and that setting controls both the icon's
 * visibility and the note's wording. The stored Context is used only to resolve the note string.
 */
package com.cyvozo.teacher.am.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.lib.common.util.DateUtils;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.homepage.model.PartTimeLeaveInfo;
import com.cyvozo.teacher.am.util.AppSettings;

import java.util.List;

public class PartTimeLeaveAdapter extends BaseQuickAdapter<PartTimeLeaveInfo.PartTimeLeave, BaseViewHolder>{
    private Context context;

    public PartTimeLeaveAdapter(Context context, int layoutResId, List<PartTimeLeaveInfo.PartTimeLeave> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PartTimeLeaveInfo.PartTimeLeave item) {
        bindPartTimeLeave(helper, item);
    }

    protected void bindPartTimeLeave(BaseViewHolder helper, PartTimeLeaveInfo.PartTimeLeave item) {
        String startTime = DateUtils.formatTime(item.getLesStartTime());
        String endTime = DateUtils.formatTime(item.getLesEndTime());
        // getUserInfo() is dereferenced directly, so user info must already be set when rows are
        // bound.
        boolean isFullTime = AppSettings.getUserInfo().getFullTime();
        helper.setText(R.id.textViewTime,startTime + "-" + endTime)
                .setText(R.id.textViewStudentName, item.getStudentName())
                .setText(R.id.textViewSubject, item.getLessonSubject());
        ImageView imageViewSelect = helper.getView(R.id.imageViewSelect);
        // The icon reflects isSelected, so a selection change must update the item and rebind the
        // row to show it.
        imageViewSelect.setImageResource(item.isSelected()? R.mipmap.draft_select_s:R.mipmap.draft_select_n);

        // Full-time users see no select icon on type 1 entries; in every other case it is shown.
        if (isFullTime && item.getType() == 1) {
            imageViewSelect.setVisibility(View.GONE);
        } else {
            imageViewSelect.setVisibility(View.VISIBLE);
        }

        TextView textViewDesc = helper.getView(R.id.textViewDesc);
        // The note is visible only when flag equals 32767. Its text is set either way, using the
        // full-time or the part-time wording.
        if (item.getFlag() != 32767) {
            textViewDesc.setVisibility(View.GONE);
        } else {
            textViewDesc.setVisibility(View.VISIBLE);
        }
        textViewDesc.setText(context.getString(isFullTime ? R.string.full_time_head_leave_desc : R.string.part_time_head_leave_desc));

    }

}

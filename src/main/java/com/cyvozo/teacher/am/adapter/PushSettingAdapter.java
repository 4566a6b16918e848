package com.cyvozo.teacher.am.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kyleduo.switchbutton.SwitchButton;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.personal.model.PushSwitchModel;

/**
 * 推送设置: one row per message type, with the type's name from the answer; its switch is on while
 * the type is pushed (status 1). A row click goes to the page, which flips the status and redraws
 * the row.
 */
public class PushSettingAdapter extends BaseQuickAdapter<PushSwitchModel.TeacherMsgSettingList, BaseViewHolder> {

    public PushSettingAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, PushSwitchModel.TeacherMsgSettingList item) {
        holder.setText(R.id.tvPushName, item.getTypeName());
        SwitchButton switchButton = holder.getView(R.id.sbPushSwitch);
        switchButton.setChecked(item.getStatus() == 1);
    }
}

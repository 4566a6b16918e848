/*
 * Binds one reward/subsidy record per row: an audit-status label and its color, which remark to
 * show, whether the delete button appears, the subsidy kind with its unit, a date, and a nested
 * four-column grid of up to five proof images. The delete tap is only registered here, and the
 * adapter's item-child click listener handles it. Showing proof images and browsing them on tap
 * belong to RewardSubsidyPicAdapter, which gets a new instance on every bind.
 */
package com.cyvozo.teacher.am.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.lib.common.util.DateUtils;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.personal.model.RewardSubsidyInfo;
import com.cyvozo.teacher.common.util.MediaHelper;
import com.cyvozo.teacher.common.util.UserRoleUtils;

import java.util.List;

/**
 * 奖励补贴列表-Adapter
 *
 */
public class RewardSubsidyAdapter extends BaseQuickAdapter<RewardSubsidyInfo, BaseViewHolder> {

    public RewardSubsidyAdapter(int layoutResId, @Nullable List<RewardSubsidyInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RewardSubsidyInfo item) {

        TextView tv_examine_status = helper.getView(R.id.textViewAuditStatus);
        TextView tv_delete = helper.getView(R.id.textViewDelete);
        String string_remarkInfo = "";
        String string_examine_status = "";

        // Status 0 is pending and is the only state that shows the delete button. 1 is approved, 3
        // is voided, and any other value, such as 2, falls through to rejected. Every branch sets
        // visibility because rows are recycled.
        if (item.getAuditStatus() == 0) {
            tv_examine_status.setTextColor(Color.parseColor("#f5a623"));
            string_examine_status = "等待审核";
            string_remarkInfo = item.getRemarkInfo();
            tv_delete.setVisibility(View.VISIBLE);
        } else if (item.getAuditStatus() == 1) {
            tv_examine_status.setTextColor(Color.parseColor("#58d26d"));
            string_examine_status = "已通过";
            tv_delete.setVisibility(View.GONE);
            string_remarkInfo = item.getRemarkInfo();
        } else if (item.getAuditStatus() == 3) {
            tv_examine_status.setTextColor(Color.parseColor("#ef4c4f"));
            string_examine_status = "已作废";
            tv_delete.setVisibility(View.GONE);
            string_remarkInfo = item.getRemarkInfo();
        } else {
            tv_examine_status.setTextColor(Color.parseColor("#ef4c4f"));
            string_examine_status = "不通过";
            tv_delete.setVisibility(View.GONE);
            // Only the rejected branch shows the refusal remark instead of the normal remark.
            string_remarkInfo = item.getRefuseRemarkInfo();
        }

        tv_examine_status.setText(string_examine_status);
        String String_subsidyForm = "";
        String string_subsidyUnit = "";
        // Form "0" is shown as an amount in yuan and "1" as class hours in hours. Any other form
        // string is shown as it is, with the record's extra unit, or with yuan when that unit is
        // empty.
        if ("0".equals(item.getSubsidyForm())) {
            String_subsidyForm = "金额";
            string_subsidyUnit = "元";
        } else if ("1".equals(item.getSubsidyForm())) {
            String_subsidyForm = "课时";
            string_subsidyUnit = "小时";
        } else {
            String_subsidyForm = item.getSubsidyForm();
            string_subsidyUnit = !item.getExtraUnit().isEmpty() ? item.getExtraUnit() : "元";
        }

        // Teachers outside the children role see the millisecond subsidy time formatted as month
        // and day. Everyone else sees the extra date string as stored.
        String string_subsidyTime = UserRoleUtils.isTeacherNotChildren() ?
                DateUtils.formatMillisAsMonthDay(item.getSubsidyTime()) :
                item.getExtraDate();

        // The amount and unit are joined with no space, so an amount of 200 with unit 元 shows as
        // "200元".
        helper.setText(R.id.textViewSubsidyTime, string_subsidyTime)
                .setText(R.id.tetViewSubsidyForm, String_subsidyForm)
                .setText(R.id.tetViewSubsidyAmount, item.getSubsidyAmount() + string_subsidyUnit)
                .setText(R.id.tetViewRemarkInfo, string_remarkInfo);

        //点击事件
        helper.addOnClickListener(R.id.textViewDelete);

        // A new picture adapter and grid layout manager are installed on every bind, so no image
        // state carries over from a recycled row. Nested scrolling is off so that the outer list
        // does the scrolling.
        RecyclerView rv_PicList = helper.getView(R.id.rv_pic);
        RewardSubsidyPicAdapter adapter = new RewardSubsidyPicAdapter(null);
        rv_PicList.setAdapter(adapter);
        rv_PicList.setLayoutManager(new GridLayoutManager(mContext, 4));
        rv_PicList.setNestedScrollingEnabled(false);
        List<String> picArray = MediaHelper.parseImageUrls(item.getProveImg());
        // At most five images are shown. Seven parsed URLs give a sublist of the first five, and
        // the picture adapter's browser then sees only those five.
        adapter.setNewData(picArray.size() > 5 ? picArray.subList(0, 5) : picArray);
    }

}

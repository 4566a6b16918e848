/*
 * Binds one to-do row: the type name, a formatted time, the message with "<br />" removed, and an
 * optional one-line explanation. The type name then picks the action button labels, which buttons
 * show, whether the more icon shows and how many content lines are allowed. Taps on refuse, agree
 * and more go to the adapter's item-child click listener.
 */
package com.cyvozo.teacher.am.adapter;

import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.lib.common.util.DateUtils;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.homepage.model.ToDoListBean;
import com.cyvozo.teacher.am.util.AppSettings;

import java.util.List;

public class ToDoListAdapter extends BaseQuickAdapter<ToDoListBean, BaseViewHolder> {
    public ToDoListAdapter(@Nullable List<ToDoListBean> data) {
        super(R.layout.item_to_do_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ToDoListBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, ToDoListBean bean) {
        long l;
        // A missing date falls back to a fixed millisecond value. A present date must be a decimal
        // millisecond string, or Long.parseLong throws NumberFormatException.
        if (bean.getDate() == null) {
            l = 1521616822000L;
        } else {
            l = Long.parseLong(bean.getDate());
        }
        helper.setText(R.id.tv_type, bean.getTypeName());
        helper.setText(R.id.tv_time, DateUtils.formatDate(l));
        // msgContent must be non-null; every "<br />" is stripped rather than turned into a line
        // break.
        if (bean.getMsgContent().contains("<br />"))
            helper.setText(R.id.tv_content, bean.getMsgContent().replace("<br />", ""));
        else
            helper.setText(R.id.tv_content, bean.getMsgContent());
        TextView content = helper.getView(R.id.tv_content);
        TextView explain = helper.getView(R.id.tv_explain);
        // The explanation is always kept to one ellipsized line.
        explain.setMaxLines(1);
        explain.setEllipsize(TextUtils.TruncateAt.END);
        // In this adapter's helper, setGone(id, true) makes the view visible and setGone(id,
        // false) removes it, so the explanation shows only when present.
        if (bean.getExplain() != null)
            helper.setText(R.id.tv_explain, bean.getExplain()).setGone(R.id.tv_explain, true);
        else
            helper.setGone(R.id.tv_explain, false);
        helper.addOnClickListener(R.id.tv_refuse).addOnClickListener(R.id.tv_agree).addOnClickListener(R.id.img_more);

        // typeName must be non-null. Each known type sets the content line limit and the button
        // labels. A type not listed here leaves the buttons, the more icon and the line limits as
        // the recycled view last had them.
        if (bean.getTypeName().equals("智能排课")) {
            helper.setVisible(R.id.img_more, true);
            content.setMaxLines(1);
            content.setEllipsize(TextUtils.TruncateAt.END);
            // For scheduling offers, full-time teachers see both refuse (拒绝) and accept (接课).
            // Others see only the grab button (抢课), with refuse removed from the layout.
            if (AppSettings.getUserInfo().getFullTime()) {
                helper.setVisible(R.id.tv_refuse, true);
                helper.setVisible(R.id.tv_agree, true);
                helper.setText(R.id.tv_refuse, "拒绝");
                helper.setText(R.id.tv_agree, "接课");
            } else {
                helper.setGone(R.id.tv_refuse, false);
                helper.setVisible(R.id.tv_agree, true);
                helper.setText(R.id.tv_agree, "抢课");
            }

        } else if (bean.getTypeName().equals("课堂总结")) {
            helper.setVisible(R.id.img_more, true);
            content.setMaxLines(1);
            content.setEllipsize(TextUtils.TruncateAt.END);
            helper.setGone(R.id.tv_refuse, false);
            helper.setText(R.id.tv_agree, "填写总结");
        } else if (bean.getTypeName().equals("空闲时间")) {
            helper.setVisible(R.id.img_more, true);
            content.setMaxLines(1);
            content.setEllipsize(TextUtils.TruncateAt.END);
            helper.setGone(R.id.tv_refuse, false);
            helper.setText(R.id.tv_agree, "去更新");

        } else if (bean.getTypeName().equals("作业批改")) {
            helper.setVisible(R.id.img_more, true);
            content.setMaxLines(2);
            content.setEllipsize(TextUtils.TruncateAt.END);
            helper.setGone(R.id.tv_refuse, false);
            helper.setText(R.id.tv_agree, "批改作业");
        } else if (bean.getTypeName().equals("请假消息")) {
            content.setMaxLines(2);
            content.setEllipsize(TextUtils.TruncateAt.END);
            helper.setGone(R.id.tv_refuse, false);
            helper.setText(R.id.tv_agree, "查看详情");
            helper.setVisible(R.id.img_more, false);
        } else if (bean.getTypeName().equals("换课消息")) {
            content.setMaxLines(2);
            content.setEllipsize(TextUtils.TruncateAt.END);
            helper.setVisible(R.id.tv_refuse, true);
            helper.setVisible(R.id.tv_agree, true);
            helper.setText(R.id.tv_refuse, "拒绝");
            helper.setText(R.id.tv_agree, "同意");
            helper.setVisible(R.id.img_more, false);
        }


    }
}

/*
 * Renders schedule-adjustment messages in a list. BaseQuickAdapter calls convert for each row, and
 * convert hands off to bindAdjustTime. That method fills in the type icon, the formatted time and
 * the HTML content. It then picks one of six layouts from leaveMessageType and
 * adjustTimeMessageType, switching the divider, the refuse/agree button group and a coloured
 * status badge on or off. The refuse and agree buttons are registered as child clicks, so the
 * host's item-child click listener receives them.
 */
package com.cyvozo.teacher.am.adapter;

import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.homepage.model.MessageListBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MessageAdjustTimeAdapter extends BaseQuickAdapter<MessageListBean, BaseViewHolder> {

    public MessageAdjustTimeAdapter(int layoutResId, List<MessageListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageListBean item) {
        bindAdjustTime(helper, item);
    }

    protected void bindAdjustTime(BaseViewHolder helper, MessageListBean item) {
        ImageView ivType = helper.getView(R.id.iv_type);
        // The divider is found by a numeric id and is visible only in the pending branch below.
        View viewDivider = helper.getView(2131299032);
        TextView textViewOperation = helper.getView(R.id.textViewOperation);
        TextView textViewAdjustTimeStatus = helper.getView(R.id.textViewAdjustTimeStatus);
        ViewGroup linearLayoutRefuseWithAgree = helper.getView(R.id.linearLayoutRefuseWithAgree);
        ViewGroup linearLayoutAdjustTimeStatus = helper.getView(R.id.linearLayoutAdjustTimeStatus);

        ivType.setImageResource(R.mipmap.notice_icon_change);
        // A date of 0 or less leaves the time label empty. Otherwise the date is read as epoch
        // milliseconds and formatted as MM-dd HH:mm in the device's default time zone.
        String time = "";
        if(item.getDate()>0) {
            Date date = new Date(item.getDate());
            SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm");
            time = formatter.format(date);
        }
        helper.setText(R.id.textViewMessageType, item.getTypeName()).setText(R.id.textViewTime, time)
                .setText(R.id.textViewContentDesc, Html.fromHtml(item.getMessageContentDetail()))
        ;

        // leaveMessageType 4 is checked first and wins over any adjustTimeMessageType. It hides
        // every action and status view, so only the text remains.
        if(item.getLeaveMessageType()==4){
            textViewOperation.setVisibility(View.GONE);
            viewDivider.setVisibility(View.GONE);
            linearLayoutRefuseWithAgree.setVisibility(View.GONE);
            linearLayoutAdjustTimeStatus.setVisibility(View.GONE);
        } else if(item.getAdjustTimeMessageType()==0) {//待处理
            textViewOperation.setVisibility(View.GONE);
            viewDivider.setVisibility(View.VISIBLE);
            linearLayoutRefuseWithAgree.setVisibility(View.VISIBLE);
            linearLayoutAdjustTimeStatus.setVisibility(View.GONE);
        } else if(item.getAdjustTimeMessageType()==2) {//已拒绝
            textViewOperation.setVisibility(View.GONE);
            viewDivider.setVisibility(View.GONE);
            linearLayoutRefuseWithAgree.setVisibility(View.GONE);
            linearLayoutAdjustTimeStatus.setVisibility(View.VISIBLE);
            textViewAdjustTimeStatus.setText("已拒绝");
            textViewAdjustTimeStatus.setTextColor(Color.parseColor("#EF4C4F"));
            textViewAdjustTimeStatus.setBackgroundResource(R.drawable.shape_adjust_time_refuse);
        } else if(item.getAdjustTimeMessageType()==3) {//已超时
            textViewOperation.setVisibility(View.GONE);
            viewDivider.setVisibility(View.GONE);
            linearLayoutRefuseWithAgree.setVisibility(View.GONE);
            linearLayoutAdjustTimeStatus.setVisibility(View.VISIBLE);
            textViewAdjustTimeStatus.setText("已超时");
            textViewAdjustTimeStatus.setTextColor(Color.parseColor("#EF4C4F"));
            textViewAdjustTimeStatus.setBackgroundResource(R.drawable.shape_adjust_time_refuse);
        } else if(item.getAdjustTimeMessageType()==1) {//已同意
            textViewOperation.setVisibility(View.GONE);
            viewDivider.setVisibility(View.GONE);
            linearLayoutRefuseWithAgree.setVisibility(View.GONE);
            linearLayoutAdjustTimeStatus.setVisibility(View.VISIBLE);
            textViewAdjustTimeStatus.setText("已同意");
            textViewAdjustTimeStatus.setTextColor(Color.parseColor("#17A32D"));
            textViewAdjustTimeStatus.setBackgroundResource(R.drawable.shape_adjust_time_agree);
        } else {
            //已失效
            textViewOperation.setVisibility(View.GONE);
            // Any other adjustTimeMessageType, such as 5 or a negative value, lands here as
            // expired with a grey badge. textViewOperation is hidden in every branch.
            viewDivider.setVisibility(View.GONE);
            linearLayoutRefuseWithAgree.setVisibility(View.GONE);
            linearLayoutAdjustTimeStatus.setVisibility(View.VISIBLE);
            textViewAdjustTimeStatus.setText("已失效");
            textViewAdjustTimeStatus.setTextColor(Color.parseColor("#999999"));
            textViewAdjustTimeStatus.setBackgroundResource(R.drawable.shape_adjust_time_invalid);
        }

        // The listeners are added on every bind, even when the buttons are hidden. The click
        // handler must check the view id to tell refuse from agree.
        helper.addOnClickListener(R.id.textViewRefuse)
                .addOnClickListener(R.id.textViewAgree);
        // The red dot is visible only when readStatus is 0; any other value hides it.
        helper.setVisible(R.id.view_red_dot, item.getReadStatus()==0?true:false);

    }
}

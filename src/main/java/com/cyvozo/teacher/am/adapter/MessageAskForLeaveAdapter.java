/*
 * Renders leave-request messages. convert delegates to bindAskForLeave, which sets the same change
 * icon as the adjust-time list, a time label, the HTML-formatted content and an unread dot. It
 * also registers the operation icon as a child click for the host to handle.
 */
package com.cyvozo.teacher.am.adapter;

import android.text.Html;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.homepage.model.MessageListBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MessageAskForLeaveAdapter extends BaseQuickAdapter<MessageListBean, BaseViewHolder> {

    public MessageAskForLeaveAdapter(int layoutResId, List<MessageListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageListBean item) {
        bindAskForLeave(helper, item);
    }

    protected void bindAskForLeave(BaseViewHolder helper, MessageListBean item) {
        ImageView ivType = helper.getView(R.id.iv_type);

        ivType.setImageResource(R.mipmap.notice_icon_change);
        String time = "";
        // When date is 0 or negative, the time label is set to an empty string so a recycled row
        // drops its old time. Otherwise the epoch milliseconds are shown as MM-dd HH:mm.
        if(item.getDate()>0) {
            Date date = new Date(item.getDate());
            SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm");
            time = formatter.format(date);
        }
        helper.setText(R.id.textViewMessageType, item.getTypeName()).setText(R.id.textViewTime, time)
                .setText(R.id.textViewContentDesc, Html.fromHtml(item.getMessageContentDetail()))
        ;
        helper.addOnClickListener(R.id.imageViewDynamicOperation);

        // The red dot shows only for readStatus 0.
        helper.setVisible(R.id.view_red_dot, item.getReadStatus()==0?true:false);

    }

}

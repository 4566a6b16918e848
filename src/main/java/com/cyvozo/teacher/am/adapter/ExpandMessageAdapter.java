/*
 * Shows a list of messages, each with a date header, a clock time, a title, knowledge-point tags
 * and one action button. The date header appears on the first row and wherever a message's
 * calendar day differs from the row above, read from the base adapter's mData, so consecutive
 * same-day messages share one header. padTwoDigits zero-pads the month, day, hour and minute.
 */
package com.cyvozo.teacher.am.adapter;

import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.homepage.model.ExpandMessage;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Calendar;
import java.util.List;

public class ExpandMessageAdapter extends BaseQuickAdapter<ExpandMessage, BaseViewHolder> {
    public ExpandMessageAdapter(int layoutResId, @Nullable List<ExpandMessage> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ExpandMessage expandMessage) {
        bindMessage(baseViewHolder, expandMessage);
    }

    protected void bindMessage(BaseViewHolder holder, ExpandMessage expandMessage) {
        int position = holder.getLayoutPosition();

        // getCreateTime is used as epoch milliseconds and read in the device's default time zone,
        // so the date headers follow the local day.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(expandMessage.getCreateTime());

        int mYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, hence the "+ 1" when printing; index 2 prints as "03".
        int mMonth = calendar.get(Calendar.MONTH);
        int mDay = calendar.get(Calendar.DAY_OF_MONTH);


        TextView tv_time =  holder.getView(R.id.tv_time);
        if (position == 0) {
            tv_time.setText(mYear + "." + padTwoDigits(mMonth + 1) + "." + padTwoDigits(mDay));
            tv_time.setVisibility(View.VISIBLE);
        } else {
            Calendar previous = Calendar.getInstance();
            // Year, month and day are compared separately, so two messages at 23:59 and 00:01 fall
            // on different days and both get a header.
            previous.setTimeInMillis(mData.get(position - 1).getCreateTime());
            if (mYear == previous.get(Calendar.YEAR) && mMonth == previous.get(Calendar.MONTH) &&
                    mDay == previous.get(Calendar.DAY_OF_MONTH)) {
                tv_time.setVisibility(View.GONE);
            } else {
                tv_time.setText(mYear + "." + padTwoDigits(mMonth + 1) + "." + padTwoDigits(mDay));
                tv_time.setVisibility(View.VISIBLE);
            }
        }

        // For example, 7:05 prints as "07 : 05", with spaces around the colon.
        holder.setText(R.id.tv_hour, padTwoDigits(calendar.get(Calendar.HOUR_OF_DAY)) + " : " +
                padTwoDigits(calendar.get(Calendar.MINUTE)));

        // This title id comes from another module's R class, so the item layout must use that id.
        holder.setText(com.cyvozo.lib.thirdparty.R.id.tv_title, expandMessage.getTitle());
        TagFlowLayout flowLayout = holder.getView(R.id.tagFlowLayout);
        // The tag adapter gets the model's list directly; the ll_knowledge container below hides
        // the whole area when that list is null or empty.
        flowLayout.setAdapter(new TagAdapter<String>(expandMessage.getKnowledgepoint()) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout
                        .item_knowledge_point_tag,null);
                tv.setText(o);
                return tv;
            }
        });
        // Type 11 shows the correct-homework action; every other type shows the write-summary
        // action.
        if (expandMessage.getType() == 11) {
            holder.setImageResource(R.id.iv_act, R.mipmap.calendar_btn_task);
            holder.setText(R.id.tv_act, "批改作业");
        } else {
            holder.setImageResource(R.id.iv_act, R.mipmap.calendar_btn_write);
            holder.setText(R.id.tv_act, "填写总结");
        }
        // rl_click taps reach the item-child click listener, which must read the item's type to
        // know which action was shown.
        holder.addOnClickListener(R.id.rl_click);
        if (expandMessage.getKnowledgepoint() == null || expandMessage.getKnowledgepoint().size() == 0) {
            holder.getView(R.id.ll_knowledge).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.ll_knowledge).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Values from 10 up are returned as they are, and 0 to 9 get a leading zero: 5 gives "05", 12
     * gives "12".
     */
    private String padTwoDigits(int num) {
        if (num > 9) {
            return num + "";
        } else {
            return "0" + num;
        }
    }
}

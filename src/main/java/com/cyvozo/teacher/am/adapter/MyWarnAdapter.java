/*
 * Binds notification messages into home-page list rows: it picks an icon by message type, formats
 * the send time relative to today, renders the HTML content, and decides which action area the row
 * shows. Course-adjustment messages of type 12 show either refuse/agree buttons or a coloured
 * status label. Types 13 and 14 can show a feedback tip for recent messages when the current
 * user's role checks pass. The refuse, agree and tip views are registered as child click targets,
 * so the host handles those taps through the adapter's child click listener.
 */
package com.cyvozo.teacher.am.adapter;

import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.lib.common.util.DateUtils;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.homepage.model.MessageListBean;
import com.cyvozo.teacher.common.util.UserRoleUtils;

import java.util.Calendar;
import java.util.List;

/**
 * 首页-消息通知适配器
 */

public class MyWarnAdapter extends BaseQuickAdapter<MessageListBean, BaseViewHolder> {

    public MyWarnAdapter(int layoutResId, List<MessageListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageListBean item) {
        ImageView imageType = helper.getView(R.id.imageTypeIcon);
        View textViewStudis = helper.getView(R.id.view_red_dot);
        TextView textViewAdjustTimeStatus = helper.getView(R.id.textViewAdjustTimeStatus);
        ViewGroup mLayoutRefuseWithAgree = helper.getView(R.id.linearLayoutRefuseWithAgree);
        ViewGroup mLayoutAdjustTimeStatus = helper.getView(R.id.linearLayoutAdjustTimeStatus);

        // Types that share an icon fall through together: 12 with 13, and 15 through 17. Any type
        // not listed gets the system icon.
        switch (item.getTypeId()) {
            case 2:
                imageType.setImageResource(R.mipmap.list_arranging);
                break;
            case 4:
                imageType.setImageResource(R.mipmap.icon_homepage_notice_list);
                break;
            case 3:
                imageType.setImageResource(R.mipmap.notice_icon_express);
                break;
            case 100:
                imageType.setImageResource(R.mipmap.notice_icon_coursescheduling);
                break;
            case 11:
                imageType.setImageResource(R.mipmap.notice_icon_suspend_course);
                break;
            case 12:
            case 13:
                imageType.setImageResource(R.mipmap.notice_icon_change);
                break;
            case 15:
            case 16:
            case 17:
                imageType.setImageResource(R.mipmap.notice_icon_cancel_lesson);
                break;
            case 18:
                imageType.setImageResource(R.mipmap.notice_icon_new_student_add);
                break;
            case 14:
                imageType.setImageResource(R.mipmap.notice_icon_eduction);
                break;
            default:
                imageType.setImageResource(R.mipmap.notice_icon_system);
                break;
        }

        // Send time in epoch milliseconds; it drives both the displayed time and the age check
        // used for the feedback tip.
        long longDate = item.getDate();

        Calendar nowCalendar = Calendar.getInstance();
        Calendar lessonCalendar = Calendar.getInstance();
        lessonCalendar.setTimeInMillis(longDate);

        // The year and the day of year are compared. A same-day match shows the time with a half-day
        // prefix; other days show the full date and time.
        boolean sameDay = nowCalendar.get(Calendar.YEAR) == lessonCalendar.get(Calendar.YEAR)
                && nowCalendar.get(Calendar.DAY_OF_YEAR) == lessonCalendar.get(Calendar.DAY_OF_YEAR);
        if (sameDay) {
            String date = DateUtils.getTimeMinuteFormat().format(lessonCalendar.getTime());
            // Hours 12 to 23 count as afternoon, so 12:05 gets the 下午 prefix and 11:59 gets 上午.
            if (lessonCalendar.get(Calendar.HOUR_OF_DAY) > 11) {
                helper.setText(R.id.textViewDeliverTime, "下午 " + date);
            } else {
                helper.setText(R.id.textViewDeliverTime, "上午 " + date);
            }
        } else {
            String date = DateUtils.formatDateTimeMinute(lessonCalendar.getTime());
            helper.setText(R.id.textViewDeliverTime, date);
        }

        helper.setText(R.id.textViewMessageType, item.getTypeName());
        // Empty or null content sets null text, which clears any text left from a recycled row;
        // otherwise the HTML markup is rendered as styled text.
        helper.setText(R.id.textViewContentDesc,
                TextUtils.isEmpty(item.getMsgContent()) ? null : Html.fromHtml(item.getMsgContent()));

        boolean isRead = item.getReadStatus() == 0;
        helper.setVisible(R.id.view_red_dot, isRead);

        //是否是已过期的消息
        boolean isOverdue = ((System.currentTimeMillis() - longDate) / 1000 / 60 / 60 / 24) >= 6L;

        // Every branch below sets the button group, the status label group, the red dot and the
        // feedback tip explicitly, because a recycled row may still carry the state of another
        // message.
        if (item.getTypeId() == 12) {
            helper.setGone(R.id.tvEvaluateClassTeacher, false);
            // Status 0 shows the refuse/agree buttons and forces the red dot visible.
            if (item.getAdjustTimeMessageType() == 0) {
                mLayoutRefuseWithAgree.setVisibility(View.VISIBLE);
                mLayoutAdjustTimeStatus.setVisibility(View.GONE);
                textViewStudis.setVisibility(View.VISIBLE);
                helper.setGone(R.id.tvEvaluateClassTeacher, false);
            } else if (item.getAdjustTimeMessageType() == 2) {    //调课状态，1-同意,2-拒绝, 3-已超时.
                mLayoutRefuseWithAgree.setVisibility(View.GONE);
                mLayoutAdjustTimeStatus.setVisibility(View.VISIBLE);

                textViewStudis.setVisibility(View.GONE);

                textViewAdjustTimeStatus.setText("已拒绝");
                // The refused and timed-out labels share the red text colour and the refuse
                // background; the agreed label uses green with its own background.
                textViewAdjustTimeStatus.setTextColor(Color.parseColor("#EF4C4F"));
                textViewAdjustTimeStatus.setBackgroundResource(R.drawable.shape_adjust_time_refuse);
                helper.setGone(R.id.tvEvaluateClassTeacher, false);
            } else if (item.getAdjustTimeMessageType() == 3) {
                mLayoutRefuseWithAgree.setVisibility(View.GONE);
                mLayoutAdjustTimeStatus.setVisibility(View.VISIBLE);

                textViewStudis.setVisibility(View.GONE);

                textViewAdjustTimeStatus.setText("已超时");
                textViewAdjustTimeStatus.setTextColor(Color.parseColor("#EF4C4F"));
                textViewAdjustTimeStatus.setBackgroundResource(R.drawable.shape_adjust_time_refuse);
                helper.setGone(R.id.tvEvaluateClassTeacher, false);
            } else if (item.getAdjustTimeMessageType() == 1) {
                mLayoutRefuseWithAgree.setVisibility(View.GONE);
                mLayoutAdjustTimeStatus.setVisibility(View.VISIBLE);

                textViewStudis.setVisibility(View.GONE);

                textViewAdjustTimeStatus.setText("已同意");
                textViewAdjustTimeStatus.setTextColor(Color.parseColor("#17A32D"));
                textViewAdjustTimeStatus.setBackgroundResource(R.drawable.shape_adjust_time_agree);
                helper.setGone(R.id.tvEvaluateClassTeacher, false);
            } else {
                mLayoutRefuseWithAgree.setVisibility(View.GONE);
                mLayoutAdjustTimeStatus.setVisibility(View.VISIBLE);

                textViewStudis.setVisibility(View.GONE);

                textViewAdjustTimeStatus.setText("已失效");
                textViewAdjustTimeStatus.setTextColor(Color.parseColor("#999999"));
                textViewAdjustTimeStatus.setBackgroundResource(R.drawable.shape_adjust_time_invalid);
                helper.setGone(R.id.tvEvaluateClassTeacher, false);
            }
        } else {
            // The tip needs the message to be less than six whole days old. Because the age is
            // truncated to days, 5 days 23 hours still counts as recent, and a send time in the
            // future gives a negative age that also counts. It also needs entry state three and
            // teacher-children checks to be true and the entry state four check to be false.
            if (!isOverdue
                    && UserRoleUtils.isEntryStateThree()
                    && UserRoleUtils.isTeacherChildren()
                    && !UserRoleUtils.isEntryStateFour()
                    && (item.getTypeId() == 13 || item.getTypeId() == 14)) {
                String tipText = item.getTypeId() == 13 ? "班主任未提前沟通？反馈给我们>" : "时间变动但班主任未提前沟通？反馈给我们>";
                helper.setGone(R.id.tvEvaluateClassTeacher, true);
                helper.setText(R.id.tvEvaluateClassTeacher, tipText);
                mLayoutRefuseWithAgree.setVisibility(View.GONE);
                mLayoutAdjustTimeStatus.setVisibility(View.GONE);
                textViewStudis.setVisibility(View.GONE);
            } else {
                // Every other message outside type 12 hides all action areas and the red dot.
                helper.setGone(R.id.tvEvaluateClassTeacher, false);
                mLayoutRefuseWithAgree.setVisibility(View.GONE);
                mLayoutAdjustTimeStatus.setVisibility(View.GONE);
                textViewStudis.setVisibility(View.GONE);
            }
        }

        // Registered on every bind; taps on these views reach the adapter's child click listener,
        // which tells refuse, agree and tip apart by view id.
        helper.addOnClickListener(R.id.textViewRefuse);
        helper.addOnClickListener(R.id.textViewAgree);
        helper.addOnClickListener(R.id.tvEvaluateClassTeacher);

    }
}

/*
 * Binds message-center rows: an icon chosen by message type, the type name, a time label, the
 * content and an unread badge. Messages from today show a clock time with a morning or afternoon
 * prefix; older ones show a full date and time. The badge can be suppressed for all rows with
 * setRedDotHidden, or for one layout position with setHiddenPosition. Both are read only in
 * convert, so a change shows only when the rows rebind.
 */
package com.cyvozo.teacher.am.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.lib.common.util.DateUtils;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.homepage.model.MessageCenterItem;

import java.util.Calendar;
import java.util.List;

/**
 * 描述:老师端消息中心Adapter
 */
public class MessageCenterAdapter extends BaseQuickAdapter<MessageCenterItem, BaseViewHolder> {

    private boolean isRedDotHidden = false;
    /**
     * -2 matches no layout position, not even RecyclerView.NO_POSITION (-1), so by default no
     * single row is hidden.
     */
    private int hiddenPosition = -2;

    public void setRedDotHidden(boolean value) {
        this.isRedDotHidden = value;
    }

    public int getHiddenPosition() {
        return hiddenPosition;
    }

    public boolean isRedDotHidden() {
        return isRedDotHidden;
    }

    public void setHiddenPosition(int position) {
        this.hiddenPosition = position;
    }

    public MessageCenterAdapter(int layoutResId, @Nullable List<MessageCenterItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageCenterItem item) {
        if (item == null) {
            return;
        }
        // Types 0 to 4 each pick an icon; any other type sets none.
        switch (item.getTypeId()) {
            case 0:
                helper.setImageResource(R.id.iv_notice, R.mipmap.notice_icon_system);
                break;
            case 1:
                helper.setImageResource(R.id.iv_notice, R.mipmap.icon_homepage_coursecalendar_list);
                break;
            case 2:
                helper.setImageResource(R.id.iv_notice, R.mipmap.list_arranging);
                break;
            case 3:
                helper.setImageResource(R.id.iv_notice, R.mipmap.notice_icon_express);
                break;
            case 4:
                helper.setImageResource(R.id.iv_notice, R.mipmap.icon_homepage_notice_list);
                break;
            default:
                break;
        }
        // The title id comes from the thirdparty library's R class rather than this module's.
        helper.setText(com.cyvozo.lib.thirdparty.R.id.tv_title, item.getTypeName());
        String timeText = null;

        long currTime = item.getDate();
        Calendar calendar_curr = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currTime);
        int currDay = calendar_curr.get(Calendar.DAY_OF_YEAR);
        int lastDay = calendar.get(Calendar.DAY_OF_YEAR);
        // "Today" requires the same day of year and the same year; the year check keeps a message
        // from exactly a year ago from counting as today.
        if (currDay == lastDay && calendar_curr.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)) {
            //同一天
            timeText = DateUtils.getTimeMinuteFormat().format(calendar.getTime());
            // Hours 12 to 23 read as afternoon (下午) and 0 to 11 as morning (上午). For example,
            // 13:05 today becomes 下午 followed by the formatted time.
            if (calendar.get(Calendar.HOUR_OF_DAY) > 11) {
                timeText = "下午 " + timeText;
            } else {
                timeText = "上午 " + timeText;
            }
        } else {
            timeText = DateUtils.formatDateTimeMinute(calendar.getTime());
        }

        helper.setText(R.id.tv_time, timeText);
        helper.setText(R.id.tv_content, item.getMsgContent());

        helper.setVisible(R.id.iv_red_dot, item.getUnReadCount() == 0 ? false : true);
        // Counts above 99 are capped; for example, 150 shows 99+.
        helper.setText(R.id.iv_red_dot, item.getUnReadCount() > 99 ? "99+" : "" + item.getUnReadCount());
        // These overrides run after the count-based visibility, so they take precedence over it.
        if (isRedDotHidden()) {
            helper.setVisible(R.id.iv_red_dot, false);
        }
        if (helper.getLayoutPosition() == getHiddenPosition()) {
            helper.setVisible(R.id.iv_red_dot, false);
        }
    }

}

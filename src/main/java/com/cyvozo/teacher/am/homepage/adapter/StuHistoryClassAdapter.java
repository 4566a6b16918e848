/*
 * Binds each past-lesson record to a list row: the lesson time span, the first knowledge point or
 * a hint, the student's name and subject, a lesson-type badge and a separator line. totalCount is
 * set from outside through setTotalCount, and convert compares it with each row's layout position
 * to hide the line under the last row. It should therefore be set to the row count before rows are
 * bound or refreshed.
 */
package com.cyvozo.teacher.am.homepage.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.lib.common.util.DateUtils;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.homepage.model.StuHistoryClassModel;

import java.util.Calendar;
import java.util.List;

public class StuHistoryClassAdapter extends BaseQuickAdapter<StuHistoryClassModel.DataBean, BaseViewHolder> {

    /**
     * Row count used only to find the last row; while it stays 0, no row at position 0 or later
     * hides its line.
     */
    private int totalCount;

    public StuHistoryClassAdapter(int layoutResId, @Nullable List<StuHistoryClassModel.DataBean> data) {
        super(layoutResId, data);
    }


    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getTotalCount() {
        return totalCount;
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, StuHistoryClassModel.DataBean dataBean) {
        //时间
        baseViewHolder.setText(R.id.tvCourseTime, formatLessonTime(dataBean.getLesStartTimeStamp(), dataBean.getLesEndTimeStamp()));

        //课题
        if (dataBean.getKnowledgepoint() != null && dataBean.getKnowledgepoint().size() > 0) {
            // Only the first knowledge point is shown even when the list holds several.
            baseViewHolder.setText(R.id.tvCourseTitle, dataBean.getKnowledgepoint().get(0));
        } else {
            TextView textView = baseViewHolder.getView(R.id.tvCourseTitle);
            // The text is cleared first because a recycled row may still carry an earlier title,
            // and a hint only shows while the text is empty.
            textView.setText("");
            textView.setHint("尚未选择课程内容");
        }

        //学生姓名
        baseViewHolder.setText(R.id.tvStuName, dataBean.getStudentName());

        //学生科目
        baseViewHolder.setText(R.id.rtvSubject, dataBean.getStudentSubject());
        // The badge shows for any non-empty lesson type other than the two regular-lesson values;
        // otherwise it becomes invisible but still takes up its space.
        if (!TextUtils.isEmpty(dataBean.getLessonType()) && !dataBean.getLessonType().equals("regular-lesson") && !dataBean.getLessonType().equals("正式课")) {
            baseViewHolder.setVisible(R.id.rtvLessonType, true);
        }else{
            baseViewHolder.setVisible(R.id.rtvLessonType, false);
        }

        //是否是小班课
        baseViewHolder.setGone(R.id.rtvSmallClassLesson, false);

        //横线是否隐藏
        if (baseViewHolder.getLayoutPosition() == getTotalCount() - 1) {
            //如果是最后一个
            baseViewHolder.setVisible(R.id.view_line, false);
        } else {
            // The line shows on every row except the one at totalCount - 1; getLayoutPosition also
            // counts any header rows the adapter has.
            baseViewHolder.setVisible(R.id.view_line, true);
        }
    }

    /**
     * Builds "yyyy.MM.dd weekday HH:mm-HH:mm" in the device's default time zone, taking the date
     * and weekday from the start; for example, a start at 9:05 and an end at 10:30 end in
     * "09:05-10:30".
     */
    private String formatLessonTime(long startTimeStamp, long endTimeStamp) {
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTimeInMillis(startTimeStamp);

        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTimeInMillis(endTimeStamp);

        StringBuilder sb = new StringBuilder();
        // Calendar.MONTH counts from 0, so 1 is added to show months 1 to 12.
        int month = startCalendar.get(Calendar.MONTH) + 1;
        int day = startCalendar.get(Calendar.DAY_OF_MONTH);
        int hour = startCalendar.get(Calendar.HOUR_OF_DAY);
        int minute = startCalendar.get(Calendar.MINUTE);
        // Only the end's hour and minute are read, so a lesson that runs past midnight shows the
        // end time of day without its date.
        int endHour = endCalendar.get(Calendar.HOUR_OF_DAY);
        int endMinute = endCalendar.get(Calendar.MINUTE);
        // Each field below 10 gets a leading "0", e.g. 7 becomes "07"; larger values are appended
        // as they are.
        String timeString = sb.append(startCalendar.get(Calendar.YEAR)).append(".").append(month >= 10 ? month : "0" + month).append(".")
                .append(day >= 10 ? day : "0" + day).append(" ").append(DateUtils.getWeekdayName(startCalendar)).append(" ").append(hour >= 10 ? hour : "0" + hour).append(":")
                .append(minute >= 10 ? minute : "0" + minute).append("-").append(endHour >= 10 ? endHour : "0" + endHour)
                .append(":").append(endMinute >= 10 ? endMinute : "0" + endMinute).toString();
        sb.setLength(0);
        return timeString;
    }
}

/*
 * Binds lessons that still have no summary to list rows. The start and end strings are parsed into
 * milliseconds and then shown as a date with weekday, a start clock time and an end clock time.
 * The row also shows the first knowledge point, the student's name and subject when present, and
 * an assessment badge for non-regular lessons. Taps on the write-summary view go to the item child
 * click listener.
 */
package com.cyvozo.teacher.am.homepage.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.lib.common.util.DateUtils;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.homepage.model.ClassSummaryModel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class WithoutSummaryAdapter extends BaseQuickAdapter<ClassSummaryModel.LessonSummaryPageBean.DataBean, BaseViewHolder> {
    public WithoutSummaryAdapter(int layoutResId, @Nullable List<ClassSummaryModel.LessonSummaryPageBean.DataBean> data) {
        super(layoutResId, data);
    }

    /**
     * Zero-pads hour and minute in the default time zone, e.g. 9:05 becomes "09:05";
     * formatTimeOfDay gives the same result.
     */
    private String formatHourMinute(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        return (hourOfDay >= 10 ? hourOfDay : "0" + hourOfDay) + ":" + (minute >= 10 ? minute : "0" + minute);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ClassSummaryModel.LessonSummaryPageBean.DataBean item) {
        // Both times are parsed with the pattern "yyyy-MM-dd HH:mm:ss", using a new formatter for
        // each call.
        long startCalendar = DateUtils.parseMillis(item.getLessonStartTime(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA));
        long endCalendar = DateUtils.parseMillis(item.getLessonEndTime(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA));
        // The date text comes from the start time alone; the end time appears only in tv_end_time.
        baseViewHolder.setText(R.id.tv_time, formatDateRange(startCalendar, endCalendar));
        baseViewHolder.setText(R.id.tv_start_time, formatHourMinute(startCalendar));
        baseViewHolder.setText(R.id.tv_end_time, formatTimeOfDay(endCalendar));

        // The text is set only when the first knowledge point exists and is non-empty; otherwise
        // it is cleared so a recycled row does not keep old text.
        if (item.getKnowledgepoint() != null&&item.getKnowledgepoint().size()>0&&!TextUtils.isEmpty(item.getKnowledgepoint().get(0))) {
            //知识点
            baseViewHolder.setText(R.id.tv_knowledge, item.getKnowledgepoint().get(0));
        }else {
            baseViewHolder.setText(R.id.tv_knowledge, "");
        }

        //学生姓名
        if (TextUtils.isEmpty(item.getStudentName())) {
            // setGone(id, false) removes the view from the layout, so an empty name takes up no
            // space.
            baseViewHolder.setGone(R.id.tv_stu_name, false);
        } else {
            baseViewHolder.setGone(R.id.tv_stu_name, true);
            baseViewHolder.setText(R.id.tv_stu_name, item.getStudentName());
        }
        //学生科目
        if (TextUtils.isEmpty(item.getStudentSubject())) {
            baseViewHolder.setGone(R.id.tv_stu_subject, false);
        } else {
            baseViewHolder.setGone(R.id.tv_stu_subject, true);
            baseViewHolder.setText(R.id.tv_stu_subject, item.getStudentSubject());
        }
        // Same badge rule as the history list: any non-empty type other than the two
        // regular-lesson values shows the fixed assessment label.
        if (!TextUtils.isEmpty(item.getLessonType()) && !item.getLessonType().equals("regular-lesson") && !item.getLessonType().equals("正式课")) {
            baseViewHolder.setVisible(R.id.tv_class_type, true);
            baseViewHolder.setText(R.id.tv_class_type, "测评课");
        }else{
            // In this adapter the hidden badge takes no space, because it is removed rather than
            // made invisible.
            baseViewHolder.setGone(R.id.tv_class_type, false);
        }
        // Registers the write-summary view for child clicks.
        baseViewHolder.addOnClickListener(R.id.tv_write_summary);
    }

    /**
     * Returns "yyyy.MM.dd weekday " in the default time zone, ending with a space; the end
     * timestamp is read into a calendar but not used in the output.
     */
    private String formatDateRange(long startTimeStamp, long endTimeStamp) {
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTimeInMillis(startTimeStamp);

        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTimeInMillis(endTimeStamp);

        StringBuilder sb = new StringBuilder();
        int month = startCalendar.get(Calendar.MONTH) + 1;
        int day = startCalendar.get(Calendar.DAY_OF_MONTH);
        String timeString = sb.append(startCalendar.get(Calendar.YEAR)).append(".").append(month >= 10 ? month : "0" + month).append(".")
                .append(day >= 10 ? day : "0" + day).append(" ").append(DateUtils.getWeekdayName(startCalendar)).append(" ").toString();
        sb.setLength(0);
        return timeString;
    }

    /**
     * Zero-padded "HH:mm" of the given time in the default time zone.
     */
    private String formatTimeOfDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        return (hourOfDay >= 10 ? hourOfDay : "0" + hourOfDay) + ":" + (minute >= 10 ? minute : "0" + minute);
    }
}

/*
 * Lists lessons that clash with a requested time. Each row holds either one of the teacher's own
 * courses or one of the student's lesson times. A heading is shown on the first row and wherever
 * ownership changes from the row before, so the list reads as blocks. Own rows show the student
 * name, subject and lesson-type badges. Both kinds show a formatted date and time range.
 */
package com.cyvozo.teacher.am.homepage.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.teacher.am.R;
import com.cyvozo.lib.common.util.DateUtils;
import com.cyvozo.teacher.am.add_and_change_time_lesson.model.AddLessonsStudentModel;
import com.cyvozo.teacher.am.homepage.model.CourseModel;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;

public class ConflictCourseAdapter extends BaseQuickAdapter<ConflictCourseAdapter.ConflictItem, BaseViewHolder> {


    public ConflictCourseAdapter(int layoutResId, @Nullable List<ConflictItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConflictItem item) {
        TextView tvTitle = helper.getView(R.id.tvTitle);
        boolean showTitle;
        // indexOf finds the first element equal to item. ConflictItem does not override equals, so
        // the match is by instance.
        int index = getData().indexOf(item);
        if (index == 0) {
            showTitle = true;
        } else {
            ConflictItem prev = getData().get(index - 1);
            // For rows own, own, student, student, the heading shows only on rows 0 and 2.
            showTitle = prev.isOwn != item.isOwn;
        }

        if (showTitle) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(item.isOwn ? "你在以下时间段有别的课程" : "该生在以下时间段有别的课程");
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        CourseModel course = item.course;
        long startTime = 0, endTime = 0;
        if (item.isOwn && course != null) {
            startTime = course.getLesStartTimeStamp();
            endTime = course.getLesEndTimeStamp();
            helper.setText(com.cyvozo.teacher.am.R.id.tvStudentName, course.getStudentName());

            if (TextUtils.isEmpty(course.getStudentSubject())) {
                // In this adapter setGone shows the view when passed true and hides it when passed
                // false, so an empty subject hides the badge.
                helper.setGone(com.cyvozo.teacher.am.R.id.rtvSubject, false);
            } else {
                helper.setGone(com.cyvozo.teacher.am.R.id.rtvSubject, true);
                helper.setText(com.cyvozo.teacher.am.R.id.rtvSubject, course.getStudentSubject());
            }

            if (TextUtils.isEmpty(course.getLessonType())) {
                helper.setGone(com.cyvozo.teacher.am.R.id.rtvLessonType, false);
            } else {
                // The lesson-type badge shows only when the type is not "正式课".
                helper.setGone(com.cyvozo.teacher.am.R.id.rtvLessonType, !course.getLessonType().equals("正式课"));
                helper.setText(com.cyvozo.teacher.am.R.id.rtvLessonType, course.getLessonType());
            }

            // The small-class badge shows only for small-class teaching type.
            helper.setGone(com.cyvozo.teacher.am.R.id.rtvSmallClassLesson, item.course.getTeachType() == CourseModel.TEACH_TYPE_SMALL_CLASS);
        } else {
            // Student times are strings, parsed with the shared date-time format.
            startTime = DateUtils.parseMillis(item.lessonTime.getLesStartTime(), DateUtils.getDateTimeFormat());
            endTime = DateUtils.parseMillis(item.lessonTime.getLesEndTime(), DateUtils.getDateTimeFormat());
        }

        // The time text is left unchanged when either timestamp is 0, which is also the starting
        // value of both.
        if (startTime != 0 && endTime != 0) {
            helper.setText(com.cyvozo.teacher.am.R.id.tvCourseTime, formatCourseTime(startTime, endTime));
        }

        // The own-course details block is visible only on the teacher's own rows.
        helper.setGone(com.cyvozo.teacher.am.R.id.llOwn, item.isOwn);
    }

    /**
     * 格式化日期
     */
    private String formatCourseTime(long startTime, long endTime) {
        // Both ends use the device's default time zone. The date, weekday and start come from the
        // start time; the end time supplies only the hour and minute.
        Calendar calendar_s = Calendar.getInstance();
        calendar_s.setTimeInMillis(startTime);
        Calendar calendar_e = Calendar.getInstance();
        calendar_e.setTimeInMillis(endTime);

        StringBuilder sb = new StringBuilder();
        // Calendar.MONTH counts from 0, so one is added.
        int month = calendar_s.get(Calendar.MONTH) + 1;
        int day = calendar_s.get(Calendar.DATE);
        int h_s = calendar_s.get(Calendar.HOUR_OF_DAY);
        int min_s = calendar_s.get(Calendar.MINUTE);
        int h_e = calendar_e.get(Calendar.HOUR_OF_DAY);
        int min_e = calendar_e.get(Calendar.MINUTE);

        // Values under 10 get a leading zero: month 3, day 7, start 9:05, end 10:30 give "03.07",
        // then the weekday, then "09:05-10:30".
        sb.append(calendar_s.get(Calendar.YEAR)).append(".")
                .append(month >= 10 ? month : "0" + month).append(".")
                .append(day >= 10 ? day : "0" + day).append("  ")
                .append(DateUtils.getWeekdayName(calendar_s)).append("  ")
                .append(h_s >= 10 ? h_s : "0" + h_s).append(":")
                .append(min_s >= 10 ? min_s : "0" + min_s).append("-")
                .append(h_e >= 10 ? h_e : "0" + h_e).append(":")
                .append(min_e >= 10 ? min_e : "0" + min_e);
        String result = sb.toString();
        sb.setLength(0);
        return result;
    }


    /**
     * Exactly one of course and lessonTime is set, chosen by the constructor, and isOwn tells
     * convert which one to read.
     */
    public static class ConflictItem implements Serializable {
        /**
         * 是否当前老师的课程
         */
        boolean isOwn = true;
        /**
         * 当前老师的课程
         */
        CourseModel course;
        /**
         * 学生的课程时间
         */
        AddLessonsStudentModel.AddLessonsTime lessonTime;

        public ConflictItem(CourseModel course) {
            this.course = course;
            this.isOwn = true;
        }

        public ConflictItem(AddLessonsStudentModel.AddLessonsTime lessonTime) {
            this.lessonTime = lessonTime;
            this.isOwn = false;
        }
    }
}

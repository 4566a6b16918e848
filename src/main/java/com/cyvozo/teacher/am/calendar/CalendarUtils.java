/*
 * Converts between timestamps and the calendar view library's day objects, compares days with
 * today, and turns the server's course calendar data into per-day scheme maps for drawing.
 * buildSchemeMap calls buildSchemeList for each date entry. buildSchemeList classifies that day's
 * courses through hasValidLessonAction, and toCalendarDay supplies the day object that keys the
 * result. Each comparison reads the current time and the default time zone when it is called, and
 * months are converted from zero-based to one-based.
 */
package com.cyvozo.teacher.am.calendar;

import android.text.TextUtils;

import com.cyvozo.lib.common.util.DateUtils;
import com.cyvozo.teacher.am.homepage.model.CourseModel;
import com.cyvozo.teacher.am.homepage.model.CoursesCalendarBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @describe 日历工具类
 */
public class CalendarUtils {

    /**
     * 判断时间是否属于之前的日期
     *
     * @param date 日期
     * @return Boolean
     */
    public static boolean isPastDate(Date date) {
        // Reduces the date to year, one-based month and day, so the time of day plays no part in
        // the comparison. A null date throws at getTime.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(date.getTime());
        com.haibin.calendarview.Calendar calendarDay = new com.haibin.calendarview.Calendar();
        calendarDay.setYear(cal.get(Calendar.YEAR));
        calendarDay.setMonth(cal.get(Calendar.MONTH) + 1);
        calendarDay.setDay(cal.get(Calendar.DATE));
        return isPastDay(calendarDay);
    }

    /**
     * 判断时间是否属于之前的日期
     *
     * @param day 日期
     * @return Boolean
     */
    public static boolean isPastDay(com.haibin.calendarview.Calendar day) {
        // Compares year, then month, then day, against today. A day later in the current year
        // falls through both inner checks and returns false. Example: if today is month 3, day 10,
        // then month 3, day 9 is past and month 3, day 10 is not.
        Calendar cal = Calendar.getInstance();
        if (day.getYear() < cal.get(Calendar.YEAR)) {
            return true;
        }
        if (day.getYear() == cal.get(Calendar.YEAR)) {
            if (day.getMonth() < cal.get(Calendar.MONTH) + 1) {
                return true;
            }
            if (day.getMonth() == cal.get(Calendar.MONTH) + 1) {
                return day.getDay() < cal.get(Calendar.DATE);
            }
        }
        return false;
    }

    /**
     * Applies the same conversion as isPastDate to raw milliseconds, with +1 producing the
     * one-based month that isPastDay compares against.
     */
    public static com.haibin.calendarview.Calendar toCalendarDay(long timeMills) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeMills);
        com.haibin.calendarview.Calendar calendarDay = new com.haibin.calendarview.Calendar();
        calendarDay.setYear(cal.get(Calendar.YEAR));
        calendarDay.setMonth(cal.get(Calendar.MONTH) + 1);
        calendarDay.setDay(cal.get(Calendar.DATE));
        return calendarDay;
    }

    /**
     * 两个时间比较
     *
     * @param time 时间戳
     * @return Int
     */
    public static int daysBetween(long time) {
        // Counts calendar days from today to time, positive when time is later. Across years, full
        // year lengths from the earlier year are summed, negated when time is earlier. Example: day 365 of a 365-day year to day
        // 1 of the next gives 365 + (1 - 365) = 1.
        Calendar cal = Calendar.getInstance();
        Calendar targetCalendar = Calendar.getInstance();
        targetCalendar.setTimeInMillis(time);
        int day1 = cal.get(Calendar.DAY_OF_YEAR);
        int day2 = targetCalendar.get(Calendar.DAY_OF_YEAR);
        int year1 = cal.get(cal.YEAR);
        int year2 = targetCalendar.get(targetCalendar.YEAR);
        if (year1 != year2) { //不同年 年份差
            int timeDistance = 0;
            // Runs from the earlier year up to, but not including, the later one, so each year
            // crossed adds its full length. Leap years follow the Gregorian rule: divisible by 4
            // and not by 100, or divisible by 400.
            for (int i = Math.min(year1, year2); i < Math.max(year1, year2); i++) {
                if (i % 4 == 0 && i % 100 != 0 || i % 400 == 0) //闰年
                {
                    timeDistance += 366;
                } else  //不是闰年
                {
                    timeDistance += 365;
                }
            }
            // Backward example: today is day 1 of a year, and time is day 365 of the previous,
            // 365-day year. The result is -365 + (365 - 1) = -1.
            return (year2 > year1 ? timeDistance : -timeDistance) + (day2 - day1);
        } else { //同年
            return day2 - day1;
        }
    }

    /**
     * 课程是否有待处理事项
     *
     * @return boolean
     */
    public static boolean hasValidLessonAction(CourseModel course) {
        if (course == null || course.getLessonActionBars() == null || course.getLessonActionBars().size() == 0)
            return false;

        for (CourseModel.LessonActionBar lessonActionBar : course.getLessonActionBars()) {
            // Bars with a null or empty type are skipped. One bar whose type matches any listed
            // code is enough to return true.
            if (TextUtils.isEmpty(lessonActionBar.getType())) continue;
            switch (lessonActionBar.getType()) {
                case "A1":
                case "B1":
                case "B3":
                case "C1":
                case "1":
                case "2":
                case "3":
                case "4":
                case "5":
                case "6":
                    return true;
            }
        }
        return false;
    }

    /**
     * 服务端给出来的日历数据，转化为本地的日历对象实例
     *
     * @param list               远程日历数据
     * @param recommendSchemeTag 拼接在课程数后的 scheme 文本
     * @return Map<String, Calendar>
     */
    public static Map<String, com.haibin.calendarview.Calendar> buildSchemeMap(List<CoursesCalendarBean> list, String recommendSchemeTag) {
        // Entries whose buildSchemeList result is null are left out. A null or empty list gives an
        // empty map, and a later entry for the same day string replaces an earlier one.
        Map<String, com.haibin.calendarview.Calendar> map = new HashMap<>();
        if (list != null && list.size() > 0) {
            for (CoursesCalendarBean calendarBean : list) {
                List<com.haibin.calendarview.Calendar.Scheme> schemeList = buildSchemeList(calendarBean, recommendSchemeTag);
                if (schemeList != null) {
                    // buildSchemeList has already returned null for a date that does not parse, so
                    // this repeat parse only runs on a date it accepted.
                    com.haibin.calendarview.Calendar calendarDay = toCalendarDay(DateUtils.parseDate(calendarBean.getDate()).getTime());
                    calendarDay.setSchemes(schemeList);
                    map.put(calendarDay.toString(), calendarDay);
                }
            }
        }
        return map;
    }

    /**
     * Returns null when there are no courses or the date does not parse. Otherwise it returns a
     * one-element list whose text is the total course count, skipped states included, followed by
     * resScheme. Example: 3 courses and the tag "x" give "3x".
     */
    public static List<com.haibin.calendarview.Calendar.Scheme> buildSchemeList(CoursesCalendarBean calendarBean, String resScheme) {
        if (calendarBean.getCourses() == null || calendarBean.getCourses().size() == 0)
            return null;
        int coursesCount = calendarBean.getCourses().size();

        com.haibin.calendarview.Calendar.Scheme scheme = new com.haibin.calendarview.Calendar.Scheme();
        // Type 2 stays only when every course has state -1 or 3 through 9. Any other state raises
        // the type to 3, for example states 4 then 1 give 2 and then 3.
        scheme.setType(2);
        // 第一门有待处理事项的课程将类型设为 1（视图中画红点）并结束遍历
        courses:
        for (CourseModel course : calendarBean.getCourses()) {
            switch (course.getClassState()) {
                case -1:
                    continue;
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                    continue;
                default:
                    scheme.setType(3);
                    if (hasValidLessonAction(course)) {
                        scheme.setType(1);
                        break courses;
                    }
                    break;
            }
        }
        Date scheduleDate = DateUtils.parseDate(calendarBean.getDate());
        if (scheduleDate == null) return null;

        scheme.setScheme(coursesCount + resScheme);
        List<com.haibin.calendarview.Calendar.Scheme> calendars = new ArrayList<>();
        calendars.add(scheme);
        return calendars;
    }

    /**
     * 获取选中日历的周开始日期
     *
     * @param time 此时间所属的周的开始日期
     * @return Calendar 开始日期
     */
    public static com.haibin.calendarview.Calendar getWeekStartDay(Long time) {
        // A Sunday first moves back one day, so it joins the preceding Monday-based week. The date
        // then shifts by MONDAY minus its DAY_OF_WEEK. Example: a Wednesday (4) moves 2 - 4 = -2
        // days, and a Sunday becomes a Saturday (7) that moves -5 days, six days earlier in all.
        Calendar nextDate = Calendar.getInstance();
        nextDate.setTimeInMillis(time);

        if (Calendar.SUNDAY == nextDate.get(Calendar.DAY_OF_WEEK)) {
            nextDate.add(Calendar.DATE, -1);
        }
        //以周一为起始天
        nextDate.setFirstDayOfWeek(Calendar.MONDAY);
        int dayOfWeek = nextDate.get(Calendar.DAY_OF_WEEK);
        nextDate.add(Calendar.DATE, nextDate.getFirstDayOfWeek() - dayOfWeek);

        com.haibin.calendarview.Calendar calendarDay = new com.haibin.calendarview.Calendar();
        calendarDay.setYear(nextDate.get(Calendar.YEAR));
        calendarDay.setMonth(nextDate.get(Calendar.MONTH) + 1);
        calendarDay.setDay(nextDate.get(Calendar.DATE));
        return calendarDay;
    }

    /**
     * 根据星期获取周的中文名称
     *
     * @return String 周的名称
     */
    public static String getWeekdayName(com.haibin.calendarview.Calendar day) {
        // Expects getWeek to return 0 to 6, with 0 meaning Sunday. A null day or any other value
        // gives an empty string.
        if (day == null) return "";
        switch (day.getWeek()) {
            case 0:
                return "周日";
            case 1:
                return "周一";
            case 2:
                return "周二";
            case 3:
                return "周三";
            case 4:
                return "周四";
            case 5:
                return "周五";
            case 6:
                return "周六";
            default:
                return "";
        }
    }
}

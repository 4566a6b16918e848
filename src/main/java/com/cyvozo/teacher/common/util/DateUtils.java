/*
 * Formats and computes calendar dates as strings. Day offsets from today are applied to a fresh
 * Calendar and formatted with one of the pattern getters. Each getter builds a new
 * SimpleDateFormat, so callers never share formatter state. getNextSevenDayTitles chains
 * getNextDaysDates, a parse back into a Date and getWeekIndex to pair each day's yyyy-MM-dd string
 * with a Sunday-based weekday number. The other methods convert between yyyy-MM-dd, MM.dd, the
 * Chinese year-month-day pattern and weekday names.
 */
package com.cyvozo.teacher.common.util;

import com.cyvozo.teacher.am.model.FreeTimeTitleInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/*******************************************************
 *
 * description: 日期工具类
 *
 *******************************************************/
public class DateUtils {

    /**
     * 日期的格式为：MM.dd
     *
     * @return
     */
    public static SimpleDateFormat getMonthDayFormat() {
        // A new instance is returned on every call, so one caller's parse or format state never
        // reaches another.
        return new SimpleDateFormat("MM.dd", Locale.CHINA);
    }

    /**
     * 日期的格式为: YYYY-MM-dd
     *
     * @return
     */
    public static SimpleDateFormat getIsoDateFormat() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CANADA);
    }

    /**
     * 获取中国日期格式
     *
     * @return
     */
    public static SimpleDateFormat getChineseDateFormat() {
        return new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
    }

    /**
     * 获取中国日期格式
     *
     * @return
     */
    public static SimpleDateFormat getChineseMonthDayFormat() {
        return new SimpleDateFormat("MM月dd日", Locale.CHINA);
    }

    /**
     * 获取未来七天的日期字符串和周号
     *
     * @return
     */
    public static ArrayList<FreeTimeTitleInfo> getNextSevenDayTitles() {
        // Offsets run from 0 to 6, so the first title is today.
        ArrayList<String> futureDates = getNextDaysDates(7);

        ArrayList<FreeTimeTitleInfo> titleInfos = new ArrayList<>();

        for (String dateStr : futureDates) {
            Date date = null;
            try {
                // The string is parsed back only to get a Date for getWeekIndex, and formatting it
                // again gives the same yyyy-MM-dd text. A day whose string fails to parse is left
                // out of the list and the loop goes on.
                date = getIsoDateFormat().parse(dateStr);
                FreeTimeTitleInfo titleInfo = new FreeTimeTitleInfo(getIsoDateFormat().format(date),
                        getWeekIndex(date));
                titleInfos.add(titleInfo);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return titleInfos;
    }

    /**
     * 获取中文的周描述
     *
     * @param value
     * @return
     */
    public static String getChineseWeekdayChar(int value) {
        String[] chineseWeekDays = new String[]{"日", "一", "二",
                "三", "四", "五", "六"};

        // Index 0 is Sunday, matching getWeekIndex; values of 7 or more give null.
        if (chineseWeekDays.length > value) {
            return chineseWeekDays[value];
        } else {
            return null;
        }
    }

    public static String getDateAfterDays(int daysNum) {

        // 获取一年中的第几天
        Calendar c = Calendar.getInstance();
        // Setting DAY_OF_YEAR past the end of the year relies on Calendar's default lenient mode
        // to roll over. In a 365-day year, day 364 plus 5 is 369, which resolves to day 4 of the
        // next year. Offset 0 gives today.
        c.set(Calendar.DAY_OF_YEAR, c.get(Calendar.DAY_OF_YEAR) + daysNum);
        Date d = c.getTime();
        String day = getIsoDateFormat().format(d);
        return day;
    }

    /**
     * 获取未来几天的日期
     *
     * @param numOfDays
     * @return
     */
    public static ArrayList<String> getNextDaysDates(int numOfDays) {
        ArrayList<String> nextDaysDates = new ArrayList<>();

        // Offsets start at 0, so numOfDays 3 gives today, tomorrow and the day after; zero or a
        // negative count gives an empty list.
        for (int i = 0; i < numOfDays; i++) {
            nextDaysDates.add(getDateAfterDays(i));
        }
        return nextDaysDates;
    }

    /**
     * 获取中文的若干天后的日期
     *
     * @param daysNum
     * @return
     */
    public static String getChineseDateAfterDays(int daysNum) {
        // 获取一年中的第几天
        Calendar c = Calendar.getInstance();
        // Rolls over the year end the same way as getDateAfterDays, but formats with the Chinese
        // year-month-day pattern.
        c.set(Calendar.DAY_OF_YEAR, c.get(Calendar.DAY_OF_YEAR) + daysNum);
        Date d = c.getTime();
        String day = getChineseDateFormat().format(d);
        return day;
    }

    /**
     * 获取中文的未来若干天的日期
     *
     * @param numOfDays
     * @return
     */
    public static ArrayList<String> getNextDaysChineseDates(int numOfDays) {
        ArrayList<String> nextDaysDates = new ArrayList<>();

        for (int i = 0; i < numOfDays; i++) {
            nextDaysDates.add(getChineseDateAfterDays(i));
        }
        return nextDaysDates;
    }

    /*
     * 将yyyy-MM-dd格式的日期转换为MM.dd格式
     */
    public static String toMonthDay(String dateStr) {
        String date = "";
        // Null or empty input, and text that does not parse, return the empty string; a yyyy-MM-dd
        // string with month 03 and day 05 becomes 03.05.
        if (dateStr != null && dateStr.length() != 0) {
            Date d = null;
            try {
                d = getIsoDateFormat().parse(dateStr);
                date = getMonthDayFormat().format(d);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return date;
    }

    /**
     * 获取日期对应的星期序号，星期日为0
     *
     * @return
     */
    public static int getWeekIndex(Date date) {
        int[] chineseWeekDays = new int[]{0, 1, 2,
                3, 4, 5, 6};
        int index = 0;
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // 一周第一天是否为星期天
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so w is 0 to 6 and the lookup
        // returns it unchanged. For example, Monday gives 2 - 1 = 1.
        if (chineseWeekDays.length > w) {
            index = chineseWeekDays[w];
        } else {
            index = 0;
        }
        return index;
    }

    /**
     * 获取中文日期对应的星期名称
     *
     * @return
     */
    public static String getWeekdayName(String dateString) {
        String[] chineseWeekDays = new String[]{"星期日", "星期一", "星期二",
                "星期三", "星期四", "星期五", "星期六"};
        int w = 0;
        try {
            // Expects the Chinese pattern yyyy年MM月dd日, not yyyy-MM-dd. w then becomes 0 for Sunday
            // through 6 for Saturday.
            Date date = getChineseDateFormat().parse(dateString);
            // 一周第一天是否为星期天
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        } catch (ParseException e) {
        }

        String weekName;
        if (chineseWeekDays.length > w) {
            weekName = chineseWeekDays[w];
        } else {
            weekName = null;
        }
        return weekName;
    }


    /**
     * 获取若干天前的日期
     *
     * @return
     */
    public static String getDateBeforeDays(int daysNum) {

        // 获取一年中的第几天
        Calendar c = Calendar.getInstance();
        // The subtraction can go below day 1, and the lenient Calendar then rolls back into the
        // previous year. For example, day 3 minus 5 is -2, which resolves to the third-to-last day
        // of the previous year.
        c.set(Calendar.DAY_OF_YEAR, c.get(Calendar.DAY_OF_YEAR) - daysNum);
        Date d = c.getTime();
        String day = getIsoDateFormat().format(d);
        return day;
    }

    /**
     * 将日期时间字符串按照固定格式转化
     * @param time 日期时间字符串
     * @return
     */
    public static String formatDateTime(String time) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        String formattedTime = "";
        if (null == time || "".equals(time)) {
            return formattedTime;
        }

        try {
            // Parsing and formatting with the same pattern normalizes the text, so an hour written
            // as 9 comes back as 09. Text that does not match leaves the empty string.
            formattedTime = formatter.format(formatter.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return formattedTime;
    }
}

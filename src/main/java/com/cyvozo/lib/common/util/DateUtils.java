/*
 * Parses, formats and compares date strings using SimpleDateFormat instances built with
 * Locale.CHINA, which use the device's default time zone. All parsing goes through parseWith,
 * which turns null text or a ParseException into null. parseMillis turns that null into 0, and
 * reformat hands back the input text unchanged. Comparisons work on Calendar instances from
 * getCalendar. Many methods are extra names that forward to one shared body.
 */
package com.cyvozo.lib.common.util;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Date and time helpers. Server times are strings in "yyyy-MM-dd HH:mm:ss"; each format getter
 * returns a new SimpleDateFormat, so callers may keep or change it. Unparsable input gives null
 * (or 0 for millis).
 */
public class DateUtils {
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus 1, so Sunday (1) is at index 0.
     */
    private static final String[] WEEKDAY_NAMES = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * "HH:mm", for the UI thread only (SimpleDateFormat is not thread-safe).
     */
    public static final SimpleDateFormat timeMinuteFormat = getTimeMinuteFormat();

    public static String getDefaultPattern() {
        return "yyyy-MM-dd HH:mm:ss";
    }

    public static SimpleDateFormat getDateTimeFormat() {
        return new SimpleDateFormat(getDefaultPattern(), Locale.CHINA);
    }

    public static SimpleDateFormat getDateTimeMinuteFormat() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    }

    public static SimpleDateFormat getDateFormat() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    }

    public static SimpleDateFormat getTimeFormat() {
        return new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
    }

    public static SimpleDateFormat getTimeMinuteFormat() {
        return new SimpleDateFormat("HH:mm", Locale.CHINA);
    }

    public static SimpleDateFormat getDotDateFormat() {
        return new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
    }

    public static SimpleDateFormat getDotDateTimeFormat() {
        return new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.CHINA);
    }

    public static SimpleDateFormat getMonthDayFormat() {
        return new SimpleDateFormat("MM-dd", Locale.CHINA);
    }

    public static SimpleDateFormat getChineseMonthDayFormat() {
        return new SimpleDateFormat("M月d日", Locale.CHINA);
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static Calendar newCalendar() {
        return Calendar.getInstance();
    }

    public static Calendar getCalendar(long millis) {
        Calendar calendar = newCalendar();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    /**
     * SimpleDateFormat is lenient by default, so a month 13 rolls into January of the next year
     * instead of failing. parse(String) also ignores any text after a match.
     */
    public static Date parseWith(String text, SimpleDateFormat format) {
        // null is checked first because format.parse throws on null text instead of giving a
        // ParseException.
        if (text == null) {
            return null;
        }
        try {
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date parse(String dateTime) {
        return parseDateTime(dateTime);
    }

    public static Date parseDateTime(String dateTime) {
        return parseWith(dateTime, getDateTimeFormat());
    }

    public static Date parseDate(String date) {
        return parseWith(date, getDateFormat());
    }

    public static long parseMillis(String text, SimpleDateFormat format) {
        Date date = parseWith(text, format);
        // Unparsable text gives 0, which minutesBetween, millisUntil and millisSince then treat as
        // the epoch time.
        return date == null ? 0 : date.getTime();
    }

    public static long parseMillis(String text, String pattern) {
        return parseMillis(text, new SimpleDateFormat(pattern, Locale.CHINA));
    }

    public static long parseMillis(String dateTime) {
        return parseMillis(dateTime, getDateTimeFormat());
    }

    public static long parseMinuteMillis(String dateTimeMinute) {
        return parseMillis(dateTimeMinute, getDateTimeMinuteFormat());
    }

    public static String formatMillis(long millis, SimpleDateFormat format) {
        return format.format(new Date(millis));
    }

    public static String formatMillis(long millis, String pattern) {
        return formatMillis(millis, new SimpleDateFormat(pattern, Locale.CHINA));
    }

    public static String formatNow(SimpleDateFormat format) {
        return formatMillis(currentTimeMillis(), format);
    }

    public static String getCurrentDateTime() {
        return formatNow(getDateTimeFormat());
    }

    public static String formatDateTime(long millis) {
        return formatMillis(millis, getDateTimeFormat());
    }

    public static String formatDate(Date date) {
        return getDateFormat().format(date);
    }

    public static String formatDate(long millis) {
        return formatMillis(millis, getDateFormat());
    }

    /**
     * The "yyyy-MM-dd" part of a "yyyy-MM-dd HH:mm:ss" time.
     */
    public static String formatDate(String dateTime) {
        // Text that does not parse comes back unchanged; for example, a bare yyyy-MM-dd string has
        // no time part, so it is returned as given.
        return reformat(getDateTimeFormat(), dateTime, getDateFormat());
    }

    public static String formatDateTimeMinute(Date date) {
        return getDateTimeMinuteFormat().format(date);
    }

    public static String formatCalendarDateTime(Calendar calendar) {
        return getDateTimeFormat().format(calendar.getTime());
    }

    public static String formatCalendarDateTime(com.haibin.calendarview.Calendar calendar) {
        return formatDateTime(calendar.getTimeInMillis());
    }

    public static String formatDotDate(long millis) {
        return formatMillis(millis, getDotDateFormat());
    }

    public static String formatYearMonth(Date date) {
        return new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(date);
    }

    public static String formatMillisAsMonthDay(String millis) {
        // The text must hold epoch millis, not a date; Long.parseLong throws NumberFormatException
        // on anything non-numeric.
        return formatMillis(Long.parseLong(millis), getMonthDayFormat());
    }

    /**
     * The time of day "HH:mm" of a "yyyy-MM-dd HH:mm:ss" string; the input itself if it does not
     * parse.
     */
    public static String formatTime(String dateTime) {
        Date date = parseDateTime(dateTime);
        return date == null ? dateTime : getTimeMinuteFormat().format(date);
    }

    /**
     * "HH:mm-HH:mm" of two times in millis.
     */
    public static String formatRange(long start, long end) {
        return formatMillis(start, getTimeMinuteFormat()) + "-" + formatMillis(end, getTimeMinuteFormat());
    }

    /**
     * "yyyy-MM-dd HH:mm-HH:mm" of two "yyyy-MM-dd HH:mm:ss" strings.
     */
    public static String formatRangeWithDate(String start, String end) {
        Date s = parseDateTime(start);
        Date e = parseDateTime(end);
        // If either end does not parse, the result is "" rather than half a range.
        if (s == null || e == null) {
            return "";
        }
        return formatRangeWithDate(s.getTime(), e.getTime());
    }

    /**
     * The same of two times in millis.
     */
    public static String formatRangeWithDate(long start, long end) {
        // Only the start carries the date; the end shows just its time, even when it falls on
        // another day.
        return formatMillis(start, getDateTimeMinuteFormat()) + "-" + formatMillis(end, getTimeMinuteFormat());
    }

    public static String reformat(SimpleDateFormat from, String text, SimpleDateFormat to) {
        Date date = parseWith(text, from);
        return date == null ? text : to.format(date);
    }

    /**
     * "yyyy-MM-dd" to "M月d日".
     */
    public static String convertDateToChineseMonthDay(String date) {
        return reformat(getDateFormat(), date, getChineseMonthDayFormat());
    }

    /**
     * "yyyy年M月d日" to "yyyy-MM-dd".
     */
    public static String convertChineseDateToDate(String chineseDate) {
        return reformat(new SimpleDateFormat("yyyy年M月d日", Locale.CHINA), chineseDate, getDateFormat());
    }

    /**
     * The date before a "yyyy-MM-dd HH:mm:ss" time, as "yyyy-MM-dd".
     */
    public static String previousDay(String dateTime) {
        Date date = parseDateTime(dateTime);
        if (date == null) {
            return dateTime;
        }
        Calendar calendar = getCalendar(date.getTime());
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return formatDate(calendar.getTime());
    }

    public static String getWeekdayName(Calendar calendar) {
        // The -1 maps DAY_OF_WEEK 1..7 onto the array, so Saturday (7) gives index 6.
        return WEEKDAY_NAMES[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    public static String getWeekdayName(com.haibin.calendarview.Calendar calendar) {
        return getWeekdayName(getCalendar(calendar.getTimeInMillis()));
    }

    public static String getWeekName(Calendar calendar) {
        return getWeekdayName(calendar);
    }

    public static String getWeekName(com.haibin.calendarview.Calendar calendar) {
        return getWeekdayName(calendar);
    }

    public static int getDayOfMonth(Date date) {
        return getCalendar(date.getTime()).get(Calendar.DAY_OF_MONTH);
    }

    public static int getYear(Date date) {
        return getCalendar(date.getTime()).get(Calendar.YEAR);
    }

    /**
     * 1 to 12.
     */
    public static int getMonth(Date date) {
        // Calendar.MONTH counts from 0, hence the +1.
        return getCalendar(date.getTime()).get(Calendar.MONTH) + 1;
    }

    public static int getDay(Date date) {
        return getDayOfMonth(date);
    }

    /**
     * Whole calendar days from the first time to the second (negative when the second is earlier).
     */
    public static int daysBetween(long from, long to) {
        // Both ends are moved to midnight first, so 23:00 and 01:00 on the following day count as
        // 1 day. Rounding absorbs days of 23 or 25 hours at daylight-saving changes, since 23/24
        // rounds to 1.
        return (int) Math.round((double) (startOfDay(to) - startOfDay(from)) / TimeUnit.DAYS.toMillis(1));
    }

    public static int daysBetween(Date from, Date to) {
        return daysBetween(from.getTime(), to.getTime());
    }

    private static long startOfDay(long millis) {
        Calendar calendar = getCalendar(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static long minutesBetween(String start, String end) {
        // An unparsable string counts as 0 millis. toMinutes truncates toward zero, so a 90-second
        // gap gives 1.
        return TimeUnit.MILLISECONDS.toMinutes(parseMillis(end) - parseMillis(start));
    }

    /**
     * Millis from now until a "yyyy-MM-dd HH:mm:ss" time (negative once it has passed).
     */
    public static long millisUntil(String dateTime) {
        return parseMillis(dateTime) - currentTimeMillis();
    }

    public static long millisSince(String dateTime) {
        return currentTimeMillis() - parseMillis(dateTime);
    }

    public static boolean isSameDay(String dateTime1, String dateTime2) {
        Date a = parseDateTime(dateTime1);
        Date b = parseDateTime(dateTime2);
        // The two times are compared by their yyyy-MM-dd text, so the time of day is ignored.
        return a != null && b != null && formatDate(a).equals(formatDate(b));
    }

    /**
     * Whether date lies outside [low, high] (before low or after high).
     */
    public static boolean isOutsideRange(Date date, Date high, Date low) {
        // Note the order of the parameters: high comes before low. A null date is never outside,
        // but a null bound throws from after or before.
        return date != null && (date.after(high) || date.before(low));
    }

    /**
     * Compares today with a "yyyy-MM-dd" date: negative before it, 0 on it, positive after it.
     */
    public static int compareWithToday(String date) {
        Date d = parseDate(date);
        if (d == null) {
            // Unparsable text gives -1, the same answer as for a date still in the future.
            return -1;
        }
        // daysBetween(date, now) is positive once today is past the date; signum reduces it to -1,
        // 0 or 1.
        return Long.signum(daysBetween(d.getTime(), currentTimeMillis()));
    }

    /**
     * "HH:mm" of a fraction of a day, e.g. 0.75 -> 18:00; with roundUp a partial minute counts as
     * a whole one.
     */
    public static String formatDecimalTime(BigDecimal dayFraction, boolean roundUp) {
        double minutes = dayFraction.doubleValue() * 24 * 60;
        // The 1e-9 nudge stops floating-point error from shifting a whole minute. For example, 0.1
        // * 1440 comes out a hair above 144: a bare ceil would give 145 (02:25), but with the
        // nudge it stays 144 (02:24). A fraction of 1 gives 1440, shown as 24:00.
        int total = (int) (roundUp ? Math.ceil(minutes - 1e-9) : Math.floor(minutes + 1e-9));
        return String.format(Locale.CHINA, "%02d:%02d", total / 60, total % 60);
    }

    public static Date toDateTime(String dateTime) {
        return parseDateTime(dateTime);
    }

    public static String getWeekDay(Calendar calendar) {
        return getWeekdayName(calendar);
    }

    /**
     * Monday = 1 ... Sunday = 7, of a "yyyy-MM-dd HH:mm:ss" time.
     */
    public static int getWeekdayNumber(String dateTime) {
        Date date = parseDateTime(dateTime);
        // Unparsable input falls back to the current weekday instead of failing.
        int day = getCalendar(date == null ? currentTimeMillis() : date.getTime()).get(Calendar.DAY_OF_WEEK);
        // Calendar numbers Sunday 1 and Monday 2, so Sunday becomes 7 and every other day moves
        // down by one.
        return day == Calendar.SUNDAY ? 7 : day - 1;
    }

    private static Calendar mondayCalendar(long millis) {
        Calendar calendar = getCalendar(millis);
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        // A Monday start with at least 4 days in the first week gives ISO-8601 week numbers. Under
        // that rule, week 1 is the week that holds the year's first Thursday.
        calendar.setMinimalDaysInFirstWeek(4);
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    /**
     * Week of the year (weeks start on Monday) of a "yyyy-MM-dd" date.
     */
    public static int getWeekOfYear(String date) {
        Date d = parseDate(date);
        return mondayCalendar(d == null ? currentTimeMillis() : d.getTime()).get(Calendar.WEEK_OF_YEAR);
    }

    /**
     * Whether two "yyyy-MM-dd HH:mm:ss" times fall in the same Monday-to-Sunday week.
     */
    public static boolean isSameWeek(String dateTime1, String dateTime2) {
        Date a = parseDateTime(dateTime1);
        Date b = parseDateTime(dateTime2);
        if (a == null || b == null) {
            return false;
        }
        Calendar ca = mondayCalendar(a.getTime());
        // Each time moves to the Monday of its own week, and the two Mondays are compared as
        // dates. Under the Monday-first rule, a Sunday belongs to the week that began six days
        // earlier.
        ca.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        Calendar cb = mondayCalendar(b.getTime());
        cb.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        return formatDate(ca.getTime()).equals(formatDate(cb.getTime()));
    }

    /**
     * Whether date lies within [start, end], both ends included.
     */
    public static boolean isInRange(Date date, Date start, Date end) {
        return date != null && start != null && end != null && !date.before(start) && !date.after(end);
    }

    /**
     * Same as compareWithToday for a "yyyy-MM-dd" date.
     */
    public static int compareTime(String date) {
        return compareWithToday(date);
    }

    /**
     * 上午 before 12:00, 下午 before 18:00, else 晚上.
     */
    public static String getDayPeriod(int hourOfDay) {
        // For example, 11 gives 上午, 12 gives 下午 and 18 gives 晚上.
        return hourOfDay < 12 ? "上午" : hourOfDay < 18 ? "下午" : "晚上";
    }

    public static boolean isSamePeriod(String time1, String time2, SimpleDateFormat format) {
        Date a = parseWith(time1, format);
        Date b = parseWith(time2, format);
        // The two times are compared by day period, not by hour, so 09:00 and 11:59 match. Either
        // time being unparsable gives false.
        return a != null && b != null && getDayPeriod(getCalendar(a.getTime()).get(Calendar.HOUR_OF_DAY))
                .equals(getDayPeriod(getCalendar(b.getTime()).get(Calendar.HOUR_OF_DAY)));
    }

    /**
     * The first moment of the month (month 1 to 12) in the given pattern.
     */
    public static String formatMonthStart(int year, int month, String pattern) {
        Calendar calendar = newCalendar();
        // clear() drops the current time's fields, including milliseconds, so the result is
        // exactly midnight on day 1.
        calendar.clear();
        calendar.set(year, month - 1, 1, 0, 0, 0);
        return new SimpleDateFormat(pattern, Locale.CHINA).format(calendar.getTime());
    }

    /**
     * The last second of the month (month 1 to 12) in the given pattern.
     */
    public static String formatMonthEnd(int year, int month, String pattern) {
        Calendar calendar = newCalendar();
        calendar.clear();
        calendar.set(year, month - 1, 1, 23, 59, 59);
        // getActualMaximum uses the month and year already set, so a February in a leap year gives
        // 29.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return new SimpleDateFormat(pattern, Locale.CHINA).format(calendar.getTime());
    }

    public static String getMonthStartTime(int year, int month, String pattern) {
        return formatMonthStart(year, month, pattern);
    }

    public static String getMonthEndTime(int year, int month, String pattern) {
        return formatMonthEnd(year, month, pattern);
    }
}

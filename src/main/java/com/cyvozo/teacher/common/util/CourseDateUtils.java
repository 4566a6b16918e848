package com.cyvozo.teacher.common.util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/** Lesson dates as the date wheels show them: "3月8日". */
public class CourseDateUtils {
    public static SimpleDateFormat getChineseMonthDayFormat() {
        return new SimpleDateFormat("M月d日", Locale.CHINA);
    }

    /** Today and the following days, count in all. */
    public static ArrayList<String> getNextDaysChineseDates(int count) {
        ArrayList<String> dates = new ArrayList<>();
        SimpleDateFormat format = getChineseMonthDayFormat();
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < count; i++) {
            dates.add(format.format(calendar.getTime()));
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        return dates;
    }
}

package com.cyvozo.teacher.common.util;

import java.util.Arrays;
import java.util.List;

/** Clock times "HH:mm" as hours, minutes and fractions of a day. */
public class TimeUtil {
    private static final double DAY_MINUTES = 24 * 60;

    /** "07:30" gives 450; an unreadable time gives 0. */
    public static double toTotalMinutes(String time) {
        try {
            String[] parts = time.trim().split(":");
            return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** "07:30" gives 7.5. */
    public static double parseTimeToHours(String time) {
        return toTotalMinutes(time) / 60.0;
    }

    /** Start and end as fractions of the day, e.g. "06:00"–"12:00" gives [0.25, 0.5]. */
    public static List<Double> getTimeRange(String startTime, String endTime) {
        return Arrays.asList(toTotalMinutes(startTime) / DAY_MINUTES, toTotalMinutes(endTime) / DAY_MINUTES);
    }

    /** Minutes between two fractions of the day. */
    public static double getMinutesBetween(double startProportion, double endProportion) {
        return (endProportion - startProportion) * DAY_MINUTES;
    }
}

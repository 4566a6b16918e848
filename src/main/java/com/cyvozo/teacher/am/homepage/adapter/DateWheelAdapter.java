/*
 * Supplies a date-picker wheel with one item per calendar day from startDate through endDate, each
 * shown as year, month and day numbers followed by configurable suffixes. getItem turns a position
 * into such a string by adding days to startDate, and indexOf parses the same string back into a
 * day offset from startDate, so both rely on the suffixes staying the same between the two calls.
 */
package com.cyvozo.teacher.am.homepage.adapter;

import com.bigkoo.pickerview.adapter.WheelAdapter;
import com.cyvozo.lib.common.util.DateUtils;

import java.util.Calendar;

public class DateWheelAdapter implements WheelAdapter {
    /**
     * Default suffixes; indexOf finds these to cut the year, month and day digits apart, so
     * strings formatted with other suffixes will not parse.
     */
    private String yearSuffix = "年";
    private String monthSuffix = "月";
    private String daySuffix = "日";
    private Calendar startDate;
    private Calendar endDate;
    private int itemCount;

    public DateWheelAdapter(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        // Both ends are counted: if daysBetween reports 6 between the two dates, the wheel shows 7
        // days. The count is computed once, here.
        itemCount = DateUtils.daysBetween(startDate.getTime(), endDate.getTime()) + 1;
    }

    public void setSuffixes(String yearSuffix, String monthSuffix, String daySuffix) {
        this.yearSuffix = yearSuffix;
        this.monthSuffix = monthSuffix;
        this.daySuffix = daySuffix;
    }

    @Override
    public int getItemsCount() {
        return itemCount;
    }

    @Override
    public int indexOf(Object o) {
        try {
            String dataString = (String)o;
            // Any failure falls to the catch and yields -1: a non-String argument, a missing
            // suffix that makes substring throw, or digits that do not parse.
            int year = Integer.parseInt(dataString.substring(0, dataString.indexOf(yearSuffix)));
            int month = Integer.parseInt(dataString.substring(dataString.indexOf(yearSuffix) + yearSuffix.length(), dataString.indexOf(monthSuffix)));
            int day = Integer.parseInt(dataString.substring(dataString.indexOf(monthSuffix) + monthSuffix.length(), dataString.indexOf(daySuffix)));
            Calendar c = Calendar.getInstance();
            c.set(Calendar.YEAR, year);
            // Calendar months are zero-based while the text is one-based, so month 1 maps back to
            // index 0.
            c.set(Calendar.MONTH, month - 1);
            c.set(Calendar.DAY_OF_MONTH, day);
            // Copies startDate's hour and minute so the day difference is measured at the same
            // time of day as the start.
            c.set(Calendar.HOUR_OF_DAY, startDate.get(Calendar.HOUR_OF_DAY));
            c.set(Calendar.MINUTE, startDate.get(Calendar.MINUTE));
            return DateUtils.daysBetween(startDate.getTime(), c.getTime());
        } catch (Exception e) {
            return -1;
        }
    }

    @Override
    public String getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            Calendar c = Calendar.getInstance();
            // Only the date fields are copied; add rolls over month and year ends, so day 30 of a
            // 31-day month plus index 3 gives day 2 of the next month.
            c.set(Calendar.YEAR, startDate.get(Calendar.YEAR));
            c.set(Calendar.MONTH, startDate.get(Calendar.MONTH));
            c.set(Calendar.DAY_OF_MONTH, startDate.get(Calendar.DAY_OF_MONTH));
            c.add(Calendar.DATE, index);
            String dataString = c.get(Calendar.YEAR) + yearSuffix;
            // Month and day are not zero-padded: month index 0, day 5 renders as "1", month
            // suffix, "5", day suffix.
            dataString += (c.get(Calendar.MONTH) + 1) + monthSuffix;
            dataString += c.get(Calendar.DAY_OF_MONTH) + daySuffix;
            return dataString;
        }

        // Positions outside 0 to itemCount - 1 get null.
        return null;
    }
}

// Stand-in for haibin CalendarView's Calendar (a day of the calendar with its schemes); written from the project's callers.
package com.haibin.calendarview;

import java.io.Serializable;
import java.util.List;

/**
 * getWeek is computed from the date in this stub. CalendarView stores a week value that it sets
 * when it lays out a month, so a day built by hand here still reports its real weekday.
 */
public class Calendar implements Serializable, Comparable<Calendar> {
    private int year;
    private int month;
    private int day;
    private boolean currentMonth;
    private boolean currentDay;
    private List<Scheme> schemes;
    private int schemeColor;

    public int getYear() { return year; }
    public void setYear(int year) { this.year = year; }
    public int getMonth() { return month; }
    public void setMonth(int month) { this.month = month; }
    public int getDay() { return day; }
    public void setDay(int day) { this.day = day; }
    public List<Scheme> getSchemes() { return schemes; }
    public void setSchemes(List<Scheme> schemes) { this.schemes = schemes; }
    /** Sets the colour of the day's scheme. */
    public void setSchemeColor(int schemeColor) { this.schemeColor = schemeColor; }
    public boolean isCurrentDay() { return currentDay; }
    void setCurrentDay(boolean currentDay) { this.currentDay = currentDay; }
    boolean isCurrentMonth() { return currentMonth; }
    void setCurrentMonth(boolean currentMonth) { this.currentMonth = currentMonth; }
    boolean hasScheme() { return schemes != null && !schemes.isEmpty(); }

    /** Day of the week, 0 = Sunday ... 6 = Saturday. */
    public int getWeek() { return toJava().get(java.util.Calendar.DAY_OF_WEEK) - 1; }

    public long getTimeInMillis() { return toJava().getTimeInMillis(); }

    java.util.Calendar toJava() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c;
    }

    static Calendar of(java.util.Calendar c) {
        Calendar day = new Calendar();
        day.year = c.get(java.util.Calendar.YEAR);
        day.month = c.get(java.util.Calendar.MONTH) + 1;
        day.day = c.get(java.util.Calendar.DAY_OF_MONTH);
        return day;
    }

    @Override
    public int compareTo(Calendar o) {
        return o == null ? 1 : toString().compareTo(o.toString());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Calendar && ((Calendar) o).year == year && ((Calendar) o).month == month && ((Calendar) o).day == day;
    }

    @Override
    public int hashCode() { return (year * 100 + month) * 100 + day; }

    /** yyyyMMdd: the key of the scheme map. */
    @Override
    public String toString() {
        return year + (month < 10 ? "0" : "") + month + (day < 10 ? "0" : "") + day;
    }

    /** A mark on a day: a type, a text and a free value. */
    public static class Scheme implements Serializable {
        private int type;
        private String scheme;
        private String other;

        public int getType() { return type; }
        public void setType(int type) { this.type = type; }
        public void setScheme(String scheme) { this.scheme = scheme; }
        public String getScheme() { return scheme; }
        public void setOther(String other) { this.other = other; }
        public String getOther() { return other; }
    }
}

/*
 * Holds one calendar day's summary: the date as a String plus a lesson count and a total duration,
 * both ints that default to 0. No parsing or unit conversion happens here, so the date format and
 * the duration unit are whatever the caller supplies.
 */
package com.cyvozo.teacher.am.homepage.model;

import java.io.Serializable;

/**
 * @packageName com.cyvozo.teacher.am.homepage.model
 * @desc 日历上的数据实体bean
 */
public class SimpleCourseCalendarModel implements Serializable {

    private String date;
    private int    lessonNum;
    private int    totalDuration;

    public String getDate() {
        return date;
    }

    public int getLessonNum() {
        return lessonNum;
    }

    public int getTotalDuration() {
        return totalDuration;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setLessonNum(int lessonNum) {
        this.lessonNum = lessonNum;
    }

    public void setTotalDuration(int totalDuration) {
        this.totalDuration = totalDuration;
    }
}

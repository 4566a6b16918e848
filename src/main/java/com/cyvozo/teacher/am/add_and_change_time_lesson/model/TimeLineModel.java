/*
 * One mark on a time axis with a start, an end and display text, set only by the three-argument
 * constructor. The empty constructor leaves them at 0, 0 and null.
 */
package com.cyvozo.teacher.am.add_and_change_time_lesson.model;

public class TimeLineModel {

    private long endTime;
    private long startTime;
    private String timeText;
    /**
     * Neither interval constant is read anywhere in this class.
     */
    public final static int SENIOR_GRADE_INTERVAL_MINUTE = 60;
    public final static int JUNIOR_GRADE_INTERVAL_MINUTE = 45;

    public TimeLineModel() {
    }

    public long getEndTime() {
        return endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getTimeText() {
        return timeText;
    }

    public TimeLineModel(long startTime, long endTime, String timeText) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.timeText = timeText;
    }
}

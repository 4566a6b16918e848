/*
 * One lesson's start and end as strings plus an int duration, used in both the check request and
 * its result. Nothing ties the duration to the gap between start and end.
 */
package com.cyvozo.teacher.am.add_and_change_time_lesson.model;

public class LessonTimeModel {
    private int duration;
    private String lessonEnd;
    private String lessonStart;

    public int getDuration() {
        return duration;
    }

    public String getLessonEnd() {
        return lessonEnd;
    }

    public String getLessonStart() {
        return lessonStart;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setLessonEnd(String lessonEnd) {
        this.lessonEnd = lessonEnd;
    }

    public void setLessonStart(String lessonStart) {
        this.lessonStart = lessonStart;
    }
}

/*
 * Request body for checking a student's class hours: a course id, a student id and the lesson
 * times to test. Fields are plain with no checks, and the list stays null until set.
 */
package com.cyvozo.teacher.am.add_and_change_time_lesson.model;

import java.util.List;

public class CheckStudentClassHourBody {

    private long courseId;
    private int studentId;
    private List<LessonTimeModel> lessonTimeList;

    public long getCourseId() {
        return courseId;
    }

    public List<LessonTimeModel> getLessonTimeList() {
        return lessonTimeList;
    }

    public int getStudentId() {
        return studentId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public void setLessonTimeList(List<LessonTimeModel> lessonTimeList) {
        this.lessonTimeList = lessonTimeList;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }
}

/*
 * Request body for grabbing a lesson: a lesson id and the teacher's start time, plus the inherited
 * mobile. With no constructor, these start as 0 and null until set.
 */
package com.cyvozo.teacher.am.apiservices.body.homepage;

public class GrabCourseBody extends BaseCourseBody {

    /**
     * 课程id。
     */
    private int lessonId;

    /**
     * 老师开始上课时间。
     */
    private String teacherStartTime;


    public int getLessonId() {
        return lessonId;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }

    public String getTeacherStartTime() {
        return teacherStartTime;
    }

    public void setTeacherStartTime(String teacherStartTime) {
        this.teacherStartTime = teacherStartTime;
    }

}

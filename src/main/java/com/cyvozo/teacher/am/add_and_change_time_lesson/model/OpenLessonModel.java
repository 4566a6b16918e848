/*
 * One lesson that has already been opened, with its times, ids, grade, mode, subject, student and
 * teacher. It is a plain bean with no checks. AddLessonsStudentModel and OpenRegularLessonModel
 * both hold lists of it.
 */
package com.cyvozo.teacher.am.add_and_change_time_lesson.model;

public class OpenLessonModel {
    /**
     * Start and end are strings whose format is not fixed here, and no check keeps start before
     * end.
     */
    private String endTime;
    private String grade;
    /**
     * id, lessonId and lessonUid are three separate fields with separate setters, so setting one
     * never fills the others.
     */
    private long id;
    /**
     * An int rather than a boolean; this class gives its values no meaning, so any test must
     * compare against the exact values the data uses.
     */
    private int isOneSelf;
    private long lessonId;
    private String lessonMode;
    private String lessonSubject;
    private String lessonUid;
    private String startTime;
    private int studentId;
    private int teaId;

    public String getEndTime() {
        return endTime;
    }

    public String getGrade() {
        return grade;
    }

    public long getId() {
        return id;
    }

    public int getIsOneSelf() {
        return isOneSelf;
    }

    public long getLessonId() {
        return lessonId;
    }

    public String getLessonMode() {
        return lessonMode;
    }

    public String getLessonSubject() {
        return lessonSubject;
    }

    public String getLessonUid() {
        return lessonUid;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getStudentId() {
        return studentId;
    }

    public int getTeaId() {
        return teaId;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsOneSelf(int isOneSelf) {
        this.isOneSelf = isOneSelf;
    }

    public void setLessonId(long lessonId) {
        this.lessonId = lessonId;
    }

    public void setLessonMode(String lessonMode) {
        this.lessonMode = lessonMode;
    }

    public void setLessonSubject(String lessonSubject) {
        this.lessonSubject = lessonSubject;
    }

    public void setLessonUid(String lessonUid) {
        this.lessonUid = lessonUid;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public void setTeaId(int teaId) {
        this.teaId = teaId;
    }
}

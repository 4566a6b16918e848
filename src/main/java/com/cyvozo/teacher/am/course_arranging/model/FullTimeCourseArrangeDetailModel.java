/*
 * Full-time variant of the course arrangement detail. It adds the apply number, book version,
 * knowledge point, lesson start and end, agree deadline, frequency, mode, message and more student
 * fields to the shared base fields. It is Serializable through its parent, and every field it adds
 * is a String, long or int, so instances stay serializable. Getters and setters only store and
 * return values.
 */
package com.cyvozo.teacher.am.course_arranging.model;

public class FullTimeCourseArrangeDetailModel extends CourseArrangeDetailModel {
    /**
     * The deadline and the lesson times are longs here, while the part-time detail model keeps
     * lessonStart and lessonEnd as Strings. Code shared by the two models cannot read them the
     * same way.
     */
    private long agreeDeadLine;

    private String applyNo;

    private String bookVersionName;

    private String knowledgePointName;
    private long   lessonEnd;
    private String lessonFrequency;
    /**
     * A raw int, with no constants for it in this class.
     */
    private int    lessonMode;
    private long   lessonStart;
    private String msgContent;
    private String studentAttitude;
    /**
     * Gender is a String here but an int in the part-time detail model.
     */
    private String studentGender;
    private String studentGrade;
    private String studentLocation;

    public long getAgreeDeadLine() {
        return agreeDeadLine;
    }

    public String getApplyNo() {
        return applyNo;
    }

    public String getBookVersionName() {
        return bookVersionName;
    }

    public String getKnowledgePointName() {
        return knowledgePointName;
    }

    public long getLessonEnd() {
        return lessonEnd;
    }

    public String getLessonFrequency() {
        return lessonFrequency;
    }

    public int getLessonMode() {
        return lessonMode;
    }

    public long getLessonStart() {
        return lessonStart;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getStudentAttitude() {
        return studentAttitude;
    }

    public String getStudentGender() {
        return studentGender;
    }

    public String getStudentGrade() {
        return studentGrade;
    }

    public String getStudentLocation() {
        return studentLocation;
    }

    public void setAgreeDeadLine(long agreeDeadLine) {
        this.agreeDeadLine = agreeDeadLine;
    }

    public void setApplyNo(String applyNo) {
        this.applyNo = applyNo;
    }

    public void setBookVersionName(String bookVersionName) {
        this.bookVersionName = bookVersionName;
    }

    public void setKnowledgePointName(String knowledgePointName) {
        this.knowledgePointName = knowledgePointName;
    }

    public void setLessonEnd(long lessonEnd) {
        this.lessonEnd = lessonEnd;
    }

    public void setLessonFrequency(String lessonFrequency) {
        this.lessonFrequency = lessonFrequency;
    }

    public void setLessonMode(int lessonMode) {
        this.lessonMode = lessonMode;
    }

    public void setLessonStart(long lessonStart) {
        this.lessonStart = lessonStart;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public void setStudentAttitude(String studentAttitude) {
        this.studentAttitude = studentAttitude;
    }

    public void setStudentGender(String studentGender) {
        this.studentGender = studentGender;
    }

    public void setStudentGrade(String studentGrade) {
        this.studentGrade = studentGrade;
    }

    public void setStudentLocation(String studentLocation) {
        this.studentLocation = studentLocation;
    }
}

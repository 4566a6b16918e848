/*
 * Serializable list item for a full-time course arrangement, adding to CourseArrangeModel the
 * apply number, book version, knowledge point, lesson start and end, deadline, mode, message, and
 * the student's grade and name. It also defines the arrangement status codes as int constants.
 * Several fields match fields of FullTimeCourseArrangeDetailModel by name and type.
 */
package com.cyvozo.teacher.am.course_arranging.model;

import java.io.Serializable;

public class FullTimeCourseArrangeModel extends CourseArrangeModel implements Serializable{

    /**
     * 9 lies outside the 0 to 4 range of the status codes below, so it cannot be mistaken for one
     * of them.
     */
    public static final int STATUS_ALL = 9;

    /**
     * 课程安排状态:未处理
     */
    public static final int STATUS_UNTREATED = 0;
    /**
     * 课程安排状态:已接受
     */
    public static final int STATUS_PICKED = 1;
    /**
     * 课程安排状态:已拒绝
     */
    public static final int STATUS_REFUSED = 2;
    /**
     * 课程安排状态:已错过
     */
    public static final int STATUS_MISSED = 3;
    /**
     * 课程安排状态:已取消
     */
    public static final int STATUS_CANCEL = 4;

    /**
     * No field here is checked or derived. Each getter returns what was last stored, or 0 or null
     * if nothing was.
     */
    private long agreeDeadLine;
    private String applyNo;
    private String bookVersionName;
    private String knowledgePointName;
    private long lessonEnd;
    private int lessonMode;
    private long lessonStart;
    private String msgContent;
    private String studentGrade;
    /**
     * studentName is declared in this class, whereas the detail model inherits it from
     * CourseArrangeDetailModel.
     */
    private String studentName;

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

    public int getLessonMode() {
        return lessonMode;
    }

    public long getLessonStart() {
        return lessonStart;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getStudentGrade() {
        return studentGrade;
    }

    public String getStudentName() {
        return studentName;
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

    public void setLessonMode(int lessonMode) {
        this.lessonMode = lessonMode;
    }

    public void setLessonStart(long lessonStart) {
        this.lessonStart = lessonStart;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public void setStudentGrade(String studentGrade) {
        this.studentGrade = studentGrade;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }
}

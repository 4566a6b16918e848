/*
 * Mutable data holder for the teacher workbench home page: a set of counters, two text values, a
 * float and a list of StudentInfoModel. Every getter returns its field as stored, and every setter
 * assigns its argument with no check, so negative counts, null strings and a null list are all
 * accepted. Nothing is derived from other fields or kept in step with them. Unset int and float
 * fields read as zero, and unset references read as null.
 */
package com.cyvozo.teacher.am.homepage.model;

import java.util.List;

public class TeacherWorkbenchModel {

    private int studentNum;//名下学员数
    private String encourageText;//鼓励文案
    /**
     * Kept as a String rather than a number, so callers must format or parse it themselves; it
     * stays null until set.
     */
    private String totalLesHour;//总课时数
    private int totalHomeworkNum;//作业总数
    private int afterClassReviewCount;//课后复习
    private int beforeClassPrepareCount;//课前准备
    private int studentEvaluateNum;//待登记反馈数
    private int waitAssignmentHomeworkNum;//待布置作业
    private int waitCorrectHomeworkNum;//待作业批改
    private int waitSubmitHomeworkNum;//未提交作业数
    private int waitLessonSummaryNum;//待课堂小结
    /**
     * Holds whatever list reference was last passed to the setter; it is null until then and is
     * shared with the caller.
     */
    private List<StudentInfoModel> studntList;
    private int todayAttendedLessonNum;//预上课课程数
    private int todayTotalLessonNum;//当天课程总数
    /**
     * The only floating-point field; fractional values are stored as given, within float
     * precision.
     */
    private float salaryOrHour;//老师剩余课时或课时费
    private int waitAttendLessonNum;//待确认课


    public int getStudentNum() {
        return studentNum;
    }

    public void setStudentNum(int studentNum) {
        this.studentNum = studentNum;
    }

    public String getEncourageText() {
        return encourageText;
    }

    public void setEncourageText(String encourageText) {
        this.encourageText = encourageText;
    }

    public String getTotalLesHour() {
        return totalLesHour;
    }

    public void setTotalLesHour(String totalLesHour) {
        this.totalLesHour = totalLesHour;
    }

    public int getTotalHomeworkNum() {
        return totalHomeworkNum;
    }

    public void setTotalHomeworkNum(int totalHomeworkNum) {
        this.totalHomeworkNum = totalHomeworkNum;
    }

    public int getAfterClassReviewCount() {
        return afterClassReviewCount;
    }

    public void setAfterClassReviewCount(int afterClassReviewCount) {
        this.afterClassReviewCount = afterClassReviewCount;
    }

    public int getBeforeClassPrepareCount() {
        return beforeClassPrepareCount;
    }

    public void setBeforeClassPrepareCount(int beforeClassPrepareCount) {
        this.beforeClassPrepareCount = beforeClassPrepareCount;
    }

    public int getStudentEvaluateNum() {
        return studentEvaluateNum;
    }

    public void setStudentEvaluateNum(int studentEvaluateNum) {
        this.studentEvaluateNum = studentEvaluateNum;
    }

    public int getWaitAssignmentHomeworkNum() {
        return waitAssignmentHomeworkNum;
    }

    public void setWaitAssignmentHomeworkNum(int waitAssignmentHomeworkNum) {
        this.waitAssignmentHomeworkNum = waitAssignmentHomeworkNum;
    }

    public int getWaitCorrectHomeworkNum() {
        return waitCorrectHomeworkNum;
    }

    public void setWaitCorrectHomeworkNum(int waitCorrectHomeworkNum) {
        this.waitCorrectHomeworkNum = waitCorrectHomeworkNum;
    }

    public int getWaitSubmitHomeworkNum() {
        return waitSubmitHomeworkNum;
    }

    public void setWaitSubmitHomeworkNum(int waitSubmitHomeworkNum) {
        this.waitSubmitHomeworkNum = waitSubmitHomeworkNum;
    }

    public int getWaitLessonSummaryNum() {
        return waitLessonSummaryNum;
    }

    public void setWaitLessonSummaryNum(int waitLessonSummaryNum) {
        this.waitLessonSummaryNum = waitLessonSummaryNum;
    }

    /**
     * Returns the stored reference itself, so changes made through it affect this model, and
     * callers must handle a null result.
     */
    public List<StudentInfoModel> getStudntList() {
        return studntList;
    }

    /**
     * No copy is made, so later changes to the passed list show through getStudntList.
     */
    public void setStudntList(List<StudentInfoModel> studntList) {
        this.studntList = studntList;
    }

    public int getTodayAttendedLessonNum() {
        return todayAttendedLessonNum;
    }

    /**
     * No check ties this to todayTotalLessonNum, so it can be set above that total.
     */
    public void setTodayAttendedLessonNum(int todayAttendedLessonNum) {
        this.todayAttendedLessonNum = todayAttendedLessonNum;
    }

    public int getTodayTotalLessonNum() {
        return todayTotalLessonNum;
    }

    public void setTodayTotalLessonNum(int todayTotalLessonNum) {
        this.todayTotalLessonNum = todayTotalLessonNum;
    }

    public float getSalaryOrHour() {
        return salaryOrHour;
    }

    /**
     * Accepts any float, including negative or NaN values, without complaint.
     */
    public void setSalaryOrHour(float salaryOrHour) {
        this.salaryOrHour = salaryOrHour;
    }

    public int getWaitAttendLessonNum() {
        return waitAttendLessonNum;
    }

    public void setWaitAttendLessonNum(int waitAttendLessonNum) {
        this.waitAttendLessonNum = waitAttendLessonNum;
    }
}

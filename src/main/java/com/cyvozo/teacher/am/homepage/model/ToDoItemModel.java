/*
 * Holds four pending-work counters for a teacher: lesson summaries, homework to assign, homework
 * to correct and classes to prepare. All are primitive ints, so an unset counter reads as 0 rather
 * than null, and a caller cannot tell nothing pending from a value never supplied. The setters
 * accept any int, including negatives.
 */
package com.cyvozo.teacher.am.homepage.model;

import java.io.Serializable;

public class ToDoItemModel implements Serializable{
    private int waitLessonSummaryNum; // 待听课课堂总结
    private int waitAssignmentHomeworkNum; // 待布置作业
    private int waitCorrectHomeworkNum; // 待批改作业
    private int waitClassPrepareNum; // 待备课

    public int getWaitAssignmentHomeworkNum() {
        return waitAssignmentHomeworkNum;
    }

    public int getWaitClassPrepareNum() {
        return waitClassPrepareNum;
    }

    public int getWaitCorrectHomeworkNum() {
        return waitCorrectHomeworkNum;
    }

    public int getWaitLessonSummaryNum() {
        return waitLessonSummaryNum;
    }

    public void setWaitAssignmentHomeworkNum(int waitAssignmentHomeworkNum) {
        this.waitAssignmentHomeworkNum = waitAssignmentHomeworkNum;
    }

    public void setWaitClassPrepareNum(int waitClassPrepareNum) {
        this.waitClassPrepareNum = waitClassPrepareNum;
    }

    public void setWaitCorrectHomeworkNum(int waitCorrectHomeworkNum) {
        this.waitCorrectHomeworkNum = waitCorrectHomeworkNum;
    }

    public void setWaitLessonSummaryNum(int waitLessonSummaryNum) {
        this.waitLessonSummaryNum = waitLessonSummaryNum;
    }
}

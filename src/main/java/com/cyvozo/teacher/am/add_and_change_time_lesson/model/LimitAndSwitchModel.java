/*
 * Serializable set of scheduling limits: two switches that default to false and a maximum
 * single-lesson length. That maximum is kept as a String, so any code comparing it with a length
 * must parse it and cope with null or non-numeric text itself.
 */
package com.cyvozo.teacher.am.add_and_change_time_lesson.model;

import java.io.Serializable;

public class LimitAndSwitchModel implements Serializable {

    private boolean checkStudentTimeSwitch; //孩子时间冲突检测
    private String maxOpenLessonTime; //单次最长开班课时长
    private boolean studentContinueLearnSwitch; //孩子学习时间连续性限制

    public String getMaxOpenLessonTime() {
        return maxOpenLessonTime;
    }

    public boolean isCheckStudentTimeSwitch() {
        return checkStudentTimeSwitch;
    }

    public boolean isStudentContinueLearnSwitch() {
        return studentContinueLearnSwitch;
    }

    public void setCheckStudentTimeSwitch(boolean checkStudentTimeSwitch) {
        this.checkStudentTimeSwitch = checkStudentTimeSwitch;
    }

    public void setMaxOpenLessonTime(String maxOpenLessonTime) {
        this.maxOpenLessonTime = maxOpenLessonTime;
    }

    public void setStudentContinueLearnSwitch(boolean studentContinueLearnSwitch) {
        this.studentContinueLearnSwitch = studentContinueLearnSwitch;
    }
}

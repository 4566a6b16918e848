/*
 * Result of a class-hour check that splits lesson times into those that can open and those that
 * failed; AddLessonView.showCheckResult receives it whole. Either list is null until set, which
 * callers must tell apart from an empty list.
 */
package com.cyvozo.teacher.am.add_and_change_time_lesson.model;

import java.util.List;

public class CheckStudentClassHourModel {

    private List<LessonTimeModel> canOpenLessonTimeList;
    private List<LessonTimeModel> failOpenLessonTimeList;

    public List<LessonTimeModel> getCanOpenLessonTimeList() {
        return canOpenLessonTimeList;
    }

    public List<LessonTimeModel> getFailOpenLessonTimeList() {
        return failOpenLessonTimeList;
    }

    public void setCanOpenLessonTimeList(List<LessonTimeModel> canOpenLessonTimeList) {
        this.canOpenLessonTimeList = canOpenLessonTimeList;
    }

    public void setFailOpenLessonTimeList(List<LessonTimeModel> failOpenLessonTimeList) {
        this.failOpenLessonTimeList = failOpenLessonTimeList;
    }
}

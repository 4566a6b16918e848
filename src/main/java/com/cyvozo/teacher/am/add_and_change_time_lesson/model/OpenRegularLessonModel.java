/*
 * Pairs an open-lesson permission flag, false by default, with the list of opened lessons. These
 * match the hasOpenLessonPermission and LessonTimeList fields of AddLessonsStudentModel.
 */
package com.cyvozo.teacher.am.add_and_change_time_lesson.model;

import java.util.List;

public class OpenRegularLessonModel {

    private boolean hasOpenLessonPermission;
    private List<OpenLessonModel> openLessonList;

    public List<OpenLessonModel> getOpenLessonList() {
        return openLessonList;
    }

    public boolean isHasOpenLessonPermission() {
        return hasOpenLessonPermission;
    }

    public void setHasOpenLessonPermission(boolean hasOpenLessonPermission) {
        this.hasOpenLessonPermission = hasOpenLessonPermission;
    }

    public void setOpenLessonList(List<OpenLessonModel> openLessonList) {
        this.openLessonList = openLessonList;
    }
}

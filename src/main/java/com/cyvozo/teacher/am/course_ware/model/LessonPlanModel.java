/*
 * Serializable holder for two strings, a document content value and a lessonPlanLeshash value.
 * Each has a plain getter and setter, and both start null.
 */
package com.cyvozo.teacher.am.course_ware.model;

import java.io.Serializable;

/**
 * @Description :  教案model
 */

public class LessonPlanModel implements Serializable {
    private String lessonPlanDocContent;
    private String lessonPlanLeshash;

    public String getLessonPlanDocContent() {
        return lessonPlanDocContent;
    }

    public String getLessonPlanLeshash() {
        return lessonPlanLeshash;
    }

    public void setLessonPlanDocContent(String lessonPlanDocContent) {
        this.lessonPlanDocContent = lessonPlanDocContent;
    }

    public void setLessonPlanLeshash(String lessonPlanLeshash) {
        this.lessonPlanLeshash = lessonPlanLeshash;
    }
}

/*
 * Request body for looking up knowledge points by grade, subject and lesson type.
 */
package com.cyvozo.teacher.am.apiservices.body.course_ware;

import com.cyvozo.lib.common.annotation.ArgMarker;

public class SearchOneByOneTestLessonKnowledgeBody implements ArgMarker {
    /**
     * Same values as the lesson type constants in PrepareCourseWareBody: 1 for one-by-one and 2
     * for small class.
     */
    public static final int ONE_BY_ONE = 1;
    public static final int SMALL_CLASS = 2;
    private int gradeId;
    private int lessonType;
    private int subjectId;

    public int getGradeId() {
        return gradeId;
    }

    public int getLessonType() {
        return lessonType;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setGradeId(int gradeId) {
        this.gradeId = gradeId;
    }

    public void setLessonType(int lessonType) {
        this.lessonType = lessonType;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    /**
     * Arguments run grade, subject, type, unlike the field order of grade, type, subject.
     */
    public SearchOneByOneTestLessonKnowledgeBody(int gradeId, int subjectId, int lessonType) {
        this.gradeId = gradeId;
        this.subjectId = subjectId;
        this.lessonType = lessonType;
    }
}

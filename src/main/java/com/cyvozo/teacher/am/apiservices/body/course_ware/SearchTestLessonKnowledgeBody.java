/*
 * Request body carrying a grade id, a subject id and a lesson type for a lesson knowledge search,
 * with no checks on any value.
 */
package com.cyvozo.teacher.am.apiservices.body.course_ware;

public class SearchTestLessonKnowledgeBody {
    //One by one 1, SmallClass 2
    public static final int ONE_BY_ONE = 1;
    public static final int SMALL_CLASS = 2;

    private int gradeId;
    private int subjectId;
    /**
     * Takes ONE_BY_ONE or SMALL_CLASS, but the constructor and setter accept any int.
     */
    private int lessonType;

    public SearchTestLessonKnowledgeBody(int gradeId, int subjectId, int lessonType) {
        this.gradeId = gradeId;
        this.subjectId = subjectId;
        this.lessonType = lessonType;
    }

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
}

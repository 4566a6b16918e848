/*
 * Request body for paged courseware queries filtered by course system, edition, grade and subject.
 * It has no SerializedName annotations, so each JSON key is the field's own name, and every field
 * is a primitive int that is always sent, 0 when unset.
 */
package com.cyvozo.teacher.am.apiservices.body.homepage;

import java.io.Serializable;

/**
 * @Description: 课件分页查询body
 */
public class CourseWareInnerBody implements Serializable {

    private int courseSystemFirstId;
    private int editionId;
    private int gradeId;
    /**
     * Named pageIndex here, where other bodies in the package use pageNo.
     */
    private int pageIndex;
    private int pageSize;
    private int subjectId;

    /**
     * Six int parameters in field order; the compiler cannot catch swapped arguments, so keep
     * calls in this order.
     */
    public CourseWareInnerBody(int courseSystemFirstId, int editionId, int gradeId, int pageIndex, int pageSize, int subjectId) {
        this.courseSystemFirstId = courseSystemFirstId;
        this.editionId = editionId;
        this.gradeId = gradeId;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.subjectId = subjectId;
    }

    public int getCourseSystemFirstId() {
        return courseSystemFirstId;
    }

    public int getEditionId() {
        return editionId;
    }

    public int getGradeId() {
        return gradeId;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setCourseSystemFirstId(int courseSystemFirstId) {
        this.courseSystemFirstId = courseSystemFirstId;
    }

    public void setEditionId(int editionId) {
        this.editionId = editionId;
    }

    public void setGradeId(int gradeId) {
        this.gradeId = gradeId;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

}

/*
 * Carries one set of courseware filter choices: a test-lesson flag plus four FilterLabelValueBean
 * selections. Each field has a plain getter and setter that do no checks. Unset beans stay null
 * and the flag starts false, so readers must allow for null selections.
 */
package com.cyvozo.teacher.am.course_ware.model;

import java.io.Serializable;

public class CourseWareFiltersModel implements Serializable {
    /**
     * Because the field has an is prefix, its accessors are isFilterTestLesson and
     * setFilterTestLesson, and the setter writes the field without a this qualifier.
     */
    private boolean isFilterTestLesson;
    private FilterLabelValueBean smallestFilterBean;

    private FilterLabelValueBean gradeBean;

    private FilterLabelValueBean subjectBean;

    private FilterLabelValueBean versionBean;

    public FilterLabelValueBean getGradeBean() {
        return gradeBean;
    }

    public FilterLabelValueBean getSmallestFilterBean() {
        return smallestFilterBean;
    }

    public FilterLabelValueBean getSubjectBean() {
        return subjectBean;
    }

    public FilterLabelValueBean getVersionBean() {
        return versionBean;
    }

    public boolean isFilterTestLesson() {
        return isFilterTestLesson;
    }

    public void setFilterTestLesson(boolean filterTestLesson) {
        isFilterTestLesson = filterTestLesson;
    }

    public void setGradeBean(FilterLabelValueBean gradeBean) {
        this.gradeBean = gradeBean;
    }

    public void setSmallestFilterBean(FilterLabelValueBean smallestFilterBean) {
        this.smallestFilterBean = smallestFilterBean;
    }

    public void setSubjectBean(FilterLabelValueBean subjectBean) {
        this.subjectBean = subjectBean;
    }

    public void setVersionBean(FilterLabelValueBean versionBean) {
        this.versionBean = versionBean;
    }
}

/*
 * Pairs a CourseManagerModel page of courses with a CourseManageTabModel so both travel as one
 * Serializable value. It has no @SerializedName mappings, so it is assembled in code through the
 * constructor, which stores both references as given, including null.
 */
package com.cyvozo.teacher.am.homepage.model;

import java.io.Serializable;

public class CourseManagerInfoWithTabInfo implements Serializable {

    private CourseManagerModel courseManagerModel;
    private CourseManageTabModel courseManageTabModel;

    public CourseManagerInfoWithTabInfo(CourseManagerModel courseManagerModel, CourseManageTabModel courseManageTabModel) {
        this.courseManagerModel = courseManagerModel;
        this.courseManageTabModel = courseManageTabModel;
    }

    public CourseManagerModel getCourseManagerModel() {
        return courseManagerModel;
    }

    public void setCourseManagerModel(CourseManagerModel courseManagerModel) {
        this.courseManagerModel = courseManagerModel;
    }

    public CourseManageTabModel getCourseManageTabModel() {
        return courseManageTabModel;
    }

    public void setCourseManageTabModel(CourseManageTabModel courseManageTabModel) {
        this.courseManageTabModel = courseManageTabModel;
    }

    /**
     * Delegates to the two models' own toString, printing null for a missing one.
     */
    @Override
    public String toString() {
        return "CourseManagerInfoWithTabInfo{" +
                "courseManagerModel=" + courseManagerModel +
                ", courseManageTabModel=" + courseManageTabModel +
                '}';
    }
}

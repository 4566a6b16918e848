/*
 * Holds the list of courses from a calendar response. toString prints each CoursesCalendarBean by
 * its own toString.
 */
package com.cyvozo.teacher.am.homepage.model;

import java.io.Serializable;
import java.util.List;

public class CoursesCalendarModel implements Serializable {

    @Override
    public String toString() {
        return "CoursesCalendarModel{" +
                "courses=" + courses +
                '}';
    }

    /**
     * This is null when the key is absent. Unlike CourseSystemModel, the getter does not replace
     * null with an empty list.
     */
    private List<CoursesCalendarBean> courses;

    public List<CoursesCalendarBean> getCourses() {
        return courses;
    }

    public void setCourses(List<CoursesCalendarBean> courses) {
        this.courses = courses;
    }


}

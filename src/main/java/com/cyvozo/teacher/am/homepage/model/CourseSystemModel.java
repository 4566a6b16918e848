/*
 * Wraps the "resultList" array of a course-system response as a list of CourseSystemInfoFirst
 * items.
 */
package com.cyvozo.teacher.am.homepage.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CourseSystemModel implements Serializable {

    @SerializedName("resultList")
    private List<CourseSystemInfoFirst> courseSystemInfoFirsts = new ArrayList<>();

    public List<CourseSystemInfoFirst> getCourseSystemInfoFirsts() {
        // Never returns null. If JSON null or the setter has cleared the field, a new empty list
        // is returned but not stored, so items added to that list are lost.
        return courseSystemInfoFirsts == null ? new ArrayList<CourseSystemInfoFirst>() : this.courseSystemInfoFirsts;
    }

    public void setCourseSystemInfoFirsts(List<CourseSystemInfoFirst> courseSystemInfoFirsts) {
        this.courseSystemInfoFirsts = courseSystemInfoFirsts;
    }

    @Override
    public String toString() {
        return "CourseSystemModel{" +
                "courseSystemInfoFirsts=" + courseSystemInfoFirsts +
                '}';
    }
}

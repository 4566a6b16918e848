/*
 * Serializable holder for a courseware id and type, both plain integers with a getter and setter
 * each; both stay 0 until set.
 */
package com.cyvozo.teacher.am.course_ware.model;

import java.io.Serializable;

public class SaveCourseWareInfo implements Serializable {

    private int coursewareId;
    private int coursewareType;


    public int getCoursewareId() {
        return coursewareId;
    }

    public int getCoursewareType() {
        return coursewareType;
    }

    public void setCoursewareId(int coursewareId) {
        this.coursewareId = coursewareId;
    }

    public void setCoursewareType(int coursewareType) {
        this.coursewareType = coursewareType;
    }
}

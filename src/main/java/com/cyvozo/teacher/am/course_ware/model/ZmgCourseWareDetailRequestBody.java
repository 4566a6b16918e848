/*
 * Request body holding a category and a courseware id, both set once by the constructor; it has no
 * accessors or setters.
 */
package com.cyvozo.teacher.am.course_ware.model;

import java.io.Serializable;

public class ZmgCourseWareDetailRequestBody implements Serializable{
    private int cswareCategory;
    private int cswareId;

    public ZmgCourseWareDetailRequestBody(int cswareCategory, int cswareId) {
        this.cswareCategory = cswareCategory;
        this.cswareId = cswareId;
    }
}

/*
 * Request body holding one courseware id, sent under its field name coursewarePublicId.
 */
package com.cyvozo.teacher.am.apiservices.body.homepage;

public class CourseWareDetailBody {

    private int coursewarePublicId;

    public CourseWareDetailBody(int coursewarePublicId) {
        this.coursewarePublicId = coursewarePublicId;
    }

    public int getCoursewarePublicId() {
        return coursewarePublicId;
    }

    public void setCoursewarePublicId(int coursewarePublicId) {
        this.coursewarePublicId = coursewarePublicId;
    }

}

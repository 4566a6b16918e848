/*
 * Request body holding one push id, which the constructor sets and setPushId can replace.
 */
package com.cyvozo.teacher.am.course_arranging.model;

public class PartTimeCanRobCourseDetailBody {

    /**
     * pushId : 0
     */
    private long pushId;

    public PartTimeCanRobCourseDetailBody(long pushId) {
        this.pushId = pushId;
    }

    public long getPushId() {
        return pushId;
    }

    public void setPushId(long pushId) {
        this.pushId = pushId;
    }
}

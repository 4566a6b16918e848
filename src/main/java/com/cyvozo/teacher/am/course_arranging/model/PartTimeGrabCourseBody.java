/*
 * Request body with a push id and a start value. No constructor takes them, so both stay 0 until
 * set.
 */
package com.cyvozo.teacher.am.course_arranging.model;

public class PartTimeGrabCourseBody {

    /**
     * pushId : 123456
     * start : 0
     */

    private long pushId;
    private long start;

    public long getPushId() {
        return pushId;
    }

    public long getStart() {
        return start;
    }

    public void setPushId(long pushId) {
        this.pushId = pushId;
    }

    public void setStart(long start) {
        this.start = start;
    }

}

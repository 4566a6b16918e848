/*
 * Request body pairing a push id with a start value, both held as long.
 */
package com.cyvozo.teacher.am.course_arranging.model;

public class SmartTestLessonPartTimeGrabCourseBody {

    private long pushId;
    private long start;

    /**
     * Leaves pushId and start at 0 until the setters run; the two-argument constructor below sets
     * both at once.
     */
    public SmartTestLessonPartTimeGrabCourseBody() {
    }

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

    public SmartTestLessonPartTimeGrabCourseBody(long pushId, long start) {
        this.pushId = pushId;
        this.start = start;
    }
}

/*
 * Request body carrying only a push id; with no no-arg constructor it must be given at
 * construction, though the setter can replace it later.
 */
package com.cyvozo.teacher.am.course_arranging.model;

public class SmartTestLessonPartTimeCanRobBody {

    private long pushId;

    public SmartTestLessonPartTimeCanRobBody(long pushId) {
        this.pushId = pushId;
    }

    public long getPushId() {
        return pushId;
    }

    public void setPushId(long pushId) {
        this.pushId = pushId;
    }
}

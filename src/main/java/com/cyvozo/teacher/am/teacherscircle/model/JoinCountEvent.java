/*
 * Carries a single join count that is set at construction and can be changed afterwards.
 */
package com.cyvozo.teacher.am.teacherscircle.model;

public class JoinCountEvent {
    private int joinCount;

    public JoinCountEvent(int joinCount) {
        this.joinCount = joinCount;
    }

    public int getJoinCount() {
        return joinCount;
    }

    public void setJoinCount(int joinCount) {
        this.joinCount = joinCount;
    }
}

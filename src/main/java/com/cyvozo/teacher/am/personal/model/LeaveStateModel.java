/*
 * Pairs a teacher id with a leave state code and names three state codes as constants to compare
 * with state.
 */
package com.cyvozo.teacher.am.personal.model;

public class LeaveStateModel {

    public final static int APPLYING_FOR_LEAVE = 45;//请假申请
    public final static int AFTER_THE_HANDOVER = 46;//交接后请假
    public final static int HAVE_LEFT = 6;//老师已请假

    /**
     * A plain int, so a value outside the three constants, or 0 when never set, is stored as is.
     */
    private int state;

    private int teaId;

    public int getState() {
        return state;
    }

    public int getTeaId() {
        return teaId;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTeaId(int teaId) {
        this.teaId = teaId;
    }

    @Override
    public String toString() {
        return "LeaveStateModel{" +
                "state=" + state +
                ", teaId=" + teaId +
                '}';
    }
}

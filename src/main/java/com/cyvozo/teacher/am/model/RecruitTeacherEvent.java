/*
 * Event carrying one boolean sign-result flag that cannot change after construction; the
 * no-argument constructor leaves it false.
 */
package com.cyvozo.teacher.am.model;

/**
 *  <p><b>描述：</b>是否签署合同成功 </p>
 */
public class RecruitTeacherEvent extends MessageEvent{

    private boolean isSignSuccess;

    public boolean isSignSuccess() {
        return isSignSuccess;
    }

    public RecruitTeacherEvent(){}

    public RecruitTeacherEvent(boolean isSignSuccess) {
        this.isSignSuccess = isSignSuccess;
    }
}

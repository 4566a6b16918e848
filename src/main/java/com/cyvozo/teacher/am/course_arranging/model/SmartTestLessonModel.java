/*
 * Holds one smart trial lesson entry as a mutable bean: a long push id, the student's id, name,
 * avatar, character and target, and an int status paired with a display status name.
 */
package com.cyvozo.teacher.am.course_arranging.model;

import com.cyvozo.lib.common.adapter.HolderData;

/**
 * Implementing HolderData lets instances be passed where the shared adapter expects that type;
 * nothing here validates values, so unset numbers read as 0 and unset strings as null.
 */
public class SmartTestLessonModel implements HolderData {

    /**
     * Kept as a long, unlike the int studentId; the part-time request bodies in this package carry
     * a pushId of the same type.
     */
    private long pushId;
    private String studentCharacter;
    private String studentTarget;
    private String studentName;
    private int studentId;
    private String studentAvatar;
    /**
     * Nothing here ties status to statusName, so setting one leaves the other unchanged and
     * callers must update both together.
     */
    private int status;
    private String statusName;

    public long getPushId() {
        return pushId;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getStudentAvatar() {
        return studentAvatar;
    }

    public String getStudentCharacter() {
        return studentCharacter;
    }

    public int getStudentId() {
        return studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getStudentTarget() {
        return studentTarget;
    }

    public void setPushId(long pushId) {
        this.pushId = pushId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setStudentAvatar(String studentAvatar) {
        this.studentAvatar = studentAvatar;
    }

    public void setStudentCharacter(String studentCharacter) {
        this.studentCharacter = studentCharacter;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public void setStudentTarget(String studentTarget) {
        this.studentTarget = studentTarget;
    }
}

/*
 * Serializable data holder for the upper part of a course arrangement detail: the push id, a
 * status code, and the student's id, name, avatar, character and learning goal. The full-time and
 * part-time detail models extend it, so both share these fields.
 */
package com.cyvozo.teacher.am.course_arranging.model;

import java.io.Serializable;

/**
 * 课程安排详情(课程上方的部分)
 */
public class CourseArrangeDetailModel implements Serializable{

    /**
     * A long, like pushId in the part-time request bodies, so it passes to them without narrowing.
     */
    private long pushId;
    /**
     * A raw int status; nothing here checks it against any set of codes.
     */
    private int status;
    private String studentAvatar;
    private String studentCharacter;//学生性格
    private int studentId;
    private String studentName;
    private String studentTarget;//学习目的

    public long getPushId() {
        return pushId;
    }

    public int getStatus() {
        return status;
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

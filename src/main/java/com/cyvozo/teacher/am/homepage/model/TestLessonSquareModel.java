/*
 * Holds one row of lesson and student details as a mutable bean, with a plain getter and setter
 * for each field and no validation, conversion or derived values. Implementing HolderData lets an
 * instance be passed wherever the common adapter code expects that type. Until a setter runs,
 * string fields read as null and numeric fields read as 0, so readers must handle both.
 */
package com.cyvozo.teacher.am.homepage.model;

import com.cyvozo.lib.common.adapter.HolderData;

public class TestLessonSquareModel implements HolderData {

    /**
     * Text fields accept any string, including null or empty; nothing in this class checks them.
     */
    private String bookVersionName;
    private String knowledgePointName;
    /**
     * lessonStart and lessonEnd are independent longs, and no code here keeps lessonStart at or
     * before lessonEnd, so any reader that needs that order must check it.
     */
    private long lessonEnd;
    private String lessonFrequency;
    /**
     * lessonId, poolId and studentId are longs, while teacherId below is an int, so a teacher id
     * above Integer.MAX_VALUE would have to be narrowed by the caller before it can be stored.
     */
    private long lessonId;
    /**
     * lessonMode is a bare int code, and no meaning for its values is defined in this class.
     */
    private int lessonMode;
    private long lessonStart;
    private long poolId;
    /**
     * status and statusName are stored separately, and nothing here keeps the two consistent with
     * each other.
     */
    private String status;
    private String statusName;
    private String studentAttitude;
    private String studentAvatar;
    private String studentCharacter;
    private String studentGender;
    private String studentGrade;
    private long studentId;
    private String studentLocation;
    private String studentName;
    private String studentTarget;
    private int teacherId;
    /**
     * No bound is enforced on viewsNumber, so a negative value is stored as given.
     */
    private int viewsNumber;

    /**
     * Each getter only returns the current field value; none of them computes a value or supplies
     * a default.
     */
    public String getBookVersionName() {
        return bookVersionName;
    }

    public String getKnowledgePointName() {
        return knowledgePointName;
    }

    public long getLessonEnd() {
        return lessonEnd;
    }

    public String getLessonFrequency() {
        return lessonFrequency;
    }

    public long getLessonId() {
        return lessonId;
    }

    public int getLessonMode() {
        return lessonMode;
    }

    public long getLessonStart() {
        return lessonStart;
    }

    public long getPoolId() {
        return poolId;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getStudentAttitude() {
        return studentAttitude;
    }

    public String getStudentAvatar() {
        return studentAvatar;
    }

    public String getStudentCharacter() {
        return studentCharacter;
    }

    public String getStudentGender() {
        return studentGender;
    }

    public String getStudentGrade() {
        return studentGrade;
    }

    public long getStudentId() {
        return studentId;
    }

    public String getStudentLocation() {
        return studentLocation;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getStudentTarget() {
        return studentTarget;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public int getViewsNumber() {
        return viewsNumber;
    }

    /**
     * Each setter overwrites its field unconditionally, and string setters accept null.
     */
    public void setBookVersionName(String bookVersionName) {
        this.bookVersionName = bookVersionName;
    }

    public void setKnowledgePointName(String knowledgePointName) {
        this.knowledgePointName = knowledgePointName;
    }

    public void setLessonEnd(long lessonEnd) {
        this.lessonEnd = lessonEnd;
    }

    public void setLessonFrequency(String lessonFrequency) {
        this.lessonFrequency = lessonFrequency;
    }

    public void setLessonId(long lessonId) {
        this.lessonId = lessonId;
    }

    public void setLessonMode(int lessonMode) {
        this.lessonMode = lessonMode;
    }

    public void setLessonStart(long lessonStart) {
        this.lessonStart = lessonStart;
    }

    public void setPoolId(long poolId) {
        this.poolId = poolId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setStudentAttitude(String studentAttitude) {
        this.studentAttitude = studentAttitude;
    }

    public void setStudentAvatar(String studentAvatar) {
        this.studentAvatar = studentAvatar;
    }

    public void setStudentCharacter(String studentCharacter) {
        this.studentCharacter = studentCharacter;
    }

    public void setStudentGender(String studentGender) {
        this.studentGender = studentGender;
    }

    public void setStudentGrade(String studentGrade) {
        this.studentGrade = studentGrade;
    }

    public void setStudentId(long studentId) {
        this.studentId = studentId;
    }

    public void setStudentLocation(String studentLocation) {
        this.studentLocation = studentLocation;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public void setStudentTarget(String studentTarget) {
        this.studentTarget = studentTarget;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public void setViewsNumber(int viewsNumber) {
        this.viewsNumber = viewsNumber;
    }
}

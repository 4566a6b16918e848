/*
 * Holds the details of one arranged lesson together with the student's profile, as plain fields
 * with a getter and setter each. No method validates or derives anything: every setter stores the
 * value as given. Fields that are never set keep Java defaults: null for the strings and the list,
 * 0 for the numbers and false for the boolean. Implementing Serializable lets an instance be
 * passed wherever a Serializable is accepted, such as a Bundle.
 */
package com.cyvozo.teacher.am.course_arranging.model;

import java.io.Serializable;
import java.util.List;

public class CourseDetailModel implements Serializable {
    /**
     * lessonStart and lessonEnd are separate from lessonStartTime, lessonEndTime and endTime. No
     * code here links or converts between them, so each must be set on its own.
     */
    private String lessonStart;
    private String lessonEnd;
    /**
     * The accessors name this property fullTime (isFullTime and setFullTime), while the field
     * itself is called isFullTime. Tools that map by bean property and tools that map by field
     * name therefore see different keys.
     */
    private boolean isFullTime;
    private String achievement;// 成绩
    private String area;// 地区
    private String bookType;//教材类型
    private String classFrequency;//频次
    private String endTime;//结束
    private List<String> errorSubject;//薄弱学科
    private String grade;//年级
    /**
     * The numeric learningAttitude and the text learningAttitudeStr are independent; setting one
     * leaves the other unchanged.
     */
    private int learningAttitude;//学习态度
    private String learningAttitudeStr;
    private String lessonEndTime;//课程结束时间
    private int lessonId;//上课Id
    private String lessonStartTime;//课程开始时间
    private String lessonType;//课程类型
    /**
     * No check ties score to perfectScore, and perfectScore stays 0 unless it is set. A percentage
     * needs a zero guard on the divisor: score 90 of perfectScore 120 gives 75, but an unset
     * perfectScore gives a division by zero.
     */
    private int perfectScore;//满分
    private int score;//分数
    /**
     * Stored as a plain int with no constants or range check here, so any value is accepted.
     */
    private int status;//是否接受
    private String stuSchool;//学校
    private int studentGender; //学生性别
    private int studentId;//学生ID
    private String studentName;//学生名称
    private String subject;
    private String subjectCat;
    private String subjectType;
    private int teacherId;//老师ID
    private long timeOut;
    private String voluntarySchool;//志愿
    private String point;//知识点
    private String pushId;

    public boolean isFullTime() {
        return isFullTime;
    }

    public void setFullTime(boolean fullTime) {
        isFullTime = fullTime;
    }

    public String getAchievement() {
        return achievement;
    }

    public void setAchievement(String achievement) {
        this.achievement = achievement;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getBookType() {
        return bookType;
    }

    public void setBookType(String bookType) {
        this.bookType = bookType;
    }

    public String getClassFrequency() {
        return classFrequency;
    }

    public void setClassFrequency(String classFrequency) {
        this.classFrequency = classFrequency;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the returned list show
     * up in this model. It is null until a list is set.
     */
    public List<String> getErrorSubject() {
        return errorSubject;
    }

    /**
     * Keeps the caller's list reference, so later edits by the caller also change this model.
     */
    public void setErrorSubject(List<String> errorSubject) {
        this.errorSubject = errorSubject;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public int getLearningAttitude() {
        return learningAttitude;
    }

    public void setLearningAttitude(int learningAttitude) {
        this.learningAttitude = learningAttitude;
    }

    public String getLearningAttitudeStr() {
        return learningAttitudeStr;
    }

    public void setLearningAttitudeStr(String learningAttitudeStr) {
        this.learningAttitudeStr = learningAttitudeStr;
    }

    public String getLessonEndTime() {
        return lessonEndTime;
    }

    public void setLessonEndTime(String lessonEndTime) {
        this.lessonEndTime = lessonEndTime;
    }

    public int getLessonId() {
        return lessonId;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }

    public String getLessonStartTime() {
        return lessonStartTime;
    }

    public void setLessonStartTime(String lessonStartTime) {
        this.lessonStartTime = lessonStartTime;
    }

    public String getLessonType() {
        return lessonType;
    }

    public void setLessonType(String lessonType) {
        this.lessonType = lessonType;
    }

    public int getPerfectScore() {
        return perfectScore;
    }

    public void setPerfectScore(int perfectScore) {
        this.perfectScore = perfectScore;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStuSchool() {
        return stuSchool;
    }

    public void setStuSchool(String stuSchool) {
        this.stuSchool = stuSchool;
    }

    public int getStudentGender() {
        return studentGender;
    }

    public void setStudentGender(int studentGender) {
        this.studentGender = studentGender;
    }

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSubjectCat() {
        return subjectCat;
    }

    public void setSubjectCat(String subjectCat) {
        this.subjectCat = subjectCat;
    }

    public String getSubjectType() {
        return subjectType;
    }

    public void setSubjectType(String subjectType) {
        this.subjectType = subjectType;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    /**
     * The value is returned as stored; nothing here fixes its unit or compares it to a clock.
     */
    public long getTimeOut() {
        return timeOut;
    }

    public void setTimeOut(long timeOut) {
        this.timeOut = timeOut;
    }

    public String getVoluntarySchool() {
        return voluntarySchool;
    }

    public void setVoluntarySchool(String voluntarySchool) {
        this.voluntarySchool = voluntarySchool;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getPushId() {
        return pushId;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    /**
     * Returns lessonStart, which is a different field from the one read by getLessonStartTime.
     */
    public String getLessonStart() {
        return lessonStart;
    }

    public void setLessonStart(String lessonStart) {
        this.lessonStart = lessonStart;
    }

    public String getLessonEnd() {
        return lessonEnd;
    }

    public void setLessonEnd(String lessonEnd) {
        this.lessonEnd = lessonEnd;
    }
}

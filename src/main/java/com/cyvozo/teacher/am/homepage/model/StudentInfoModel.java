/*
 * Holds one student's profile, with contact, grade, teacher, class-hour and summary fields, as a
 * Serializable getter/setter bean. It can be ordered through Comparable: compareTo ranks students
 * only by the uppercased surname initial that PinyinUtils derives from name.
 */
package com.cyvozo.teacher.am.homepage.model;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.PinyinUtils;

import java.io.Serializable;

public class StudentInfoModel implements Serializable, Comparable<StudentInfoModel> {

    private String address;
    private String avatar;
    private int chargeTeacherId;
    private String chargeTeacherMobile;
    private String chargeTeacherName;
    private long courseId;
    private int daysOfAbsence;
    private String gender;
    private String grade;
    private int gradeId;
    private int id;
    /**
     * This is a boxed Integer, so it can hold null, unlike the other int fields, which read 0 when
     * they are not set.
     */
    private Integer intimacyGrade;//允许为空
    private String name;
    private int needAttendLessonNum;
    /**
     * Kept as a float, so fractional hours such as 1.5 are stored. Float rounding applies to
     * values that have no exact binary form.
     */
    private float remainClassHour;
    private String stuSchool;
    private int stuUserId;
    private String studentSubject;
    private String suggestContent;// 简要报告
    private String textbook;
    private int totalMins;
    private String weekClassHour;

    public String getAddress() {
        return address;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getChargeTeacherId() {
        return chargeTeacherId;
    }

    public String getChargeTeacherMobile() {
        return chargeTeacherMobile;
    }

    public String getChargeTeacherName() {
        return chargeTeacherName;
    }

    public long getCourseId() {
        return courseId;
    }

    public int getDaysOfAbsence() {
        return daysOfAbsence;
    }

    public String getGender() {
        return gender;
    }

    public String getGrade() {
        return grade;
    }

    public int getGradeId() {
        return gradeId;
    }

    public int getId() {
        return id;
    }

    /**
     * May return null. Unboxing the result to int throws NullPointerException in that case.
     */
    public Integer getIntimacyGrade() {
        return intimacyGrade;
    }

    public String getName() {
        return name;
    }

    public int getNeedAttendLessonNum() {
        return needAttendLessonNum;
    }

    public float getRemainClassHour() {
        return remainClassHour;
    }

    public String getStuSchool() {
        return stuSchool;
    }

    public int getStuUserId() {
        return stuUserId;
    }

    public String getStudentSubject() {
        return studentSubject;
    }

    public String getSuggestContent() {
        return suggestContent;
    }

    public String getTextbook() {
        return textbook;
    }

    public int getTotalMins() {
        return totalMins;
    }

    public String getWeekClassHour() {
        return weekClassHour;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setChargeTeacherId(int chargeTeacherId) {
        this.chargeTeacherId = chargeTeacherId;
    }

    public void setChargeTeacherMobile(String chargeTeacherMobile) {
        this.chargeTeacherMobile = chargeTeacherMobile;
    }

    public void setChargeTeacherName(String chargeTeacherName) {
        this.chargeTeacherName = chargeTeacherName;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public void setDaysOfAbsence(int daysOfAbsence) {
        this.daysOfAbsence = daysOfAbsence;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setGradeId(int gradeId) {
        this.gradeId = gradeId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIntimacyGrade(Integer intimacyGrade) {
        this.intimacyGrade = intimacyGrade;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNeedAttendLessonNum(int needAttendLessonNum) {
        this.needAttendLessonNum = needAttendLessonNum;
    }

    public void setRemainClassHour(float remainClassHour) {
        this.remainClassHour = remainClassHour;
    }

    public void setStuSchool(String stuSchool) {
        this.stuSchool = stuSchool;
    }

    public void setStuUserId(int stuUserId) {
        this.stuUserId = stuUserId;
    }

    public void setStudentSubject(String studentSubject) {
        this.studentSubject = studentSubject;
    }

    public void setSuggestContent(String suggestContent) {
        this.suggestContent = suggestContent;
    }

    public void setTextbook(String textbook) {
        this.textbook = textbook;
    }

    public void setTotalMins(int totalMins) {
        this.totalMins = totalMins;
    }

    public void setWeekClassHour(String weekClassHour) {
        this.weekClassHour = weekClassHour;
    }

    @Override
    public int compareTo(@NonNull StudentInfoModel o) {
        // Takes the surname first letter of each name from PinyinUtils, uppercases both, and
        // compares the two strings. For example, initials "l" and "W" become "L" and "W", giving a
        // negative result. Two students with the same initial compare as 0 whatever the rest of
        // their names. A stable sort such as Collections.sort then keeps them in their input
        // order, while a TreeSet keeps only one of them. If getSurnameFirstLetter returns null,
        // toUpperCase throws NullPointerException.
        return PinyinUtils.getSurnameFirstLetter(name).toUpperCase().compareTo(PinyinUtils.getSurnameFirstLetter(o.getName()).toUpperCase());
    }

}

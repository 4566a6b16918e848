/*
 * Holds one lesson record as Gson reads it from JSON, each field bound by @SerializedName to a key
 * of the same name, plus a full constructor for building records in code. Every field has a plain
 * getter and setter with no checks, so null strings and lists pass through unchanged. There is no
 * no-argument constructor, so during parsing Gson allocates instances without running the
 * constructor, and keys missing from the JSON leave ints at 0 and references at null.
 */
package com.cyvozo.teacher.am.homepage.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AlreadyCourseListInfo implements Serializable {

    /**
     * lessonType, endCourseType and gender are raw ints from the JSON; nothing here limits or
     * names their values.
     */
    @SerializedName("lessonType")
    private int lessonType;

    @SerializedName("endCourseType")
    private int endCourseType;

    @SerializedName("studentName")
    private String studentName;

    @SerializedName("gender")
    private int gender;

    @SerializedName("subject")
    private String subject;

    @SerializedName("subjectVersion")
    private String subjectVersion;

    @SerializedName("grade")
    private String grade;

    @SerializedName("address")
    private String address;

    @SerializedName("lessons")
    private int lessons;

    /**
     * lessonTime stays as unparsed text; no parsing or formatting happens in this class.
     */
    @SerializedName("lessonTime")
    private String lessonTime;

    /**
     * Stays null when the JSON has no knowledgePoints key, so callers that iterate it need a null
     * check.
     */
    @SerializedName("knowledgePoints")
    private List<String> knowledgePoints;

    /**
     * Arguments are positional, and subject, subjectVersion, grade and address are four adjacent
     * Strings, so swapping two of them still compiles and silently stores values in the wrong
     * fields.
     */
    public AlreadyCourseListInfo(int lessonType, int endCourseType, String studentName, int gender, String subject, String subjectVersion, String grade, String address, int lessons, String lessonTime, List<String> knowledgePoints) {
        this.lessonType = lessonType;
        this.endCourseType = endCourseType;
        this.studentName = studentName;
        this.gender = gender;
        this.subject = subject;
        this.subjectVersion = subjectVersion;
        this.grade = grade;
        this.address = address;
        this.lessons = lessons;
        this.lessonTime = lessonTime;
        this.knowledgePoints = knowledgePoints;
    }

    public int getLessonType() {
        return lessonType;
    }

    public void setLessonType(int lessonType) {
        this.lessonType = lessonType;
    }

    public int getEndCourseType() {
        return endCourseType;
    }

    public void setEndCourseType(int endCourseType) {
        this.endCourseType = endCourseType;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSubjectVersion() {
        return subjectVersion;
    }

    public void setSubjectVersion(String subjectVersion) {
        this.subjectVersion = subjectVersion;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getLessons() {
        return lessons;
    }

    public void setLessons(int lessons) {
        this.lessons = lessons;
    }

    public String getLessonTime() {
        return lessonTime;
    }

    public void setLessonTime(String lessonTime) {
        this.lessonTime = lessonTime;
    }

    public List<String> getKnowledgePoints() {
        return knowledgePoints;
    }

    public void setKnowledgePoints(List<String> knowledgePoints) {
        this.knowledgePoints = knowledgePoints;
    }

    /**
     * Prints every field, including studentName and address, so logging this object writes those
     * values out.
     */
    @Override
    public String toString() {
        return "AlreadyCourseListInfo{" +
                "lessonType=" + lessonType +
                ", endCourseType=" + endCourseType +
                ", studentName='" + studentName + '\'' +
                ", gender=" + gender +
                ", subject='" + subject + '\'' +
                ", subjectVersion='" + subjectVersion + '\'' +
                ", grade='" + grade + '\'' +
                ", address='" + address + '\'' +
                ", lessons=" + lessons +
                ", lessonTime='" + lessonTime + '\'' +
                ", knowledgePoints=" + knowledgePoints +
                '}';
    }
}

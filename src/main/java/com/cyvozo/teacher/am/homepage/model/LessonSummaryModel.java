/*
 * Holds one student's lesson-summary URLs, id and name as plain fields with getters and setters,
 * plus a toString that shows two of the four fields.
 */
package com.cyvozo.teacher.am.homepage.model;

import java.io.Serializable;

public class LessonSummaryModel implements Serializable {
    private String lessonSummaryShareUrl;
    private String lessonSummaryUrl;
    private Integer studentId;
    private String studentName;

    public String getLessonSummaryShareUrl() {
        return this.lessonSummaryShareUrl;
    }

    public String getLessonSummaryUrl() {
        return this.lessonSummaryUrl;
    }

    public Integer getStudentId() {
        return this.studentId;
    }

    public String getStudentName() {
        return this.studentName;
    }

    public void setLessonSummaryShareUrl(String lessonSummaryShareUrl) {
        this.lessonSummaryShareUrl = lessonSummaryShareUrl;
    }

    public void setLessonSummaryUrl(String lessonSummaryUrl) {
        this.lessonSummaryUrl = lessonSummaryUrl;
    }

    public void setStudentId(Integer studentId) {
        this.studentId = studentId;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    @Override
    public String toString() {
        // Shows only lessonSummaryUrl and studentName. String concatenation prints null as text,
        // so URL u with a null name gives LessonSummaryModel{lessonSummaryUrl='u',
        // studentName='null'}.
        return "LessonSummaryModel{lessonSummaryUrl='" + this.lessonSummaryUrl + "', studentName='" + this.studentName + "'}";
    }
}

/*
 * Carries four filter values that the constructor sets together: an int isViewEd and the Strings
 * grade, subject and sortField. Each value can later be replaced through its setter, with no
 * checks.
 */
package com.cyvozo.teacher.am.teaching_hospital.model;

public class VideoFilterMessage {
    /**
     * isViewEd is an int, so an unset filter cannot be told apart from 0; the Strings stay null if
     * null is passed.
     */
    private  int isViewEd ;
    private  String grade ;
    private  String subject ;
    private  String sortField  ;

    public VideoFilterMessage(int isViewEd, String grade, String subject, String sortField) {
        this.isViewEd = isViewEd;
        this.grade = grade;
        this.subject = subject;
        this.sortField = sortField;
    }

    public String getGrade() {
        return grade;
    }

    public int getIsViewEd() {
        return isViewEd;
    }

    public String getSortField() {
        return sortField;
    }

    public String getSubject() {
        return subject;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setIsViewEd(int isViewEd) {
        this.isViewEd = isViewEd;
    }

    public void setSortField(String sortField) {
        this.sortField = sortField;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}

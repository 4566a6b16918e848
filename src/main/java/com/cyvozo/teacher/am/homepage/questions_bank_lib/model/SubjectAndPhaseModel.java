/*
 * Serializable pair of the user's phase and subject, each given as a string code and an int id,
 * delivered to showSubjectPhase by both presenters. The int ids read as 0 when they were never
 * set.
 */
package com.cyvozo.teacher.am.homepage.questions_bank_lib.model;

import java.io.Serializable;

public class SubjectAndPhaseModel implements Serializable {

    private String phaseCode;
    private int phaseId;
    private String subjectCode;
    private int subjectId;

    public String getPhaseCode() {
        return phaseCode;
    }

    public void setPhaseCode(String phaseCode) {
        this.phaseCode = phaseCode;
    }

    public int getPhaseId() {
        return phaseId;
    }

    public void setPhaseId(int phaseId) {
        this.phaseId = phaseId;
    }

    public String getSubjectCode() {
        return subjectCode;
    }

    public void setSubjectCode(String subjectCode) {
        this.subjectCode = subjectCode;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

}

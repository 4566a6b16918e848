/*
 * Serializable pair of string dictionary codes, one for grade and one for subject, passed to views
 * through showSubjectGradeCode; both are null until set.
 */
package com.cyvozo.teacher.am.homework.model;

import java.io.Serializable;

public class SubjectGradeCodeModel implements Serializable {
    private String gradeDictCode;
    private String subjectDictCode;

    public String getGradeDictCode() {
        return gradeDictCode;
    }

    public String getSubjectDictCode() {
        return subjectDictCode;
    }

    public void setGradeDictCode(String gradeDictCode) {
        this.gradeDictCode = gradeDictCode;
    }

    public void setSubjectDictCode(String subjectDictCode) {
        this.subjectDictCode = subjectDictCode;
    }
}

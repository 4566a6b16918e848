/*
 * Holds a list of grade filter entries in a Serializable wrapper; the list field has
 * package-private access.
 */
package com.cyvozo.teacher.am.teaching_data.model;

import java.io.Serializable;
import java.util.List;

public class GradeAndSubjectModel implements Serializable {

    List<QuestionBankFilterModel> gradeList;

    public List<QuestionBankFilterModel> getGradeList() {
        return gradeList;
    }

    public void setGradeList(List<QuestionBankFilterModel> gradeList) {
        this.gradeList = gradeList;
    }
}

/*
 * Holds a list of filter entries used as editions, kept in a Serializable wrapper so it can be
 * passed whole.
 */
package com.cyvozo.teacher.am.teaching_data.model;

import java.io.Serializable;
import java.util.List;

public class EditionAndLevelOneModel implements Serializable{
    private List<QuestionBankFilterModel> editionList;

    public List<QuestionBankFilterModel> getEditionList() {
        return editionList;
    }

    public void setEditionList(List<QuestionBankFilterModel> editionList) {
        this.editionList = editionList;
    }
}

/*
 * Holds a list of chapter entries built from the same child model that ExpandableGroup uses for
 * its rows.
 */
package com.cyvozo.teacher.am.teaching_data.model;

import java.io.Serializable;
import java.util.List;

public class FindChapterModel implements Serializable {
    private List<QuestionBankChildModel> chapterList;

    public List<QuestionBankChildModel> getChapterList() {
        return chapterList;
    }

    public void setChapterList(List<QuestionBankChildModel> chapterList) {
        this.chapterList = chapterList;
    }
}

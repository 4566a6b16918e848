/*
 * Deprecated serializable wrapper around a list of QuestionBankChildModel entries under
 * chapterList; the presenters here read chapter data through FindChapterModel instead.
 */
package com.cyvozo.teacher.am.homepage.questions_bank_lib.model;

import com.cyvozo.teacher.am.teaching_data.model.QuestionBankChildModel;

import java.io.Serializable;
import java.util.List;

@Deprecated
public class TextBookModel implements Serializable {

    private List<QuestionBankChildModel> chapterList;


    public List<QuestionBankChildModel> getChapterList() {
        return chapterList;
    }

    public void setChapterList(List<QuestionBankChildModel> chapterList) {
        this.chapterList = chapterList;
    }

}

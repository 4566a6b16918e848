/*
 * Middle row of the three-level expandable list, with item type 1 and level 1: a child of
 * ExpandItemOne and a parent of ExpandItemThree rows. Like the first level it wraps either a
 * QuestionBankChildModel or a KnowledgePointModel. Each constructor sets only one of them and
 * leaves the other null.
 */
package com.cyvozo.teacher.am.homepage.questions_bank_lib.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cyvozo.teacher.am.teaching_data.model.QuestionBankChildModel;

/**
 * 第二层级知识点数据对象
 */
public class ExpandItemTwo extends AbstractExpandableItem<ExpandItemThree> implements MultiItemEntity {

    /**
     * Null for rows built with the QuestionBankChildModel constructor; the field below is null in
     * the opposite case.
     */
    private KnowledgePointModel mKnowledgePointModel;
    private QuestionBankChildModel mQuestionBankChildModel;

    public ExpandItemTwo(QuestionBankChildModel questionBankChildModel) {
        this.mQuestionBankChildModel = questionBankChildModel;
    }

    /**
     * 知识点数据
     */
    public ExpandItemTwo(KnowledgePointModel knowledgePointModel) {
        this.mKnowledgePointModel = knowledgePointModel;
    }

    public KnowledgePointModel getKnowledgePointModel() {
        return mKnowledgePointModel;
    }

    public QuestionBankChildModel getQuestionBankChildModel() {
        return mQuestionBankChildModel;
    }

    public void setKnowledgePointModel(KnowledgePointModel knowledgePointModel) {
        mKnowledgePointModel = knowledgePointModel;
    }

    public void setQuestionBankChildModel(QuestionBankChildModel questionBankChildModel) {
        mQuestionBankChildModel = questionBankChildModel;
    }

    @Override
    public int getItemType() {
        return 1;
    }

    @Override
    public int getLevel() {
        // Level 1 sits one step below ExpandItemOne's level 0, matching this row's place in the
        // tree.
        return 1;
    }
}

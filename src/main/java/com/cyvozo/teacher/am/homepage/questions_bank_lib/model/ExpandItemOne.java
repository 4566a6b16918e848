/*
 * Top-level row of a three-level expandable list for the adapter library, with item type 0 and
 * level 0 and ExpandItemTwo rows as children. A row wraps either a chapter
 * (QuestionBankChildModel) or a knowledge point. Each constructor fills one of these and leaves
 * the other null, so readers must check which getter is non-null.
 */
package com.cyvozo.teacher.am.homepage.questions_bank_lib.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cyvozo.teacher.am.teaching_data.model.QuestionBankChildModel;

/**
 * 第一层知识点数据对象
 */
public class ExpandItemOne extends AbstractExpandableItem<ExpandItemTwo> implements MultiItemEntity {

    /**
     * Null when the row was built with the chapter constructor; filled only by the knowledge-point
     * constructor or its setter.
     */
    private KnowledgePointModel mKnowledgePointModel;
    private QuestionBankChildModel mQuestionBankChildModel;

    //章节数据
    public ExpandItemOne(QuestionBankChildModel questionBankChildModel) {
        this.mQuestionBankChildModel = questionBankChildModel;
    }

    /**
     * 知识点数据
     */
    public ExpandItemOne(KnowledgePointModel knowledgePointModel) {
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
        // Type 0 differs from ExpandItemTwo (1) and ExpandItemThree (2), so the adapter can tell
        // the three row kinds apart when picking a layout.
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }

}

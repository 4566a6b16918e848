/*
 * Leaf row of the three-level list with item type 2, holding one knowledge point; it does not
 * extend AbstractExpandableItem, so it has no children and no level, and it serves as the child
 * type of ExpandItemTwo.
 */
package com.cyvozo.teacher.am.homepage.questions_bank_lib.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ExpandItemThree implements MultiItemEntity {
    private KnowledgePointModel mKnowledgePointModel;

    public ExpandItemThree(KnowledgePointModel knowledgePointModel) {
        this.mKnowledgePointModel = knowledgePointModel;
    }

    public KnowledgePointModel getKnowledgePointModel() {
        return mKnowledgePointModel;
    }

    public void setKnowledgePointModel(KnowledgePointModel knowledgePointModel) {
        mKnowledgePointModel = knowledgePointModel;
    }

    @Override
    public int getItemType() {
        return 2;
    }
}

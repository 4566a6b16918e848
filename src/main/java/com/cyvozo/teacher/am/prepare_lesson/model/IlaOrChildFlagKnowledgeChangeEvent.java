/*
 * Carries a knowledge selection (an id and a name) together with the isIla and isChildFlag flags
 * as a MessageEvent. The constructor sets all four fields, and each field has a getter and a
 * setter, so any holder of the event can read or overwrite the values after it is built.
 */
package com.cyvozo.teacher.am.prepare_lesson.model;

import com.cyvozo.teacher.am.model.MessageEvent;

public class IlaOrChildFlagKnowledgeChangeEvent extends MessageEvent {

    //改变之后的Knowledge
    private int selectKnowledgeId;
    private String selectKnowledgeName;
    /**
     * The two flags are stored independently; nothing here stops both from being true or both
     * false.
     */
    private boolean isIla;
    private boolean isChildFlag;

    public IlaOrChildFlagKnowledgeChangeEvent(int selectKnowledgeId, String selectKnowledgeName, boolean isIla, boolean isChildFlag) {
        this.selectKnowledgeId = selectKnowledgeId;
        this.selectKnowledgeName = selectKnowledgeName;
        this.isIla = isIla;
        this.isChildFlag = isChildFlag;
    }

    public int getSelectKnowledgeId() {
        return selectKnowledgeId;
    }

    public void setSelectKnowledgeId(int selectKnowledgeId) {
        this.selectKnowledgeId = selectKnowledgeId;
    }

    public String getSelectKnowledgeName() {
        return selectKnowledgeName;
    }

    public void setSelectKnowledgeName(String selectKnowledgeName) {
        this.selectKnowledgeName = selectKnowledgeName;
    }

    public boolean isIla() {
        return isIla;
    }

    public void setIla(boolean ila) {
        isIla = ila;
    }

    public boolean isChildFlag() {
        return isChildFlag;
    }

    public void setChildFlag(boolean childFlag) {
        isChildFlag = childFlag;
    }
}

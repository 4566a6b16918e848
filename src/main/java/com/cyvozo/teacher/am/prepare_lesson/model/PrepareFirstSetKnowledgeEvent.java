/*
 * Holds a knowledge id, a name and the isIla and isChildFlag flags as a MessageEvent. It has
 * getters only, so its values are fixed once the constructor has run.
 */
package com.cyvozo.teacher.am.prepare_lesson.model;

import com.cyvozo.teacher.am.model.MessageEvent;

public class PrepareFirstSetKnowledgeEvent extends MessageEvent {
    private int selectKnowledgeId;
    private String selectKnowledgeName;
    private boolean isIla;
    private boolean isChildFlag;

    /**
     * All four fields are set here and have no setters, so a wrong value can only be corrected by
     * building a new event.
     */
    public PrepareFirstSetKnowledgeEvent(int selectKnowledgeId, String selectKnowledgeName, boolean isIla, boolean isChildFlag) {
        this.selectKnowledgeId = selectKnowledgeId;
        this.selectKnowledgeName = selectKnowledgeName;
        this.isIla = isIla;
        this.isChildFlag = isChildFlag;
    }

    public int getSelectKnowledgeId() {
        return selectKnowledgeId;
    }

    public String getSelectKnowledgeName() {
        return selectKnowledgeName;
    }

    public boolean isIla() {
        return isIla;
    }

    public boolean isChildFlag() {
        return isChildFlag;
    }
}

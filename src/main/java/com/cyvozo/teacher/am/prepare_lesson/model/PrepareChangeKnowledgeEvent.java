/*
 * Bundles a version, a season and a knowledge selection, each as an id plus a display name, with
 * three flags, into a MessageEvent. The constructor takes all nine values in field order. Only
 * isIla and isChildFlag have setters, so the ids, names and isClickCommit keep their constructed
 * values for the life of the event.
 */
package com.cyvozo.teacher.am.prepare_lesson.model;

import com.cyvozo.teacher.am.model.MessageEvent;

public class PrepareChangeKnowledgeEvent extends MessageEvent {

    private int selectVersionId;
    private String selectVersionName;
    private int selectSeasonId;
    private String selectSeasonName;
    //改变之后的Knowledge
    private int selectKnowledgeId;
    private String selectKnowledgeName;

    //判断是否点击确定按钮触发修改的
    private boolean isClickCommit;
    private boolean isIla;
    private boolean isChildFlag;

    /**
     * Parameter order must be kept exactly, because int and String arguments alternate: passing
     * selectSeasonId where selectVersionId belongs still compiles and silently swaps the values.
     */
    public PrepareChangeKnowledgeEvent(int selectVersionId, String selectVersionName, int selectSeasonId, String selectSeasonName, int selectKnowledgeId, String selectKnowledgeName, boolean isClickCommit, boolean isIla, boolean isChildFlag) {
        this.selectVersionId = selectVersionId;
        this.selectVersionName = selectVersionName;
        this.selectSeasonId = selectSeasonId;
        this.selectSeasonName = selectSeasonName;
        this.selectKnowledgeId = selectKnowledgeId;
        this.selectKnowledgeName = selectKnowledgeName;
        this.isClickCommit = isClickCommit;
        this.isIla = isIla;
        this.isChildFlag = isChildFlag;
    }

    public int getSelectKnowledgeId() {
        return selectKnowledgeId;
    }

    public String getSelectKnowledgeName() {
        return selectKnowledgeName;
    }

    public int getSelectSeasonId() {
        return selectSeasonId;
    }

    public String getSelectSeasonName() {
        return selectSeasonName;
    }

    public int getSelectVersionId() {
        return selectVersionId;
    }

    public String getSelectVersionName() {
        return selectVersionName;
    }

    public boolean isClickCommit() {
        return isClickCommit;
    }

    public boolean isIla() {
        return isIla;
    }

    /**
     * Changing a flag mutates this event object in place, so every holder of the same reference
     * sees the new value.
     */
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

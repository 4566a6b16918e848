/*
 * Holds one third-level knowledge point for a multi-type list, with the name and id read from JSON
 * and a local selected flag and last-point flag. getItemType returns 2, which a
 * BaseRecyclerViewAdapterHelper multi-type adapter uses to choose the row view.
 * CourseSystemLevelTwo returns 1 and holds these objects as its expandable children. Being
 * Serializable lets the object be put in an Intent or Bundle.
 */
package com.cyvozo.teacher.am.homepage.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CourseSystemLevelThree implements Serializable, MultiItemEntity {

    /**
     * Sets only the four display fields. childFlag and ilaFlag stay 0 until their setters run.
     */
    public CourseSystemLevelThree(boolean isSelected, boolean isLastKnowledgePoint, String knowledgePointName, int knowledgePointId) {
        this.isSelected = isSelected;
        this.isLastKnowledgePoint = isLastKnowledgePoint;
        this.knowledgePointName = knowledgePointName;
        this.knowledgePointId = knowledgePointId;
    }

    private boolean isSelected;

    private boolean isLastKnowledgePoint;

    /**
     * The JSON keys "name" and "id" fill these two fields, the same keys used by
     * CourseSystemLevelTwo.
     */
    @SerializedName("name")
    private String knowledgePointName;

    @SerializedName("id")
    private int knowledgePointId;

    /**
     * Unlike the boolean flags in CourseSystemLevelTwo, these two flags are ints, so any non-zero
     * value can be stored.
     */
    private int childFlag;

    private int ilaFlag;


    public int getChildFlag() {
        return childFlag;
    }

    public int getIlaFlag() {
        return ilaFlag;
    }

    public int getKnowledgePointId() {
        return knowledgePointId;
    }

    public String getKnowledgePointName() {
        return knowledgePointName;
    }

    public boolean isLastKnowledgePoint() {
        return isLastKnowledgePoint;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setChildFlag(int childFlag) {
        this.childFlag = childFlag;
    }

    public void setIlaFlag(int ilaFlag) {
        this.ilaFlag = ilaFlag;
    }

    public void setKnowledgePointId(int knowledgePointId) {
        this.knowledgePointId = knowledgePointId;
    }

    public void setKnowledgePointName(String knowledgePointName) {
        this.knowledgePointName = knowledgePointName;
    }

    public void setLastKnowledgePoint(boolean lastKnowledgePoint) {
        isLastKnowledgePoint = lastKnowledgePoint;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public String toString() {
        // Leaves out childFlag and ilaFlag, so two objects that differ only in those flags print
        // the same.
        return "CourseSystemLevelThree{" +
                "isSelected=" + isSelected +
                ", isLastKnowledgePoint=" + isLastKnowledgePoint +
                ", knowledgePointName='" + knowledgePointName + '\'' +
                ", knowledgePointId=" + knowledgePointId +
                '}';
    }

    /**
     * This must stay different from the 1 returned by CourseSystemLevelTwo, or the adapter cannot
     * tell the two kinds of rows apart.
     */
    @Override
    public int getItemType() {
        return 2;
    }
}

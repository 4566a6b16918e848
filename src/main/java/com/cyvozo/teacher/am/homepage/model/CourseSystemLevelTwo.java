/*
 * Second-level knowledge point that is also an expandable group, because AbstractExpandableItem
 * holds CourseSystemLevelThree children under it. Gson fills the name and id, and the id starts at
 * INPUT_KNOWLEDGE_ID when no id is given. isSameKnowledge decides identity from the id and the
 * name only. getItemType returns 1 and getLevel returns 0, so the item sits at the outer level of
 * the expandable adapter, above the type-2 children.
 */
package com.cyvozo.teacher.am.homepage.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cyvozo.lib.common.util.StringUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CourseSystemLevelTwo extends AbstractExpandableItem<CourseSystemLevelThree> implements Serializable, MultiItemEntity {
    /**
     * The id an object keeps when no id is given. The no-arg constructor, the (isSelected, name)
     * constructor and Gson parsing of JSON without "id" all leave the id at -1.
     */
    public static final int INPUT_KNOWLEDGE_ID = -1;
    private boolean isSelected;

    @SerializedName("name")
    private String knowledgePointName;

    @SerializedName("id")
    private int knowledgePointId = INPUT_KNOWLEDGE_ID;


    private boolean ila;

    private boolean childFlag;

    public int getKnowledgePointId() {
        return knowledgePointId;
    }

    public String getKnowledgePointName() {
        return knowledgePointName;
    }

    public boolean isChildFlag() {
        return childFlag;
    }

    public boolean isIla() {
        return ila;
    }

    /**
     * Returns true only when result is not null, the ids match and StringUtils.equals matches the
     * names. For example, two objects that both have id -1 and name "abc" are the same, even if
     * their selected, ila or childFlag values differ.
     */
    public boolean isSameKnowledge(CourseSystemLevelTwo result) {

        return result != null
                && this.knowledgePointId == result.getKnowledgePointId()
                && StringUtils.equals((CharSequence) this.knowledgePointName, (CharSequence) result.getKnowledgePointName());
    }

    /**
     * 选中
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setChildFlag(boolean childFlag) {
        this.childFlag = childFlag;
    }

    public void setIla(boolean ila) {
        this.ila = ila;
    }

    public void setKnowledgePointId(int knowledgePointId) {
        this.knowledgePointId = knowledgePointId;
    }

    public void setKnowledgePointName(String knowledgePointName) {
        this.knowledgePointName = knowledgePointName;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public String toString() {
        return "CourseSystemLevelTwo{" +
                "isSelected=" + isSelected +
                ", knowledgePointName='" + knowledgePointName + '\'' +
                ", knowledgePointId=" + knowledgePointId +
                ", ila=" + ila +
                ", childFlag=" + childFlag +
                '}';
    }

    /**
     * Gson uses this constructor when it parses JSON, which keeps the -1 default for the id.
     */
    public CourseSystemLevelTwo() {
    }

    public CourseSystemLevelTwo(boolean isSelected, String knowledgePointName) {
        this.isSelected = isSelected;
        this.knowledgePointName = knowledgePointName;
    }

    public CourseSystemLevelTwo(boolean isSelected, String knowledgePointName, int knowledgePointId) {
        this.isSelected = isSelected;
        this.knowledgePointName = knowledgePointName;
        this.knowledgePointId = knowledgePointId;
    }

    /**
     * isSelected stays false, and ila and childFlag stay false.
     */
    public CourseSystemLevelTwo(String knowledgePointName, int knowledgePointId) {
        this.knowledgePointName = knowledgePointName;
        this.knowledgePointId = knowledgePointId;
    }

    public CourseSystemLevelTwo(boolean isSelected, String knowledgePointName, int knowledgePointId, boolean ila, boolean childFlag) {
        this.isSelected = isSelected;
        this.knowledgePointName = knowledgePointName;
        this.knowledgePointId = knowledgePointId;
        this.ila = ila;
        this.childFlag = childFlag;
    }

    @Override
    public int getItemType() {
        return 1;
    }

    /**
     * Reports depth 0 to the library's expandable-item code, so this item is treated as the
     * outermost level.
     */
    @Override
    public int getLevel() {
        return 0;
    }
}

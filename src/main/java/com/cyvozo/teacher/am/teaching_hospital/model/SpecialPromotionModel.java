/*
 * Holds a named section with an int section id and a list of SpecialPromotionBeanList entries.
 * Each entry is a flat record of ids, counts and texts. The outer model reports its list item type
 * by handing itself to ItemTypeHelper, in the same way as ExamSprintModel and
 * InterviewExamSprintModel, and stores no type of its own.
 */
package com.cyvozo.teacher.am.teaching_hospital.model;

import com.cyvozo.lib.common.adapter.HolderData;
import com.cyvozo.lib.common.adapter.ItemTypeHelper;

import java.io.Serializable;
import java.util.List;

public class SpecialPromotionModel implements Serializable, HolderData {

    private String name;
    private int sectionId;
    /**
     * Null until set. The getter returns the stored list itself, so additions or removals made
     * through it show up in this model.
     */
    private List<SpecialPromotionBeanList> specialPromotionList;

    public String getName() {
        return name;
    }

    public int getSectionId() {
        return sectionId;
    }

    public List<SpecialPromotionBeanList> getSpecialPromotionList() {
        return specialPromotionList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public void setSpecialPromotionList(List<SpecialPromotionBeanList> specialPromotionList) {
        this.specialPromotionList = specialPromotionList;
    }

    @Override
    public int getItemType() {
        // The result is whatever ItemTypeHelper returns for this instance; no field here holds a
        // type.
        return ItemTypeHelper.getItemType(this);
    }

    /**
     * Static nested, so entries can be built on their own, without an enclosing
     * SpecialPromotionModel.
     */
    public static class SpecialPromotionBeanList {

        private String cover;
        /**
         * The int fields distinctTotalViewNum, id, lastViewSort, recommendFlag and totalNum
         * default to 0 and are stored without range checks.
         */
        private int distinctTotalViewNum;
        private int id;
        private int lastViewSort;
        private String name;
        private int recommendFlag;
        private String thematicIntroduction;
        private int totalNum;


        public String getCover() {
            return cover;
        }

        public int getDistinctTotalViewNum() {
            return distinctTotalViewNum;
        }

        public int getId() {
            return id;
        }

        public int getLastViewSort() {
            return lastViewSort;
        }

        public String getName() {
            return name;
        }

        public int getRecommendFlag() {
            return recommendFlag;
        }

        public String getThematicIntroduction() {
            return thematicIntroduction;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setDistinctTotalViewNum(int distinctTotalViewNum) {
            this.distinctTotalViewNum = distinctTotalViewNum;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLastViewSort(int lastViewSort) {
            this.lastViewSort = lastViewSort;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRecommendFlag(int recommendFlag) {
            this.recommendFlag = recommendFlag;
        }

        public void setThematicIntroduction(String thematicIntroduction) {
            this.thematicIntroduction = thematicIntroduction;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }
    }
}

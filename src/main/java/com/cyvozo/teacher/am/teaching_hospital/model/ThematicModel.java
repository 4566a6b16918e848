/*
 * Serializable data holder for one thematic's summary: cover, name, introduction, a recommend flag
 * and several counters. Each field is read and written only through its own getter and setter,
 * with no checks, so unset ints read as 0 and unset Strings as null.
 */
package com.cyvozo.teacher.am.teaching_hospital.model;

import java.io.Serializable;

public class ThematicModel implements Serializable {
    private String cover;
    /**
     * Distinct and plain view totals are separate fields, and neither is computed from the other
     * here.
     */
    private int distinctTotalViewNum;
    private int id;
    /**
     * Kept as a String here, unlike the int lastViewSort in
     * ThematicDetailModel.ThematicInfoDtoBean and VideoDetailModel, so values need converting to
     * pass between them.
     */
    private String lastViewSort;
    private String name;
    /**
     * Stored as an int, not a boolean, so any integer value is accepted.
     */
    private int recommendFlag;
    private String thematicIntroduction;
    private int totalLikeNum;
    private int totalNum;
    private int totalVideoNum;
    private int totalViewNum;

    public String getCover() {
        return cover;
    }

    public int getDistinctTotalViewNum() {
        return distinctTotalViewNum;
    }

    public int getId() {
        return id;
    }

    public String getLastViewSort() {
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

    public int getTotalLikeNum() {
        return totalLikeNum;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public int getTotalVideoNum() {
        return totalVideoNum;
    }

    public int getTotalViewNum() {
        return totalViewNum;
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

    public void setLastViewSort(String lastViewSort) {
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

    public void setTotalLikeNum(int totalLikeNum) {
        this.totalLikeNum = totalLikeNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public void setTotalVideoNum(int totalVideoNum) {
        this.totalVideoNum = totalVideoNum;
    }

    public void setTotalViewNum(int totalViewNum) {
        this.totalViewNum = totalViewNum;
    }

}

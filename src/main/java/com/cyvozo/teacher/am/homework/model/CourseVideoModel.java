/*
 * Plain data holder for one course video record, with getters and setters and no logic or
 * validation. Unlike the neighbouring models, it is not Serializable, so it cannot be passed as a
 * Serializable extra.
 */
package com.cyvozo.teacher.am.homework.model;

public class CourseVideoModel {
    private String cover;
    private int distinctTotalViewNum;
    private int id;
    /**
     * Boxed Integer, so it is null when unset; unboxing it into an int without a null check throws
     * NullPointerException.
     */
    private Integer lastViewSort;
    private String name;
    /**
     * Kept as an int rather than a boolean; no accessor here interprets its value.
     */
    private int recommendFlag;
    private String thematicIntroduction;
    private int totalNum;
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

    public Integer getLastViewSort() {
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

    public void setLastViewSort(Integer lastViewSort) {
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

    public void setTotalViewNum(int totalViewNum) {
        this.totalViewNum = totalViewNum;
    }
}

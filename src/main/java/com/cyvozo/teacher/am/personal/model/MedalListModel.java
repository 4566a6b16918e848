/*
 * One entry in the user's medal list: id, name, type code, image URL and the time it was earned.
 * It has plain accessors and no SerializedName annotations, so the field names are used as
 * written.
 */
package com.cyvozo.teacher.am.personal.model;

import java.io.Serializable;

/**
 * 我的勋章列表 model
 */

public class MedalListModel implements Serializable {

    /**
     * id
     */
    private int idx;


    /**
     * 勋章名称
     */
    private String medalName;


    /**
     * 勋章类型
     */
    private int medalType;

    /**
     * 勋章图片
     */
    private String medalUrl;

    /**
     * 勋章获得时间
     */
    private String updateTime;

    /**
     * idx is the field behind the id in the field comment.
     */
    public int getIdx() {
        return idx;
    }

    public String getMedalName() {
        return medalName;
    }

    public int getMedalType() {
        return medalType;
    }

    public String getMedalUrl() {
        return medalUrl;
    }

    /**
     * Returns the earned time as the raw String. This class does no parsing or format check on it.
     */
    public String getUpdateTime() {
        return updateTime;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public void setMedalName(String medalName) {
        this.medalName = medalName;
    }

    public void setMedalType(int medalType) {
        this.medalType = medalType;
    }

    public void setMedalUrl(String medalUrl) {
        this.medalUrl = medalUrl;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}

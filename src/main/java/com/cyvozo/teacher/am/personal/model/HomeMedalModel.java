/*
 * Holds one medal for the personal center: level, type, image URL and name, with plain accessors.
 * No SerializedName annotations appear, so any name-based JSON mapping uses these field names as
 * written.
 */
package com.cyvozo.teacher.am.personal.model;

import java.io.Serializable;

/**
 * 我的个人中心的勋章的model
 */

public class HomeMedalModel implements Serializable {

    private int level;
    private int type;
    private String medalUrl;
    private String medalName;

    public int getLevel() {
        return level;
    }

    public String getMedalName() {
        return medalName;
    }

    public String getMedalUrl() {
        return medalUrl;
    }

    public int getType() {
        return type;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setMedalName(String medalName) {
        this.medalName = medalName;
    }

    public void setMedalUrl(String medalUrl) {
        this.medalUrl = medalUrl;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Lists all four fields, quoting the two strings.
     */
    @Override
    public String toString() {
        return "HomeMedalModel{" +
                "level=" + level +
                ", type=" + type +
                ", medalUrl='" + medalUrl + '\'' +
                ", medalName='" + medalName + '\'' +
                '}';
    }
}

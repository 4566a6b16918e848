/*
 * Holds a points count and two text values that Gson reads from JSON, where the keys content1 and
 * content2 fill levelDesc and giftPointDes.
 */
package com.cyvozo.teacher.am.homepage.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LevelPointModel implements Serializable {
    /**
     * points is an int, so it reads 0 when the JSON has no points key; in that case the two
     * strings stay null.
     */
    @SerializedName("points")
    private int points;
    @SerializedName("content1")
    private String levelDesc;
    @SerializedName("content2")
    private String giftPointDes;

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public String getLevelDesc() {
        return levelDesc;
    }

    public void setLevelDesc(String levelDesc) {
        this.levelDesc = levelDesc;
    }

    public String getGiftPointDes() {
        return giftPointDes;
    }

    public void setGiftPointDes(String giftPointDes) {
        this.giftPointDes = giftPointDes;
    }

    @Override
    public String toString() {
        return "LevelPointModel{" +
                "points='" + points + '\'' +
                ", levelDesc='" + levelDesc + '\'' +
                ", giftPointDes='" + giftPointDes + '\'' +
                '}';
    }
}

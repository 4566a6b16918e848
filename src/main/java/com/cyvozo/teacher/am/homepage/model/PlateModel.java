/*
 * Holds one section entry mapped by Gson. Four fields are renamed via @SerializedName, and isWiki
 * is read under its own name. The class only stores and prints values.
 */
package com.cyvozo.teacher.am.homepage.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 栏目数据实体类
 */
public class PlateModel implements Serializable {

    @SerializedName("sectionId")
    private int plateId;
    @SerializedName("sectionName")
    private String plateName;
    @SerializedName("sectionIcon")
    private String plateIcon;
    @SerializedName("sectionType")
    private int plateType;
    /**
     * Stored as an int; no range is checked here.
     */
    private int isWiki;

    /**
     * The constructor leaves plateIcon unset, so objects built here have a null icon until
     * setPlateIcon is called.
     */
    public PlateModel(int plateId, String plateName, int plateType, int isWiki) {
        this.plateId = plateId;
        this.plateName = plateName;
        this.plateType = plateType;
        this.isWiki = isWiki;
    }

    public int getIsWiki() {
        return isWiki;
    }

    public String getPlateIcon() {
        return plateIcon;
    }

    public int getPlateId() {
        return plateId;
    }

    public String getPlateName() {
        return plateName;
    }

    public int getPlateType() {
        return plateType;
    }

    public void setIsWiki(int isWiki) {
        this.isWiki = isWiki;
    }

    public void setPlateIcon(String plateIcon) {
        this.plateIcon = plateIcon;
    }

    public void setPlateId(int plateId) {
        this.plateId = plateId;
    }

    public void setPlateName(String plateName) {
        this.plateName = plateName;
    }

    public void setPlateType(int plateType) {
        this.plateType = plateType;
    }

    @Override
    public String toString() {
        // Includes every field, plateIcon among them, which prints as null for objects built
        // through the constructor.
        return "PlateModel{" +
                "plateId=" + plateId +
                ", plateName='" + plateName + '\'' +
                ", plateIcon='" + plateIcon + '\'' +
                ", plateType=" + plateType +
                ", isWiki=" + isWiki +
                '}';
    }
}

/*
 * Holds the home page response: a sign flag, a holiday points object, a level points object, and
 * one page of HomePageItemBean messages with its page count and page number. The keys
 * holidayPoints and pointsLevelUp map onto fields named after their model types.
 */
package com.cyvozo.teacher.am.homepage.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HomePageInfo implements Serializable {

    @SerializedName("signFlag")
    private boolean signFlag; // 是否已签到
    /**
     * Nested objects stay null when their keys are absent, so check them before reading.
     */
    @SerializedName("holidayPoints")
    private HolidayPointModel holidayPointModel; // 假期点数详情
    @SerializedName("pointsLevelUp")
    private LevelPointModel levelPointModel; // 等级点数变化情况

    /**
     * pageCount and pageNo come from keys of the same name, unlike CourseSquareModel, which reads
     * pages and pageNum.
     */
    @SerializedName("pageCount")
    private int pageCount;
    @SerializedName("pageNo")
    private int pageNo;
    @SerializedName("list")
    private List<HomePageItemBean> list;


    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public List<HomePageItemBean> getList() {
        return list;
    }

    public void setList(List<HomePageItemBean> list) {
        this.list = list;
    }

    public boolean isSignFlag() {
        return signFlag;
    }

    public void setSignFlag(boolean signFlag) {
        this.signFlag = signFlag;
    }

    public HolidayPointModel getHolidayPointModel() {
        return holidayPointModel;
    }

    public void setHolidayPointModel(HolidayPointModel holidayPointModel) {
        this.holidayPointModel = holidayPointModel;
    }

    public LevelPointModel getLevelPointModel() {
        return levelPointModel;
    }

    public void setLevelPointModel(LevelPointModel levelPointModel) {
        this.levelPointModel = levelPointModel;
    }

    @Override
    public String toString() {
        // Prints the nested models through their own toString methods and prints every item of
        // list.
        return "HomePageInfo{" +
                "signFlag=" + signFlag +
                ", holidayPointModel=" + holidayPointModel +
                ", levelPointModel=" + levelPointModel +
                ", pageCount=" + pageCount +
                ", pageNo=" + pageNo +
                ", list=" + list +
                '}';
    }
}

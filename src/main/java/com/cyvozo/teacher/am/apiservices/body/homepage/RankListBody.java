/*
 * Describes a ranking-list query through five int fields, four of them with explicit JSON keys.
 * Three constructors each fill a different subset of the fields. Any field a constructor skips
 * stays 0, and Gson still writes it, because primitive fields are never omitted as null.
 */
package com.cyvozo.teacher.am.apiservices.body.homepage;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RankListBody implements Serializable {
    @SerializedName("month")    private int month;
    /**
     * Unlike the other four fields, periodType has no SerializedName annotation.
     */
    private int periodType;
    @SerializedName("year")    private int year;
    @SerializedName("categoryType")    private int categoryType;
    @SerializedName("roleType")    private int  roleType;   //角色类型

    /**
     * Sets nothing, so all five fields are 0 until the setters run.
     */
    public RankListBody() {

    }

    public int getCategoryType() {
        return categoryType;
    }

    public int getMonth() {
        return month;
    }

    public int getPeriodType() {
        return periodType;
    }

    public int getRoleType() {
        return roleType;
    }

    public int getYear() {
        return year;
    }

    public void setCategoryType(int categoryType) {
        this.categoryType = categoryType;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setPeriodType(int periodType) {
        this.periodType = periodType;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }

    public void setYear(int year) {
        this.year = year;
    }

    @Override
    public String toString() {
        return "RankListBody{" +
                "month=" + month +
                ", periodType=" + periodType +
                ", year=" + year +
                ", categoryType=" + categoryType +
                ", roleType=" + roleType +
                '}';
    }

    /**
     * Fills month, periodType and year; categoryType and roleType stay 0, so (4, 1, 12) prints
     * categoryType=0 and roleType=0 in toString.
     */
    public RankListBody(int month, int periodType, int year) {
        this.month = month;
        this.periodType = periodType;
        this.year = year;
    }

    /**
     * Same as the three-argument form plus categoryType, so only roleType is left at 0.
     */
    public RankListBody(int month, int periodType, int year, int categoryType) {
        this.month = month;
        this.periodType = periodType;
        this.year = year;
        this.categoryType = categoryType;
    }

    /**
     * Sets only categoryType and roleType, leaving month, periodType and year at 0; the order is
     * categoryType then roleType, so (4, 2) gives categoryType=4 and roleType=2.
     */
    public RankListBody(int categoryType, int roleType) {
        this.categoryType = categoryType;
        this.roleType = roleType;
    }
}

/*
 * Wraps one ranking response: rankList becomes the list of ProgressRateInfo rows, selfDto becomes
 * a separate ProgressRateInfo, and there are a category string and an ownerStudent int beside
 * them. Unlike the null-guarded getters elsewhere in this package, getProgressRateInfos() and
 * getSelfDto() return null when their keys are absent, so callers must check before iterating or
 * dereferencing.
 */
package com.cyvozo.teacher.am.homepage.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * @packageName com.cyvozo.teacher.am.homepage.model
 * @desc 进度率
 */
public class ProgressRateModel implements Serializable {

    @SerializedName("rankList") private List<ProgressRateInfo> progressRateInfos;
    /**
     * selfDto is parsed independently of rankList, so the same teacher may appear in both, and
     * nothing here links the two objects.
     */
    @SerializedName("selfDto") private ProgressRateInfo selfDto;
    @SerializedName("category") private String category;
    @SerializedName("ownerStudent") private int ownerStudent;

    /**
     * Printing the list calls ProgressRateInfo.toString() on each row, so large lists produce long
     * log lines.
     */
    @Override
    public String toString() {
        return "ProgressRateModel{" +
                "progressRateInfos=" + progressRateInfos +
                ", selfDto=" + selfDto +
                ", category='" + category + '\'' +
                ", ownerStudent=" + ownerStudent +
                '}';
    }

    public String getCategory() {
        return category;
    }

    public int getOwnerStudent() {
        return ownerStudent;
    }

    public List<ProgressRateInfo> getProgressRateInfos() {
        return progressRateInfos;
    }

    public ProgressRateInfo getSelfDto() {
        return selfDto;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setOwnerStudent(int ownerStudent) {
        this.ownerStudent = ownerStudent;
    }

    public void setProgressRateInfos(List<ProgressRateInfo> progressRateInfos) {
        this.progressRateInfos = progressRateInfos;
    }

    public void setSelfDto(ProgressRateInfo selfDto) {
        this.selfDto = selfDto;
    }


}

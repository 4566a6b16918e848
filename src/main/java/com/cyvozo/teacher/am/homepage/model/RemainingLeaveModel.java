/*
 * Holds two lists of RemainingLeaveInfo, one mapped from the part-time key of the JSON response
 * and one from the full-time key. Both getters turn a missing list into a new empty ArrayList, so
 * callers can loop over it or call size() without a null check.
 */
package com.cyvozo.teacher.am.homepage.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @packageName com.cyvozo.teacher.am.homepage.model
 * @desc 剩余请假次数
 */
public class RemainingLeaveModel implements Serializable {

    //  - partTimeTeaCancelTimeDtoList 兼职老师提前请假次数列表
    //  - fullTimeTeaCancelTimeDtoList 全职老师提前请假次数列表
    @SerializedName("partTimeTeaCancelTimeDtoList") private List<RemainingLeaveInfo> partTimeRemainingLeaveInfos;
    /**
     * The serialized names are the server's CancelTimeDtoList keys while the Java names use
     * RemainingLeaveInfos, so renaming only the Java field keeps parsing intact.
     */
    @SerializedName("fullTimeTeaCancelTimeDtoList") private List<RemainingLeaveInfo> fullTimeRemainingLeaveInfos;

    @Override
    public String toString() {
        return "RemainingLeaveModel{" +
                "partTimeRemainingLeaveInfos=" + partTimeRemainingLeaveInfos +
                ", fullTimeRemainingLeaveInfos=" + fullTimeRemainingLeaveInfos +
                '}';
    }

    public List<RemainingLeaveInfo> getFullTimeRemainingLeaveInfos() {
        // The empty list is created fresh and never stored, so items added to it are lost; use the
        // setter to attach a real list.
        return fullTimeRemainingLeaveInfos == null ? new ArrayList<>() : fullTimeRemainingLeaveInfos;
    }

    public List<RemainingLeaveInfo> getPartTimeRemainingLeaveInfos() {
        return partTimeRemainingLeaveInfos == null ? new ArrayList<>() : partTimeRemainingLeaveInfos;
    }

    public void setFullTimeRemainingLeaveInfos(List<RemainingLeaveInfo> fullTimeRemainingLeaveInfos) {
        this.fullTimeRemainingLeaveInfos = fullTimeRemainingLeaveInfos;
    }

    public void setPartTimeRemainingLeaveInfos(List<RemainingLeaveInfo> partTimeRemainingLeaveInfos) {
        this.partTimeRemainingLeaveInfos = partTimeRemainingLeaveInfos;
    }
}

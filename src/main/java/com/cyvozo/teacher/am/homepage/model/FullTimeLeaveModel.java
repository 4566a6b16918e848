/*
 * Holds leave data read by Gson: two lists of LeaveInfo, a list of LeaveTimeInfo from ddList, an
 * existCancelTime number and an integer hasVacateAbleLesson flag. The list getters never return
 * null. isHasVacateAbleLesson turns the integer flag into a boolean each time it is called.
 */
package com.cyvozo.teacher.am.homepage.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 寒暑假请假的model
 */
public class FullTimeLeaveModel implements Serializable {

    @SerializedName("vacateList")
    private List<LeaveInfo> vacateList;
    @SerializedName("ddList")
    private List<LeaveTimeInfo> leaveTimeInfos;
    @SerializedName("notVacateList")
    private List<LeaveInfo> notVacateList;
    @SerializedName("existCancelTime")
    private int existCancelTime;
    @SerializedName("hasVacateAbleLesson")
    private int httpHasVacateAbleLesson;
    /**
     * This field has no annotation. It is written by setHasVacateAbleLesson(boolean) and
     * recomputed by isHasVacateAbleLesson.
     */
    private volatile boolean isHasVacateAbleLesson;

    public List<LeaveInfo> getVacateList() {
        // Returns a fresh empty list while the field is null, so items added to that returned list
        // are not kept in the model. Call setVacateList to store them.
        if (vacateList == null){
            return new ArrayList<>();
        }
        return vacateList;
    }

    public void setVacateList(List<LeaveInfo> vacateList) {
        this.vacateList = vacateList;
    }

    public List<LeaveTimeInfo> getLeaveTimeInfos() {
        // Follows the same null rule as getVacateList and returns a new empty list on each call
        // while the field is null.
        if (leaveTimeInfos == null){
            return new ArrayList<>();
        }
        return leaveTimeInfos;
    }

    public void setLeaveTimeInfos(List<LeaveTimeInfo> leaveTimeInfos) {
        this.leaveTimeInfos = leaveTimeInfos;
    }

    public List<LeaveInfo> getNotVacateList() {
        if (notVacateList == null){
            return new ArrayList<>();
        }
        return notVacateList;
    }

    public void setNotVacateList(List<LeaveInfo> notVacateList) {
        this.notVacateList = notVacateList;
    }

    public int getExistCancelTime() {
        return existCancelTime;
    }

    public void setExistCancelTime(int existCancelTime) {
        this.existCancelTime = existCancelTime;
    }

    public int getHttpHasVacateAbleLesson() {
        return httpHasVacateAbleLesson;
    }

    public void setHttpHasVacateAbleLesson(int httpHasVacateAbleLesson) {
        this.httpHasVacateAbleLesson = httpHasVacateAbleLesson;
    }

    /**
     * Returns the raw integer, the same value that getHttpHasVacateAbleLesson returns.
     */
    public int getHasVacateAbleLesson() {
        return httpHasVacateAbleLesson;
    }

    public void setHasVacateAbleLesson(boolean hasVacateAbleLesson) {
        isHasVacateAbleLesson = hasVacateAbleLesson;
    }

    public boolean isHasVacateAbleLesson() {
        // Only 1 counts as true, so 0, 2 or -1 all give false. The result is also stored in
        // isHasVacateAbleLesson.
        if (httpHasVacateAbleLesson == 1) {
            isHasVacateAbleLesson = true;
        } else {
            isHasVacateAbleLesson = false;
        }
        return isHasVacateAbleLesson;
    }

    /**
     * Writes the integer field, so a later isHasVacateAbleLesson call returns true only if this
     * value was 1.
     */
    public void setHasVacateAbleLesson(int hasVacateAbleLesson) {
        httpHasVacateAbleLesson = hasVacateAbleLesson;
    }

    @Override
    public String toString() {
        return "FullTimeLeaveModel{" +
                "vacateList=" + vacateList +
                ", leaveTimeInfos=" + leaveTimeInfos +
                ", notVacateList=" + notVacateList +
                ", existCancelTime=" + existCancelTime +
                ", httpHasVacateAbleLesson=" + httpHasVacateAbleLesson +
                ", isHasVacateAbleLesson=" + isHasVacateAbleLesson +
                '}';
    }
}

/*
 * Free time slots for one day of the week. The JSON key "weekNum" fills weekNumX, and
 * "freeTimeIdx" holds a list of slot indexes.
 */
package com.cyvozo.teacher.am.homepage.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FreeTimesBean implements Serializable {

    @SerializedName("weekNum")
    private int weekNumX;
    /**
     * The elements are boxed Integers, so a JSON null inside the array becomes a null element, and
     * unboxing it throws NullPointerException.
     */
    @SerializedName("freeTimeIdx")
    private List<Integer> freeTimeIdx;

    /**
     * Keeps the caller's list reference without copying it.
     */
    public FreeTimesBean(int weekNumX, List<Integer> freeTimeIdx) {
        this.weekNumX = weekNumX;
        this.freeTimeIdx = freeTimeIdx;
    }

    public List<Integer> getFreeTimeIdx() {
        return freeTimeIdx;
    }

    public int getWeekNumX() {
        return weekNumX;
    }

    public void setFreeTimeIdx(List<Integer> freeTimeIdx) {
        this.freeTimeIdx = freeTimeIdx;
    }

    public void setWeekNumX(int weekNumX) {
        this.weekNumX = weekNumX;
    }

    @Override
    public String toString() {
        return "FreeTimesBean{" +
                "weekNumX=" + weekNumX +
                ", freeTimeIdx=" + freeTimeIdx +
                '}';
    }
}

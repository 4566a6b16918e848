/*
 * Result of a daily sign-in: the points earned by this sign-in, the number of days signed in a
 * row, and the total points. Each value is read from JSON under the key given in its annotation.
 */
package com.cyvozo.teacher.am.homepage.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DaySignModel implements Serializable {
    /**
     * The key is spelled "eranPoints" in the JSON, and the annotation must match it exactly.
     */
    @SerializedName("eranPoints")
    private int eranPoints;

    /**
     * The key "lcountDay" fills continuitySignDays. If the key is missing, the field stays 0.
     */
    @SerializedName("lcountDay")
    private int continuitySignDays;

    /**
     * Protected, unlike the other two fields, so subclasses and classes in the same package can
     * read it directly.
     */
    @SerializedName("totalPoints")
    protected int totalPoints;

    public int getContinuitySignDays() {
        return continuitySignDays;
    }

    public int getEranPoints() {
        return eranPoints;
    }

    public int getTotalPoints() {
        return totalPoints;
    }

    public void setContinuitySignDays(int continuitySignDays) {
        this.continuitySignDays = continuitySignDays;
    }

    public void setEranPoints(int eranPoints) {
        this.eranPoints = eranPoints;
    }

    public void setTotalPoints(int totalPoints) {
        this.totalPoints = totalPoints;
    }

    @Override
    public String toString() {
        return "DaySignModel{" +
                "eranPoints=" + eranPoints +
                ", continuitySignDays=" + continuitySignDays +
                ", totalPoints=" + totalPoints +
                '}';
    }
}

/*
 * Plain data holder for two point counts that Gson fills from the JSON keys eranPoints and
 * totalPoints, with getters, setters and a toString for logging.
 */
package com.cyvozo.teacher.am.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddPointsModel implements Serializable {

    /**
     * Both counts are primitive int, so a key missing from the JSON leaves the value at 0.
     */
    @SerializedName("eranPoints")
    private int eranPoints;
    @SerializedName("totalPoints")
    private int totalPoints;


    public int getEranPoints() {
        return eranPoints;
    }

    public int getTotalPoints() {
        return totalPoints;
    }

    public void setEranPoints(int eranPoints) {
        this.eranPoints = eranPoints;
    }

    public void setTotalPoints(int totalPoints) {
        this.totalPoints = totalPoints;
    }

    @Override
    public String toString() {
        return "AddPointsModel{" +
                "eranPoints=" + eranPoints +
                ", totalPoints=" + totalPoints +
                '}';
    }
}

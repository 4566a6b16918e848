package com.cyvozo.teacher.am.model;

import e.b.a.z.c_2;

import java.io.Serializable;

/**
 * Serializable holder of two point counts. Both are primitive ints, so a missing value reads as 0,
 * not null.
 */
public class AddPointsModel implements Serializable {

    @c_2("eranPoints")
    private int eranPoints;
    @c_2("totalPoints")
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

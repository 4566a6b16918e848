/*
 * Carries a points value and a teachYear count, which Gson reads from keys of the same names, with
 * plain accessors.
 */
package com.cyvozo.teacher.am.homepage.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 入驻纪念日
 */
public class EntryDayPointModel implements Serializable {
    @SerializedName("points")
    private int points;
    @SerializedName("teachYear")
    private int teachYear;

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public int getTeachYear() {
        return teachYear;
    }

    public void setTeachYear(int teachYear) {
        this.teachYear = teachYear;
    }

    @Override
    public String toString() {
        // Wraps points in single quotes as if it were text, although the field is an int.
        return "EntryDayPointModel{" +
                "points='" + points + '\'' +
                ", teachYear=" + teachYear +
                '}';
    }
}

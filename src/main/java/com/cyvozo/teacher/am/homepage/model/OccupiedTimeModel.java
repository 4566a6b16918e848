/*
 * Wraps a single list read from the JSON key "resultList", with accessors and a toString that
 * prints the list.
 */
package com.cyvozo.teacher.am.homepage.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OccupiedTimeModel implements Serializable{

    @SerializedName("resultList")
    List<OccupiedTimeInfo> occupiedTimeInfos;

    public List<OccupiedTimeInfo> getOccupiedTimeInfos() {
        return occupiedTimeInfos;
    }

    public void setOccupiedTimeInfos(List<OccupiedTimeInfo> occupiedTimeInfos) {
        this.occupiedTimeInfos = occupiedTimeInfos;
    }

    @Override
    public String toString() {
        return "OccupiedTimeModel{" +
                "occupiedTimeInfos=" + occupiedTimeInfos +
                '}';
    }
}

/*
 * Wraps the sectionVoList array of the response as an ArrayList of PlateModel; the getter returns
 * null when the key is absent, so callers must check before iterating.
 */
package com.cyvozo.teacher.am.homepage.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SectionModels implements Serializable {
    @SerializedName("sectionVoList")
    private ArrayList<PlateModel> sectionVoList;

    public ArrayList<PlateModel> getSectionVoList() {
        return sectionVoList;
    }

    public void setSectionVoList(ArrayList<PlateModel> sectionVoList) {
        this.sectionVoList = sectionVoList;
    }

    @Override
    public String toString() {
        return "SectionModels{" +
                "sectionVoList=" + sectionVoList +
                '}';
    }
}

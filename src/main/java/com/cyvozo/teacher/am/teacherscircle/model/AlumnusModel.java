/*
 * Holds the alumniList array of a response as a list of Alumni, and implements HolderData so that
 * it can be passed wherever that type is expected.
 */
package com.cyvozo.teacher.am.teacherscircle.model;

import com.cyvozo.lib.common.adapter.HolderData;
import com.cyvozo.teacher.am.homepage.model.Alumni;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AlumnusModel implements HolderData {
    /**
     * Gson fills this from the JSON key alumniList, and it stays null when the key is absent.
     */
    @SerializedName("alumniList")
    List<Alumni> alumniList;

    public List<Alumni> getAlumniList() {
        return alumniList;
    }

    public void setAlumniList(List<Alumni> alumniList) {
        this.alumniList = alumniList;
    }

    @Override
    public String toString() {
        return "AlumnusModel{" +
                "alumniList=" + alumniList +
                '}';
    }
}

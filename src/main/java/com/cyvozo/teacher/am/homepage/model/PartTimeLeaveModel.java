/*
 * Wraps the list of PartTimeLeaveInfo day groups that Gson reads from the JSON key courses; the
 * getter returns the field unchanged, so it is null when that key is missing.
 */
package com.cyvozo.teacher.am.homepage.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PartTimeLeaveModel implements Serializable {
    @SerializedName("courses")
    private List<PartTimeLeaveInfo> partTimeLeaveInfos;

    public List<PartTimeLeaveInfo> getPartTimeLeaveInfos() {
        return partTimeLeaveInfos;
    }

    public void setPartTimeLeaveInfos(List<PartTimeLeaveInfo> partTimeLeaveInfos) {
        this.partTimeLeaveInfos = partTimeLeaveInfos;
    }

    @Override
    public String toString() {
        return "PartTimeLeaveModel{" +
                "partTimeLeaveInfos=" + partTimeLeaveInfos +
                '}';
    }
}

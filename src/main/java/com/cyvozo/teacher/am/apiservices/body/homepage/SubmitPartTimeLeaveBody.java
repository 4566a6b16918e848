/*
 * Request body that submits part-time leave entries split into two lists, enoughList and
 * noEnoughList, both holding PartTimeLeaveInfo.PartTimeLeave. Unlike the other bodies here, it
 * does not implement Serializable.
 */
package com.cyvozo.teacher.am.apiservices.body.homepage;

import com.google.gson.annotations.SerializedName;
import com.cyvozo.teacher.am.homepage.model.PartTimeLeaveInfo;

import java.util.List;

public class SubmitPartTimeLeaveBody {
    /**
     * Both annotations match their field names, so the JSON keys stay fixed if the fields are
     * renamed.
     */
    @SerializedName("enoughList")
    private List<PartTimeLeaveInfo.PartTimeLeave> enoughList;
    @SerializedName("noEnoughList")
    private List<PartTimeLeaveInfo.PartTimeLeave> noEnoughList;

    /**
     * Both lists are stored by reference, so the caller's later changes show up in the body. A
     * null list is kept as is, and Gson by default leaves null fields out of the JSON.
     */
    public SubmitPartTimeLeaveBody(List<PartTimeLeaveInfo.PartTimeLeave> enoughList, List<PartTimeLeaveInfo.PartTimeLeave> noEnoughList) {
        this.enoughList = enoughList;
        this.noEnoughList = noEnoughList;
    }

    public List<PartTimeLeaveInfo.PartTimeLeave> getEnoughList() {
        return enoughList;
    }

    public void setEnoughList(List<PartTimeLeaveInfo.PartTimeLeave> enoughList) {
        this.enoughList = enoughList;
    }

    public List<PartTimeLeaveInfo.PartTimeLeave> getNoEnoughList() {
        return noEnoughList;
    }

    public void setNoEnoughList(List<PartTimeLeaveInfo.PartTimeLeave> noEnoughList) {
        this.noEnoughList = noEnoughList;
    }

    @Override
    public String toString() {
        return "SubmitPartTimeLeaveBody{" +
                "enoughList=" + enoughList +
                ", noEnoughList=" + noEnoughList +
                '}';
    }
}

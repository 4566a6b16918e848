/*
 * Holds one list of long IDs that Gson writes under the key lesIds, so IDs 7 and 9 become
 * {"lesIds":[7,9]}. The list is kept by reference, so changes the caller makes to it after
 * construction still show in the body.
 */
package com.cyvozo.teacher.am.apiservices.body.homepage;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FullTimeLeaveSubmitBody implements Serializable {
    //课程ID集合
    @SerializedName("lesIds")
    private List<Long> lesIds;

    public FullTimeLeaveSubmitBody(List<Long> lesIds) {
        this.lesIds = lesIds;
    }

    public List<Long> getLesIds() {
        return lesIds;
    }

    public void setLesIds(List<Long> lesIds) {
        this.lesIds = lesIds;
    }

    @Override
    public String toString() {
        return "FullTimeLeaveSubmitBody{" +
                "lesIds=" + lesIds +
                '}';
    }
}

/*
 * Pairs a push-setting value with a message type id for a status-change request, using the JSON
 * keys "status" and "typeId".
 */
package com.cyvozo.teacher.am.apiservices.body.personal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SetMessageStatusBody implements Serializable{
    /**
     * This field is a boxed Integer and may be null, and Gson by default leaves null fields out of
     * the JSON it writes.
     */
    @SerializedName("status")
    private Integer pushVal;
    @SerializedName("typeId")
    private Integer type;

    public SetMessageStatusBody(Integer pushVal, Integer type) {
        this.pushVal = pushVal;
        this.type = type;
    }

    public Integer getPushVal() {
        return pushVal;
    }

    public Integer getType() {
        return type;
    }

    public void setPushVal(Integer pushVal) {
        this.pushVal = pushVal;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}

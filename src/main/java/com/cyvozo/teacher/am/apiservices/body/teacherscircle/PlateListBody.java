/*
 * Wraps one boxed flag that is sent as "needCountInfo" for a list request. Only the constructor
 * sets it, and toString shows its value.
 */
package com.cyvozo.teacher.am.apiservices.body.teacherscircle;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PlateListBody implements Serializable{
    @SerializedName("needCountInfo")
    private Integer needCountInfo;

    public PlateListBody(Integer needCountInfo) {
        this.needCountInfo = needCountInfo;
    }

    @Override
    public String toString() {
        return "PlateListBody{" +
                "needCountInfo=" + needCountInfo +
                '}';
    }
}

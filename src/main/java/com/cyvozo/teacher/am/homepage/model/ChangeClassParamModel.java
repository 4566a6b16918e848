/*
 * Holds two integer ids, lesId and msgId, as a parameter object. Gson reads and writes them under
 * JSON keys identical to the field names, and the class is also Java-serializable.
 */
package com.cyvozo.teacher.am.homepage.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 转课参数model
 *
 */

public class ChangeClassParamModel implements Serializable {

    @SerializedName("lesId")
    private int lesId;
    @SerializedName("msgId")
    private int msgId;


    /**
     * The no-arg constructor leaves both ids at 0 until the setters fill them, so a 0 may mean
     * "never set".
     */
    public ChangeClassParamModel() {

    }

    public ChangeClassParamModel(int lesId, int msgId) {
        this.lesId = lesId;
        this.msgId = msgId;
    }


    public int getLesId() {
        return lesId;
    }

    public int getMsgId() {
        return msgId;
    }


    public void setLesId(int lesId) {
        this.lesId = lesId;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }


    @Override
    public String toString() {
        return "ChangeClassParamModel{" +
                "lesId=" + lesId +
                ", msgId=" + msgId +
                '}';
    }
}

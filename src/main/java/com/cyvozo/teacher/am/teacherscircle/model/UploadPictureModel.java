/*
 * Holds the picUrlList value of an upload response as a single String, not a list. Gson reads it
 * from that key, and it stays null when the key is absent.
 */
package com.cyvozo.teacher.am.teacherscircle.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UploadPictureModel implements Serializable {

    @SerializedName("picUrlList")
    private String picUrlList;

    public String getPicUrlList() {
        return picUrlList;
    }

    public void setPicUrlList(String picUrlList) {
        this.picUrlList = picUrlList;
    }

    @Override
    public String toString() {
        return "UploadPictureModel{" +
                "picUrlList='" + picUrlList + '\'' +
                '}';
    }
}

/*
 * Describes the result of an app-update check as parsed by Gson: whether an update exists, an
 * integer minForceUpdate value, the package download URL, the new version label, a change log and
 * a target size. Each @SerializedName repeats its field's Java name, so a Java field can be
 * renamed without changing the JSON key it reads.
 */
package com.cyvozo.teacher.am.homepage.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 升级模型
 *
 */

public class UpdateModel implements Serializable {

    /**
     * A primitive boolean, so a missing key reads as false.
     */
    @SerializedName("update")
    private boolean update;

    /**
     * A primitive int, so a missing key reads as 0.
     */
    @SerializedName("minForceUpdate")
    private int minForceUpdate;

    @SerializedName("apkUrl")
    private String apkUrl;

    @SerializedName("newVersion")
    private String newVersion;

    @SerializedName("updateLog")
    private String updateLog;

    /**
     * Kept as a string rather than a number, so it cannot be used for size arithmetic without
     * parsing.
     */
    @SerializedName("targetSize")
    private String targetSize;

    public String getApkUrl() {
        return apkUrl;
    }

    public int getMinForceUpdate() {
        return minForceUpdate;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public String getTargetSize() {
        return targetSize;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public boolean isUpdate() {
        return update;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public void setMinForceUpdate(int minForceUpdate) {
        this.minForceUpdate = minForceUpdate;
    }

    public void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }

    public void setTargetSize(String targetSize) {
        this.targetSize = targetSize;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }

    public void setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
    }

    @Override
    public String toString() {
        return "UpdateModel{" +
                "update=" + update +
                ", minForceUpdate=" + minForceUpdate +
                ", newVersion='" + newVersion + '\'' +
                ", apkUrl='" + apkUrl + '\'' +
                ", updateLog='" + updateLog + '\'' +
                ", targetSize='" + targetSize + '\'' +
                '}';
    }


}

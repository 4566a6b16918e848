/*
 * Gson-mapped update-check result (update flag, forced minimum version, new version name, APK URL,
 * change log, size), made Serializable so it can travel in an Intent or Bundle.
 */
package com.cyvozo.teacher.am.update.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UpdateModel implements Serializable {

    @SerializedName("update")
    private boolean update;

    /**
     * Compared as a version code, so it is an int, not a version name string.
     */
    @SerializedName("minForceUpdate")
    private int minForceUpdate;

    @SerializedName("newVersion")
    private String newVersion;

    @SerializedName("apkUrl")
    private String apkUrl;

    @SerializedName("updateLog")
    private String updateLog;

    /**
     * Size is kept as text exactly as the server sends it.
     */
    @SerializedName("targetSize")
    private String targetSize;

    public boolean isUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }

    public int getMinForceUpdate() {
        return minForceUpdate;
    }

    public void setMinForceUpdate(int minForceUpdate) {
        this.minForceUpdate = minForceUpdate;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public void setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
    }

    public String getTargetSize() {
        return targetSize;
    }

    public void setTargetSize(String targetSize) {
        this.targetSize = targetSize;
    }

    /**
     * Prints every field, including the URL and log, for debugging output.
     */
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

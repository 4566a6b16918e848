/*
 * Describes the device and app environment as one APM event whose header ApmCommonInfo fills with
 * the fixed track type 13. The header is captured at construction. Every device field here starts
 * as null or 0 and is filled only through its setter, so a caller must set them before the object
 * is serialized. Gson writes both the inherited header and these fields under their short
 * SerializedName keys.
 */
package com.cyvozo.track.event.apm.bean;

import com.google.gson.annotations.SerializedName;

public class ApmDeviceInfoEvent extends ApmCommonInfo {

    /**
     * Unlike its parent's no-arg constructor, this one is not empty. It passes 13 up, so each
     * instance created through it reads the tracker config and takes a counter value.
     */
    public ApmDeviceInfoEvent() {
        super(13);
    }

    @SerializedName("os")
    private String os; // String  E   操作系统：Android
    @SerializedName("osv")
    private String osVersion; // String  E   操作系统版本
    @SerializedName("osl")
    private String osLanguage; // String  E   操作系统语言
    @SerializedName("sw")
    private int screenWidth; // Int E   屏幕宽度
    @SerializedName("sh")
    private int screenHeight; // Int E   屏幕高度
    @SerializedName("dmf")
    private String deviceManufacturer; // String  E   设备厂商
    @SerializedName("cr")
    private String carrier; // String  E   运营商
    @SerializedName("mis")
    private String micStatus; // String  E   麦克风状态
    @SerializedName("bid")
    private String bundleID; // String  E   包名
    @SerializedName("an")
    private String appName; // String  G   应用名称
    @SerializedName("sv")
    private String sdkVersion; // String  G   SDK 版本
    @SerializedName("ci")
    private String channelId; // String  G   厂商渠道 ID
    @SerializedName("cam")
    private String cameraStatus; // String  E   摄像头状态
    @SerializedName("ms")
    private int memorySize; // Int G   运行内存大小
    @SerializedName("lt")
    private int launchTime; // Int G   启动耗时

    public String getOs() {
        return os;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getOsLanguage() {
        return osLanguage;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public String getDeviceManufacturer() {
        return deviceManufacturer;
    }

    public String getCarrier() {
        return carrier;
    }

    public String getMicStatus() {
        return micStatus;
    }

    public String getBundleID() {
        return bundleID;
    }

    public String getAppName() {
        return appName;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getCameraStatus() {
        return cameraStatus;
    }

    public int getMemorySize() {
        return memorySize;
    }

    public int getLaunchTime() {
        return launchTime;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setBundleID(String bundleID) {
        this.bundleID = bundleID;
    }

    public void setCameraStatus(String cameraStatus) {
        this.cameraStatus = cameraStatus;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDeviceManufacturer(String deviceManufacturer) {
        this.deviceManufacturer = deviceManufacturer;
    }

    public void setLaunchTime(int launchTime) {
        this.launchTime = launchTime;
    }

    public void setMemorySize(int memorySize) {
        this.memorySize = memorySize;
    }

    public void setMicStatus(String micStatus) {
        this.micStatus = micStatus;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setOsLanguage(String osLanguage) {
        this.osLanguage = osLanguage;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    @Override
    public String toString() {
        return "ApmDeviceInfoEvent{" +
                "os='" + os + '\'' +
                ", osVersion='" + osVersion + '\'' +
                ", osLanguage='" + osLanguage + '\'' +
                ", screenWidth=" + screenWidth +
                ", screenHeight=" + screenHeight +
                ", deviceManufacturer='" + deviceManufacturer + '\'' +
                ", carrier='" + carrier + '\'' +
                ", micStatus='" + micStatus + '\'' +
                ", bundleID='" + bundleID + '\'' +
                ", appName='" + appName + '\'' +
                ", sdkVersion='" + sdkVersion + '\'' +
                ", channelId='" + channelId + '\'' +
                ", cameraStatus='" + cameraStatus + '\'' +
                ", memorySize=" + memorySize +
                ", launchTime=" + launchTime +
                '}';
    }
}

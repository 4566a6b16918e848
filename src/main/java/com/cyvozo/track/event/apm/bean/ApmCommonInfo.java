/*
 * Builds the shared header that every APM event carries, and maps each field to a short JSON key
 * through Gson's SerializedName. The int constructor takes its values at the moment of
 * construction from ZMTrackerConfig, InternalTrack, ServerTimestampManager, NetworkHelper and
 * Build: identity, app version, device model, connection type and time. A subclass that calls
 * super(trackType) therefore gets a header snapshot tied to when the event object was created. The
 * AB, lesson and scene fields are never set there, so they stay null or 0 until a caller uses
 * their setters.
 */
package com.cyvozo.track.event.apm.bean;

import android.os.Build;
import android.text.TextUtils;

import com.cyvozo.track.event.InternalTrack;
import com.cyvozo.track.event.ZMTrackerConfig;
import com.cyvozo.track.event.net.ServerTimestampManager;
import com.cyvozo.track.event.utils.NetworkHelper;

import com.google.gson.annotations.SerializedName;

public class ApmCommonInfo {

    /**
     * Leaves every field at its Java default of null or 0 and calls none of the config or counter
     * helpers. An object built this way has trackType 0 and takes no counter value.
     */
    public ApmCommonInfo() {

    }

    /**
     * Reads each value once, here. Later changes to the tracker config do not reach an event that
     * is already built unless the matching setter is called.
     */
    public ApmCommonInfo(int trackType) {
        this.appId = ZMTrackerConfig.getInstance().trackAppId();
        this.userId = ZMTrackerConfig.getInstance().trackUserId();
        this.deviceId = ZMTrackerConfig.getInstance().trackDeviceId();
        this.sessionId = ZMTrackerConfig.getInstance().trackSessionId();
        // Called exactly once on each run of this constructor, so every event object built with a
        // track type draws its own value from InternalTrack.
        this.counter = InternalTrack.getAndIncrementApmEventIdx();
        this.trackType = trackType;
        this.timeStamp = ServerTimestampManager.getInstance().getClientTime();
        // A fixed client-source value. Unlike the other header fields it comes from no helper and
        // is the same for every event built here.
        this.cSource = "Android";
        this.appVersion = ZMTrackerConfig.getInstance().trackAppVersion();
        // A null or empty Build.MODEL becomes the literal "UNKNOWN", so this constructor never
        // puts an empty model name under the dm key.
        this.deviceModel = Build.MODEL == null || TextUtils.isEmpty(Build.MODEL) ? "UNKNOWN" : Build.MODEL;
        this.connectType = NetworkHelper.networkType();
        this.newDevice = ZMTrackerConfig.getInstance().trackNewDevice();
    }

    @SerializedName("aid")
    private String appId; //	String	E	appID 手机appId
    @SerializedName("uid")
    private String userId; //	String	E	用户id
    @SerializedName("did")
    private String deviceId; //	String	E	设备id
    @SerializedName("sid")
    private String sessionId; //	String	E	会话id
    @SerializedName("counter")
    private int counter; //	Int	E	自增
    @SerializedName("tt")
    private int trackType; //	Int	E	埋点类型
    @SerializedName("time")
    private long timeStamp; //	Long	E	时间戳
    @SerializedName("csrc")
    private String cSource; //	String	E	客户端系统：Android
    @SerializedName("av")
    private String appVersion; //	String	E	app版本
    @SerializedName("dm")
    private String deviceModel; //	String	E	设备型号
    @SerializedName("cont")
    private String connectType; //	String	E	连接类型
    @SerializedName("abc")
    private String abCode; //	String	E	AB码
    @SerializedName("abp")
    private String abParam; //	String	G	Ab标识码参数
    @SerializedName("luid")
    private String lessonUid; //	String	G 	课程id
    @SerializedName("scene")
    private int scene; //	Int	G	场景码
    @SerializedName("dnew")
    private int newDevice;//是否是新设备

    public String getAbCode() {
        return abCode;
    }

    public String getAbParam() {
        return abParam;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getCSource() {
        return cSource;
    }

    public String getConnectType() {
        return connectType;
    }

    public int getCounter() {
        return counter;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getLessonUid() {
        return lessonUid;
    }

    public int getNewDevice() {
        return newDevice;
    }

    public int getScene() {
        return scene;
    }

    public String getSessionId() {
        return sessionId;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public int getTrackType() {
        return trackType;
    }

    public String getUserId() {
        return userId;
    }

    public void setAbCode(String abCode) {
        this.abCode = abCode;
    }

    public void setAbParam(String abParam) {
        this.abParam = abParam;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setCSource(String cSource) {
        this.cSource = cSource;
    }

    public void setConnectType(String connectType) {
        this.connectType = connectType;
    }

    /**
     * Overwrites the value drawn from InternalTrack at construction. Nothing in this class keeps
     * counter values distinct after that.
     */
    public void setCounter(int counter) {
        this.counter = counter;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setLessonUid(String lessonUid) {
        this.lessonUid = lessonUid;
    }

    public void setNewDevice(int newDevice) {
        this.newDevice = newDevice;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setTrackType(int trackType) {
        this.trackType = trackType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

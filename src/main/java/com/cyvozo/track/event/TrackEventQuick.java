/*
 * Holds one tracking event both as a Room table row and as a Gson payload whose short JSON keys
 * come from the @SerializedName annotations. The int constructor fills the shared fields when the
 * event is built. Identity and versions come from ZMTrackerConfig and ZMTrackerConst.commonArgs,
 * session and page state from TrackAction, time values from ServerTimestampManager, plus network
 * type and Build device data. It then derives clientTransId from the four unique-index columns.
 * Room and Gson go through the no-argument constructor and the setters instead, so rows read back
 * keep their stored values rather than fresh ones.
 */
package com.cyvozo.track.event;

import android.os.Build;
import android.text.TextUtils;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.cyvozo.track.event.net.ServerTimestampManager;
import com.cyvozo.track.event.utils.MD5Util;
import com.cyvozo.track.event.utils.NetworkHelper;

import com.google.gson.annotations.SerializedName;

@Entity(indices = @Index(value = {"timeStamp", "counter", "deviceId", "resourceType"}, unique = true))
public class TrackEventQuick {
    /**
     * app id
     */
    @SerializedName("aid")
    private String appId;

    /**
     * user id
     */
    @SerializedName("uid")
    private String userId;

    /**
     * 命名空间
     */
    @SerializedName("ns")
    private String nameSpace;
    /**
     * unique device identifier
     */
    @SerializedName("did")
    @ColumnInfo(name = "deviceId")
    private String deviceId;

    /**
     * 屏幕宽
     */
    @SerializedName("sw")
    private int screenWidth;

    /**
     * 屏幕高
     */
    @SerializedName("sh")
    private int screenHeight;

    /**
     * 设备制造商
     */
    @SerializedName("dmf")
    private String deviceManufacturer;

    /**
     * 设备型号
     */
    @SerializedName("dm")
    private String deviceModel;

    /**
     * session id
     */
    @SerializedName("sid")
    private String sessionId;

    /**
     * 自增主键
     */
    @PrimaryKey(autoGenerate = true)
    private Long id;

    /**
     * track type
     */
    @SerializedName("tt")
    private int trackType;

    /**
     * tracking event id
     */
    @SerializedName("tid")
    private String trackId;

    /**
     * 渠道id
     */
    @SerializedName("cid")
    private String channelId;

    /**
     * event tag
     */
    @SerializedName("tag")
    private String tag;

    /**
     * 应用版本号
     */
    @SerializedName("appv")
    private String appVersion;

    /**
     * 数据埋点版本
     */
    @SerializedName("tv")
    private String trackVersion;

    /**
     * 数据埋点SDK版本
     */
    @SerializedName("sdkv")
    private String sdkVersion;

    /**
     * 埋点数据来源
     */
    @SerializedName("csrc")
    @ColumnInfo(name = "resourceType")
    private String resourceType;

    /**
     * 角色
     */
    @SerializedName("role")
    private String role;

    /**
     * 扩展参数
     */
    @SerializedName("expand")
    private String expand;

    /**
     * 事件产生时间
     */
    @SerializedName("time")
    @ColumnInfo(name = "timeStamp")
    private long timeStamp;

    /**
     * 同步时间
     */
    @SerializedName("sytime")
    private long syncTime;

    /**
     * 客户端序号编号
     */
    @SerializedName("counter")
    @ColumnInfo(name = "counter")
    private int counter;

    /**
     * 采集埋点所在页面的id
     */
    @SerializedName("puid")
    private String pageUUID;

    /**
     * 设备名
     */
    @SerializedName("device")
    private String deviceName;

    /**
     * 设备型号
     */
    @SerializedName("mdl")
    private String model;

    /**
     * 系统版本
     */
    @SerializedName("sysv")
    private String systemVersion;
    /**
     * 客户端生成的唯一事务id（时间戳+计数器+deviceId+resourceType生成的md5）
     */
    @SerializedName("ctid")
    private String clientTransId;


    /**
     * 会话开始时间
     */
    @SerializedName("ss")
    private long sessionStart;
    /**
     * 会话持续时间
     */
    @SerializedName("st")
    private int sessionTime;
    
    /**
     * 系统名
     */
    @SerializedName("os")
    private String os;
    /**
     * 系统版本
     */
    @SerializedName("osv")
    private String osVersion;

    /**
     * 系统语言
     */
    @SerializedName("osl")
    private String osLanguage;

    /**
     * 网络类别
     */
    @SerializedName("nt")
    private String networkType;

    /**
     * 事件id
     */
    @SerializedName("eid")
    private String eventId;

    /**
     * 事件类型 0--计数型事件 1-- 时间段指标事件
     */
    @SerializedName("et")
    private int eventType;
    /**
     * 事件值
     */
    @SerializedName("ev")
    private long eventValue;

    /**
     * 事件参数
     */
    @SerializedName("ep")
    private String eventPara;

    /**
     * 课程id
     */
    @SerializedName("luid")
    private String lessonUid;
    /**
     * 房间id
     */
    @SerializedName("rid")
    private String roomId;

    /**
     * 房间会话id
     */
    @SerializedName("rooms")
    private String roomSessionID;

    /**
     * 频道名称
     */
    @SerializedName("chn")
    private String channelName;
    /**
     * MediaUid
     */
    @SerializedName("muid")
    private String mediaUid;

    /**
     * 页面id
     */
    @SerializedName("pid")
    private String pageId;
    /**
     * 页面名称
     */
    @SerializedName("pn")
    private String pageName;

    /**
     * 来源页面id
     */
    @SerializedName("rpid")
    private String referPageId;

    /**
     * 来源页面名称
     */
    @SerializedName("rpn")
    private String referPageName;

    /**
     * 页面访问时间
     */
    @SerializedName("dur")
    private long pageTime;

    /**
     * 页面参数
     */
    @SerializedName("p_param")
    private String pageParam;

    /**
     * 异常级别
     */
    @SerializedName("lv")
    private String level;

    /**
     * 异常消息
     */
    @SerializedName("msg")
    private String message;
    /**
     * 异常代码
     */
    @SerializedName("code")
    private String code;
    /**
     * 开始时间
     */
    @SerializedName("stime")
    private long startTime;
    /**
     * 执行时间
     */
    @SerializedName("exect")
    private long execTime;
    /**
     * 是否发生异常
     */
    @SerializedName("ex")
    private boolean exception;
    /**
     * 请求id
     */
    @SerializedName("ivkid")
    private String invokeId;
    /**
     * 协议
     */
    @SerializedName("ptl")
    private String protocol;
    /**
     * 请求参数
     */
    @SerializedName("query")
    private String query;

    /**
     * 接口请求模型
     */
    @SerializedName("reqm")
    private String requestModel;

    /**
     * 接口响应模型
     */
    @SerializedName("resm")
    private String responseModel;


    // Builds a new event from the current global state. @Ignore keeps Room from choosing this
    // constructor, so it is only for creating events, not for loading them. The order matters:
    // deviceId, resourceType, timeStamp and counter must all be set before clientTransId is
    // derived on the last line. trackType is the only value taken from the caller; every other
    // field set here comes from shared state.
    @Ignore
    public TrackEventQuick(int trackType) {
        // appId comes from the config singleton. userId, appVersion and the later map reads use
        // fixed keys of the shared commonArgs map, so their values are whatever was put there
        // before this event was built.
        appId = ZMTrackerConfig.getInstance().trackAppId();
        userId = ZMTrackerConst.commonArgs.get("user_id");
        appVersion = ZMTrackerConst.commonArgs.get("app_version");

        deviceId = ZMTrackerConst.commonArgs.get("$device_id");
        // TextUtils.isEmpty is true for both null and a zero-length string, so a missing or blank
        // "$device_id" entry falls back to the id that reGetAndroidID returns. deviceId must be
        // settled here because it is one of the clientTransId inputs.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = ZMTrackerConst.getInstance().reGetAndroidID();
        }
        channelId = ZMTrackerConst.commonArgs.get("channelId");
        role = ZMTrackerConst.commonArgs.get("role");

        // The session id is read when the event is built, so the event keeps that session even if
        // the session changes before upload.
        sessionId = TrackAction.getSessionId();
        // trackVersion and resourceType are fixed for every event built here. Because resourceType
        // is always "android" on this path, only timeStamp, counter and deviceId can tell these
        // events apart in the unique index.
        trackVersion = "1.3.7";
        resourceType = "android";
        // nameSpace is only assigned when the key exists, so without it the field keeps its
        // default of null; callers may still overwrite it through setNameSpace.
        if (ZMTrackerConst.commonArgs.containsKey("name_space")) {
            nameSpace = ZMTrackerConst.commonArgs.get("name_space");
        }
        this.trackType = trackType;
        // timeStamp and syncTime are both taken from ServerTimestampManager at build time.
        // timeStamp is part of the unique index and an input to clientTransId, while syncTime is
        // only stored and sent.
        timeStamp = ServerTimestampManager.getInstance().getClientTime();
        syncTime = ServerTimestampManager.getInstance().getSyncTime();
        // A fresh counter value is taken from TrackAction on every construction. It is what
        // separates two events built with the same timeStamp on the same device, so it must be
        // read once per event and never reused.
        counter = TrackAction.addAndGetSessionEventIdx();

        // networkType reflects the connection when the event is built, not when it is later sent.
        networkType = NetworkHelper.networkType();
        // trackId is the same fixed string for every event built here; any other value has to come
        // through setTrackId after construction.
        trackId = "TRK12345678900";

        // Only deviceName, model and systemVersion are filled from Build here. deviceManufacturer,
        // deviceModel, os, osVersion, osLanguage and the screen size stay unset unless a caller
        // uses their setters.
        deviceName = Build.BRAND;
        model = Build.MODEL;
        systemVersion = Build.VERSION.RELEASE;

        // 自动埋点参数
        pageId = TrackAction.currentPageId();
        // pageId and pageUUID are copied from TrackAction's current page, so the event records the
        // page that was current when it was built.
        pageUUID = TrackAction.currentPageUUID();

        // This is derived last because it needs all four unique-index values. For example, events
        // with the same timeStamp and deviceId but counters 7 and 8 get different hashes. Later
        // setter calls do not update the hash, so changing any of its four inputs afterwards
        // leaves clientTransId describing the old values.
        clientTransId = MD5Util.encrypt(timeStamp, counter, deviceId, resourceType);
    }

    // Leaves every field at its Java default (null, 0 or false). Room and Gson use this
    // constructor and then fill the fields from the stored row or the JSON.
    public TrackEventQuick() {
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNameSpace() {
        return nameSpace;
    }

    public void setNameSpace(String nameSpace) {
        this.nameSpace = nameSpace;
    }

    public String getDeviceId() {
        return deviceId;
    }

    // Changing deviceId after construction alters a unique-index column but does not recompute
    // clientTransId.
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public String getDeviceManufacturer() {
        return deviceManufacturer;
    }

    public void setDeviceManufacturer(String deviceManufacturer) {
        this.deviceManufacturer = deviceManufacturer;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    // id is a boxed Long so it can be null before insertion; with autoGenerate, Room treats that
    // null as unset and assigns the next key.
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getTrackType() {
        return trackType;
    }

    public void setTrackType(int trackType) {
        this.trackType = trackType;
    }

    public String getTrackId() {
        return trackId;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getTrackVersion() {
        return trackVersion;
    }

    public void setTrackVersion(String trackVersion) {
        this.trackVersion = trackVersion;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getResourceType() {
        return resourceType;
    }

    // Like setDeviceId, this alters a unique-index column and a clientTransId input without
    // refreshing the hash.
    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getExpand() {
        return expand;
    }

    public void setExpand(String expand) {
        this.expand = expand;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    // Like setCounter, setDeviceId and setResourceType, this changes a unique-index column and
    // leaves clientTransId unchanged.
    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public long getSyncTime() {
        return syncTime;
    }

    public void setSyncTime(long syncTime) {
        this.syncTime = syncTime;
    }

    public int getCounter() {
        return counter;
    }

    public void setCounter(int counter) {
        this.counter = counter;
    }

    public String getPageUUID() {
        return pageUUID;
    }

    public void setPageUUID(String pageUUID) {
        this.pageUUID = pageUUID;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public long getSessionStart() {
        return sessionStart;
    }

    public void setSessionStart(long sessionStart) {
        this.sessionStart = sessionStart;
    }

    public int getSessionTime() {
        return sessionTime;
    }

    public void setSessionTime(int sessionTime) {
        this.sessionTime = sessionTime;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getOsLanguage() {
        return osLanguage;
    }

    public void setOsLanguage(String osLanguage) {
        this.osLanguage = osLanguage;
    }

    public String getNetworkType() {
        return networkType;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public long getEventValue() {
        return eventValue;
    }

    public void setEventValue(long eventValue) {
        this.eventValue = eventValue;
    }

    public String getEventPara() {
        return eventPara;
    }

    public void setEventPara(String eventPara) {
        this.eventPara = eventPara;
    }

    public String getLessonUid() {
        return lessonUid;
    }

    public void setLessonUid(String lessonUid) {
        this.lessonUid = lessonUid;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomSessionID() {
        return roomSessionID;
    }

    public void setRoomSessionID(String roomSessionID) {
        this.roomSessionID = roomSessionID;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getMediaUid() {
        return mediaUid;
    }

    public void setMediaUid(String mediaUid) {
        this.mediaUid = mediaUid;
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getReferPageId() {
        return referPageId;
    }

    public void setReferPageId(String referPageId) {
        this.referPageId = referPageId;
    }

    public String getReferPageName() {
        return referPageName;
    }

    public void setReferPageName(String referPageName) {
        this.referPageName = referPageName;
    }

    public long getPageTime() {
        return pageTime;
    }

    public void setPageTime(long pageTime) {
        this.pageTime = pageTime;
    }

    public String getPageParam() {
        return pageParam;
    }

    public void setPageParam(String pageParam) {
        this.pageParam = pageParam;
    }

    // The boolean getter uses the is prefix, which Room accepts for boolean properties. Gson reads
    // the field itself, so the JSON key stays "ex".
    public boolean isException() {
        return exception;
    }

    public void setException(boolean exception) {
        this.exception = exception;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }


    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getExecTime() {
        return execTime;
    }

    public void setExecTime(long execTime) {
        this.execTime = execTime;
    }

    public String getInvokeId() {
        return invokeId;
    }

    public void setInvokeId(String invokeId) {
        this.invokeId = invokeId;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public String getRequestModel() {
        return requestModel;
    }

    public void setRequestModel(String requestModel) {
        this.requestModel = requestModel;
    }

    public String getResponseModel() {
        return responseModel;
    }

    public void setResponseModel(String responseModel) {
        this.responseModel = responseModel;
    }


    public String getClientTransId() {
        return clientTransId;
    }

    public void setClientTransId(String clientTransId) {
        this.clientTransId = clientTransId;
    }

    // Lists most fields for logging, with string values in single quotes and unset references
    // printed as null. It only reads fields and has no side effects.
    @Override
    public String toString() {
        return "TrackEventQuick{" +
                "id=" + id +
                ", nameSpace='" + nameSpace + '\'' +
                ", userId='" + userId + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", appId='" + appId + '\'' +
                ", sessionId='" + sessionId + '\'' +
                ", trackType=" + trackType +
                ", trackId='" + trackId + '\'' +
                ", channelId='" + channelId + '\'' +
                ", tag='" + tag + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", trackVersion='" + trackVersion + '\'' +
                ", sdkVersion='" + sdkVersion + '\'' +
                ", resourceType='" + resourceType + '\'' +
                ", role='" + role + '\'' +
                ", expand='" + expand + '\'' +
                ", timeStamp=" + timeStamp +
                ", syncTime=" + syncTime +
                ", counter=" + counter +
                ", pageUUID='" + pageUUID + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", model='" + model + '\'' +
                ", systemVersion='" + systemVersion + '\'' +
                ", roomSessionID='" + roomSessionID + '\'' +
                ", clientTransId='" + clientTransId + '\'' +
                ", sessionStart=" + sessionStart +
                ", sessionTime=" + sessionTime +
                ", os='" + os + '\'' +
                ", osVersion='" + osVersion + '\'' +
                ", osLanguage='" + osLanguage + '\'' +
                ", screenWidth=" + screenWidth +
                ", screenHeight=" + screenHeight +
                ", deviceManufacturer='" + deviceManufacturer + '\'' +
                ", deviceModel='" + deviceModel + '\'' +
                ", networkType='" + networkType + '\'' +
                ", eventId='" + eventId + '\'' +
                ", eventType=" + eventType +
                ", eventValue=" + eventValue +
                ", eventPara='" + eventPara + '\'' +
                ", lessonUid='" + lessonUid + '\'' +
                ", roomId='" + roomId + '\'' +
                ", channelName='" + channelName + '\'' +
                ", mediaUid='" + mediaUid + '\'' +
                ", pageId='" + pageId + '\'' +
                ", pageName='" + pageName + '\'' +
                ", referPageId='" + referPageId + '\'' +
                ", referPageName='" + referPageName + '\'' +
                ", pageTime=" + pageTime +
                ", pageParam='" + pageParam + '\'' +
                ", level='" + level + '\'' +
                ", message='" + message + '\'' +
                ", code='" + code + '\'' +
                ", startTime=" + startTime +
                ", execTime=" + execTime +
                ", exception=" + exception +
                ", invokeId='" + invokeId + '\'' +
                ", protocol='" + protocol + '\'' +
                ", query='" + query + '\'' +
                ", requestModel='" + requestModel + '\'' +
                ", responseModel='" + responseModel + '\'' +
                '}';
    }

    // Short log form with just the three values that identify a stored event: the row id,
    // clientTransId and counter.
    public String mark() {
        return "mark, TrackEventQuick{" +
                "id=" + id +
                ", clientTransId='" + clientTransId + '\'' +
                ", counter=" + counter + '\''
                + '}';
    }
}

/*
 * Defines one analytics record that acts as a Room table row, a Gson payload keyed by the short
 * names in each SerializedName, and a debug string. New events come from the trackType
 * constructor. It copies shared values from ZMTrackerConst.commonArgs and ZMTrackerConfig, reads
 * the clocks, network type and current page, and last derives clientTransId from four of those
 * values. Room rebuilds stored rows through the no-arg constructor and the setters instead. The
 * four values behind clientTransId are the same four columns the unique index covers, and the
 * session, click, page and action fields keep Java defaults unless a caller sets them.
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

/**
 * The unique index spans timeStamp, counter, deviceId and resourceType. SQLite rejects a second
 * row with the same four values as a constraint violation unless the insert chooses another
 * conflict strategy. The index refers to these values by column name, which the ColumnInfo
 * annotations below fix.
 */
@Entity(indices = {@Index(value = {"timeStamp", "counter", "deviceId", "resourceType"}, unique = true)})
public class TrackEvent {

    // Each SerializedName sets the JSON key Gson writes and reads for the field. The Java field
    // name and the Room column name stay as they are.
    @SerializedName("aid")
    private String appId;
    @SerializedName("appv")
    private String appVersion;
    @SerializedName("cid")
    private String channelId;
    // The explicit column name keeps the index reference valid even if the Java field is later
    // renamed.
    @SerializedName("csrc")
    @ColumnInfo(name = "resourceType")
    private String resourceType;
    @SerializedName("did")
    @ColumnInfo(name = "deviceId")
    private String deviceId;
    @SerializedName("ns")
    private String nameSpace;
    @SerializedName("role")
    private String role;
    @SerializedName("tid")
    private String trackId;
    @SerializedName("tt")
    private int trackType;
    @SerializedName("tv")
    private String trackVersion;
    @SerializedName("sdkv")
    private String sdkVersion;
    @SerializedName("uid")
    private String userId;
    @SerializedName("sid")
    private String sessionId;
    // Filled from ServerTimestampManager.getClientTime() when the event is built, and used both by
    // the unique index and as an input to clientTransId.
    @SerializedName("time")
    @ColumnInfo(name = "timeStamp")
    private long timeStamp;
    // Read from the same manager right after timeStamp but through getSyncTime. It is not part of
    // the index or of clientTransId.
    @SerializedName("sytime")
    private long syncTime;
    @SerializedName("expand")
    private String expand;
    @SerializedName("puid")
    private String pageUUID;
    @SerializedName("tag")
    private String tag;
    // A boxed Long, so a freshly built event has null here. Room treats a null autoGenerate key as
    // unset and lets SQLite assign the row id on insert.
    @PrimaryKey(autoGenerate = true)
    private Long id;
    @SerializedName("device")
    private String deviceName;
    @SerializedName("mdl")
    private String model;
    @SerializedName("sysv")
    private String systemVersion;

    @SerializedName("rooms")
    private String roomSessionID;   // 直播间课程进入直播间的sessionId

    // Computed only in the trackType constructor. The setters for timeStamp, counter, deviceId and
    // resourceType do not recompute it, so code that changes those afterward must set this too if
    // both are to agree.
    @SerializedName("ctid")
    private String clientTransId;   // 唯一性id
    // Filled from TrackAction.addAndGetSessionEventIdx() when the event is built. Paired with
    // timeStamp, it lets two events from one device that share a timeStamp still differ in the
    // unique index.
    @SerializedName("counter")
    @ColumnInfo(name = "counter")
    private int counter;            // 唯一性id


    /*
     * 网络相关
     * */
    @SerializedName("nt")
    private String networkType;

    /*
     * region sdk  上报质量相关
     **/
    @SerializedName("ss")
    private long sessionStart;
    @SerializedName("st")
    private int sessionTime;
    @SerializedName("os")
    private String os;
    @SerializedName("osv")
    private String osVersion;
    @SerializedName("osl")
    private String osLanguage;
    @SerializedName("sw")
    private int screenWidth;
    @SerializedName("sh")
    private int screenHeight;
    @SerializedName("dmf")
    private String deviceManufacturer;
    @SerializedName("dm")
    private String deviceModel;


    /*
     *  点击事件相关
     */
    @SerializedName("eid")
    private String eventId;
    @SerializedName("et")
    private int eventType;
    @SerializedName("ev")
    private long eventValue;
    @SerializedName("ep")
    private String eventPara;


    /*
     * region 其它
     * */

    @SerializedName("luid")
    private String lessonUid;
    @SerializedName("rid")
    private String roomId;
    @SerializedName("chn")
    private String channelName;
    @SerializedName("muid")
    private String mediaUid;


    /*
     * region page
     * */

    @SerializedName("pid")
    private String pageId;
    @SerializedName("pn")
    private String pageName;
    @SerializedName("rpid")
    private String referPageId;
    @SerializedName("rpn")
    private String referPageName;
    @SerializedName("dur")
    private long pageTime;
    @SerializedName("p_param")
    private String pageParam;


    /*
     * region action
     * */


    @SerializedName("lv")
    private String level;
    @SerializedName("msg")
    private String message;
    @SerializedName("code")
    private String code;
    @SerializedName("stime")
    private long startTime;
    @SerializedName("exect")
    private long execTime;
    @SerializedName("ex")
    private boolean exception;
    @SerializedName("ivkid")
    private String invokeId;
    @SerializedName("ptl")
    private String protocol;
    @SerializedName("query")
    private String query;
    @SerializedName("reqm")
    private String requestModel;
    @SerializedName("resm")
    private String responseModel;

    // Room calls this constructor and then fills the columns through the setters, so it assigns
    // nothing itself.
    public TrackEvent() {
    }  // 数据库自用的构造函数

    // @Ignore hides this constructor from Room, so Room only considers the no-arg one. It is the
    // only constructor that fills fields, so events recorded by the tracker must be built through
    // it.
    @Ignore  // 统计自用的构造函数
    public TrackEvent(int trackType) {
        // Shared values are copied once at creation, so later changes to commonArgs leave an event
        // that is already built unchanged.
        this.appId = ZMTrackerConfig.getInstance().trackAppId();
        this.userId = ZMTrackerConst.commonArgs.get("user_id");
        this.appVersion = ZMTrackerConst.commonArgs.get("app_version");
        this.deviceId = ZMTrackerConst.commonArgs.get("$device_id");
        // TextUtils.isEmpty is true for both null and an empty string, so a missing or blank
        // device id falls back to reGetAndroidID(). The id must be settled here because it feeds
        // clientTransId at the end.
        if (TextUtils.isEmpty(this.deviceId)) {
            this.deviceId = ZMTrackerConst.getInstance().reGetAndroidID();
        }
        this.channelId = ZMTrackerConst.commonArgs.get("channelId");
        this.role = ZMTrackerConst.commonArgs.get("role");
        this.sessionId = TrackAction.getSessionId();
        this.trackVersion = "1.3.7";
        // resourceType is a constant for every event built here, so among these events the unique
        // index in effect separates rows by timeStamp, counter and deviceId.
        this.resourceType = "android";

        // The containsKey guard leaves nameSpace null when the key is absent. A key that is
        // present with a null value still assigns null.
        if (ZMTrackerConst.commonArgs.containsKey("name_space")) {
            this.nameSpace = ZMTrackerConst.commonArgs.get("name_space");
        }

        this.trackType = trackType;
        // Both clock readings are taken before the counter is drawn and before clientTransId is
        // derived below.
        this.timeStamp = ServerTimestampManager.getInstance().getClientTime();
        this.syncTime = ServerTimestampManager.getInstance().getSyncTime();
        // Each call to this constructor calls addAndGetSessionEventIdx once. Building an event has
        // that side effect on the session's index even if the event is never stored.
        this.counter = TrackAction.addAndGetSessionEventIdx();
        this.networkType = NetworkHelper.networkType();

        this.trackId = "TRK12345678900";
        // Build.BRAND, MODEL and VERSION.RELEASE fill deviceName, model and systemVersion. The
        // separate deviceManufacturer and deviceModel fields are left for callers to set.
        this.deviceName = Build.BRAND;
        this.model = Build.MODEL;
        this.systemVersion = Build.VERSION.RELEASE;

        // Page context is captured at creation, so the event records the page that was current
        // when it was built, not when it is stored or sent.
        this.pageId = TrackAction.currentPageId();
        this.pageUUID = TrackAction.currentPageUUID();

        // Must stay last because it reads timeStamp, counter, deviceId and resourceType as
        // assigned above. For example, timeStamp 1000, counter 3 and deviceId "d1" pass (1000, 3,
        // "d1", "android"), the same tuple the unique index checks.
        this.clientTransId = MD5Util.encrypt(timeStamp, counter, deviceId, resourceType);

    }

    // Short identity string for logs holding only id, clientTransId and counter. The id prints as
    // null for an event built by the trackType constructor until something calls setId.
    public String mark() {
        return "mark, TrackEvent{" +
                "id=" + this.id +
                ", clientTransId='" + this.clientTransId + '\'' +
                ", counter=" + this.counter +
                "'}";
    }


    //GET
    public String getAppId() {
        return appId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getCode() {
        return code;
    }

    public int getCounter() {
        return counter;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceManufacturer() {
        return deviceManufacturer;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getEventId() {
        return eventId;
    }

    public String getEventPara() {
        return eventPara;
    }

    public int getEventType() {
        return eventType;
    }

    public long getEventValue() {
        return eventValue;
    }

    public long getExecTime() {
        return execTime;
    }

    public String getExpand() {
        return expand;
    }

    // Null for a freshly built event. Room fills it through setId when it reads a stored row.
    public Long getId() {
        return id;
    }

    public String getInvokeId() {
        return invokeId;
    }

    public String getLessonUid() {
        return lessonUid;
    }

    public String getLevel() {
        return level;
    }

    public String getMediaUid() {
        return mediaUid;
    }

    public String getMessage() {
        return message;
    }

    public String getModel() {
        return model;
    }

    public String getNameSpace() {
        return nameSpace;
    }

    public String getNetworkType() {
        return networkType;
    }

    public String getOs() {
        return os;
    }

    public String getOsLanguage() {
        return osLanguage;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getPageId() {
        return pageId;
    }

    public String getPageName() {
        return pageName;
    }

    public String getPageParam() {
        return pageParam;
    }

    public long getPageTime() {
        return pageTime;
    }

    public String getPageUUID() {
        return pageUUID;
    }

    public String getProtocol() {
        return protocol;
    }

    public String getQuery() {
        return query;
    }

    public String getReferPageId() {
        return referPageId;
    }

    public String getReferPageName() {
        return referPageName;
    }

    public String getRequestModel() {
        return requestModel;
    }

    public String getResourceType() {
        return resourceType;
    }

    public String getResponseModel() {
        return responseModel;
    }

    public String getRole() {
        return role;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomSessionID() {
        return roomSessionID;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getSessionId() {
        return sessionId;
    }

    public long getSessionStart() {
        return sessionStart;
    }

    public int getSessionTime() {
        return sessionTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getSyncTime() {
        return syncTime;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public String getTag() {
        return tag;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public String getTrackId() {
        return trackId;
    }

    public int getTrackType() {
        return trackType;
    }

    public String getTrackVersion() {
        return trackVersion;
    }

    public String getUserId() {
        return userId;
    }

    public String getClientTransId() {
        return clientTransId;
    }

    // Named isException, which both Room and JavaBeans conventions accept as the getter for a
    // boolean field.
    public boolean isException() {
        return exception;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setClientTransId(String clientTransId) {
        this.clientTransId = clientTransId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    // Used by Room when loading rows. It leaves clientTransId untouched.
    public void setCounter(int counter) {
        this.counter = counter;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceManufacturer(String deviceManufacturer) {
        this.deviceManufacturer = deviceManufacturer;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setEventPara(String eventPara) {
        this.eventPara = eventPara;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setEventValue(long eventValue) {
        this.eventValue = eventValue;
    }

    public void setException(boolean exception) {
        this.exception = exception;
    }

    public void setExecTime(long execTime) {
        this.execTime = execTime;
    }

    public void setExpand(String expand) {
        this.expand = expand;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setInvokeId(String invokeId) {
        this.invokeId = invokeId;
    }

    public void setLessonUid(String lessonUid) {
        this.lessonUid = lessonUid;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setMediaUid(String mediaUid) {
        this.mediaUid = mediaUid;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setNameSpace(String nameSpace) {
        this.nameSpace = nameSpace;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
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

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setPageParam(String pageParam) {
        this.pageParam = pageParam;
    }

    public void setPageTime(long pageTime) {
        this.pageTime = pageTime;
    }

    public void setPageUUID(String pageUUID) {
        this.pageUUID = pageUUID;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setReferPageId(String referPageId) {
        this.referPageId = referPageId;
    }

    public void setReferPageName(String referPageName) {
        this.referPageName = referPageName;
    }

    public void setRequestModel(String requestModel) {
        this.requestModel = requestModel;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public void setResponseModel(String responseModel) {
        this.responseModel = responseModel;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRoomSessionID(String roomSessionID) {
        this.roomSessionID = roomSessionID;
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

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSessionStart(long sessionStart) {
        this.sessionStart = sessionStart;
    }

    public void setSessionTime(int sessionTime) {
        this.sessionTime = sessionTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setSyncTime(long syncTime) {
        this.syncTime = syncTime;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    // Like setCounter, this changes an index column without recomputing clientTransId.
    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public void setTrackType(int trackType) {
        this.trackType = trackType;
    }

    public void setTrackVersion(String trackVersion) {
        this.trackVersion = trackVersion;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    // Writes the fields in a fixed order, with string values quoted and numbers bare. String
    // concatenation turns a null string into the text null, so a null field reads 'null' while an
    // empty one reads ''.
    @Override
    public String toString() {
        return "TrackEvent{" +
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
}

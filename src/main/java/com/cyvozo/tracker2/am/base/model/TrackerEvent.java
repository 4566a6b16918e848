/*
 * Plain data holder for one tracked event. It carries identity values (row id, user, device, app,
 * session), the event itself, the current and referring page, timing, and device, OS, screen and
 * network details. Each field has a getter and a setter with no checks or side effects. Apart from
 * the row id and the integer tracker type, every value is a String. An object is either built
 * empty and filled through setters or built in one step with the positional all-fields
 * constructor.
 */
package com.cyvozo.tracker2.am.base.model;

/** One tracked event as stored in the TRACKER_EVENT table and sent as JSON. */
public class TrackerEvent {

    /**
     * Boxed Long, so it can be null; the no-arg constructor leaves it null, unlike trackerType.
     */
    private Long id;
    private String libVersion;
    /**
     * The only primitive field: it defaults to 0 when never set and can never be null.
     */
    private int trackerType;
    private String userId;
    private String deviceId;
    private String appId;
    private String sessionId;
    /**
     * Times are kept as text; the class neither parses nor formats them, so whatever format the
     * caller writes is what is kept.
     */
    private String eventTimeStart;
    private String eventId;
    private String eventType;
    private String eventValue;
    private String eventPara;
    private String platform;
    private String channelId;
    private String timeStart;
    private String timeEnd;
    private String os;
    private String osVersion;
    private String osLanguage;
    /**
     * Width and height are held as text, not numbers, and nothing ties one to the other.
     */
    private String screenWidth;
    private String screenHeight;
    private String networkType;
    private String networkIP;
    private String appVersion;
    private String deviceManufacturer;
    private String deviceModel;
    private String screenName;
    private String pageId;
    private String pageName;
    private String referPageId;
    private String referPageName;
    /**
     * Text like the time fields; no unit or range is checked here.
     */
    private String duration;
    private String content;
    private String linkUrl;
    private String expand;
    private String sdkVersion;

    /**
     * Leaves every reference field null and trackerType 0; values then come from the setters.
     */
    public TrackerEvent() {
    }

    /**
     * All arguments are positional and nearly all are Strings, so two swapped values still
     * compile. Call sites must follow the field order exactly, from id through sdkVersion.
     */
    public TrackerEvent(Long id, String libVersion, int trackerType, String userId, String deviceId, String appId, String sessionId, String eventTimeStart, String eventId, String eventType, String eventValue, String eventPara, String platform, String channelId, String timeStart, String timeEnd, String os, String osVersion, String osLanguage, String screenWidth, String screenHeight, String networkType, String networkIP, String appVersion, String deviceManufacturer, String deviceModel, String screenName, String pageId, String pageName, String referPageId, String referPageName, String duration, String content, String linkUrl, String expand, String sdkVersion) {
        this.id = id;
        this.libVersion = libVersion;
        this.trackerType = trackerType;
        this.userId = userId;
        this.deviceId = deviceId;
        this.appId = appId;
        this.sessionId = sessionId;
        this.eventTimeStart = eventTimeStart;
        this.eventId = eventId;
        this.eventType = eventType;
        this.eventValue = eventValue;
        this.eventPara = eventPara;
        this.platform = platform;
        this.channelId = channelId;
        this.timeStart = timeStart;
        this.timeEnd = timeEnd;
        this.os = os;
        this.osVersion = osVersion;
        this.osLanguage = osLanguage;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.networkType = networkType;
        this.networkIP = networkIP;
        this.appVersion = appVersion;
        this.deviceManufacturer = deviceManufacturer;
        this.deviceModel = deviceModel;
        this.screenName = screenName;
        this.pageId = pageId;
        this.pageName = pageName;
        this.referPageId = referPageId;
        this.referPageName = referPageName;
        this.duration = duration;
        this.content = content;
        this.linkUrl = linkUrl;
        this.expand = expand;
        this.sdkVersion = sdkVersion;
    }

    public Long getId() {
        return id;
    }

    /**
     * No setter validates: null, empty or duplicate values are stored exactly as given.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getLibVersion() {
        return libVersion;
    }

    public void setLibVersion(String libVersion) {
        this.libVersion = libVersion;
    }

    public int getTrackerType() {
        return trackerType;
    }

    public void setTrackerType(int trackerType) {
        this.trackerType = trackerType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getEventTimeStart() {
        return eventTimeStart;
    }

    public void setEventTimeStart(String eventTimeStart) {
        this.eventTimeStart = eventTimeStart;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getEventValue() {
        return eventValue;
    }

    public void setEventValue(String eventValue) {
        this.eventValue = eventValue;
    }

    public String getEventPara() {
        return eventPara;
    }

    public void setEventPara(String eventPara) {
        this.eventPara = eventPara;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getTimeStart() {
        return timeStart;
    }

    public void setTimeStart(String timeStart) {
        this.timeStart = timeStart;
    }

    public String getTimeEnd() {
        return timeEnd;
    }

    public void setTimeEnd(String timeEnd) {
        this.timeEnd = timeEnd;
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

    public String getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(String screenWidth) {
        this.screenWidth = screenWidth;
    }

    public String getScreenHeight() {
        return screenHeight;
    }

    public void setScreenHeight(String screenHeight) {
        this.screenHeight = screenHeight;
    }

    public String getNetworkType() {
        return networkType;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public String getNetworkIP() {
        return networkIP;
    }

    public void setNetworkIP(String networkIP) {
        this.networkIP = networkIP;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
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

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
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

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getExpand() {
        return expand;
    }

    public void setExpand(String expand) {
        this.expand = expand;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }
}

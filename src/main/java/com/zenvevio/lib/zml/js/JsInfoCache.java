/*
 * Process-wide singleton holding the same five strings as JsAppInfoBean, each starting as an empty
 * string rather than null. Callers either replace all five at once with update, or change one at a
 * time through setters that return the instance so calls can be chained. The fields are plain,
 * non-volatile members shared by every caller.
 */
package com.zenvevio.lib.zml.js;

/**
 * js通信用户信息缓存
 */

public class JsInfoCache {
    // 用户id
    private String userId = "";
    // app应用名称
    private String appId = "";
    // session
    private String sessionId = "";
    // 设备id
    private String deviceId = "";
    // app版本号
    private String appVersion = "";

    // 未知值
    public static final String unknownValue = "UNKNOWN";

    /**
     * The holder class is loaded, and the instance created, only on the first getInstance call;
     * class initialization makes that creation happen once.
     */
    private static class SingletonHolder{
        private static final JsInfoCache instance = new JsInfoCache();
    }

    public static JsInfoCache getInstance(){
        return SingletonHolder.instance;
    }

    public String getAppId() {
        return appId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getUserId() {
        return userId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    private JsInfoCache(){

    }

    /**
     * The argument order (appId, sessionId, userId, deviceId, appVersion) differs from the field
     * order, and nulls are stored as given, replacing the empty-string defaults.
     */
    public void update(String appId,String sessionId,String userId,String deviceId,String appVersion){
        this.appId = appId;
        this.sessionId = sessionId;
        this.userId = userId;
        this.deviceId = deviceId;
        this.appVersion = appVersion;
    }

    public JsInfoCache setSessionId(String sessionId) {
        this.sessionId = sessionId;
        return SingletonHolder.instance;
    }

    public JsInfoCache setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return SingletonHolder.instance;
    }

    public JsInfoCache setUserId(String userId) {
        this.userId = userId;
        return SingletonHolder.instance;
    }

    public JsInfoCache setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return SingletonHolder.instance;
    }

    public JsInfoCache setAppId(String appId) {
        this.appId = appId;
        return SingletonHolder.instance;
    }


}

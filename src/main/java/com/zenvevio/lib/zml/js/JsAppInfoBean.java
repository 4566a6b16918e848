/*
 * Parcelable holder of five app and session strings (app id, app version, user id, device id,
 * session id) that can be passed between Android components and rendered as a JSON-style string.
 * Fields start null and are filled through setters or from a parcel. CREATOR rebuilds an instance
 * by calling the protected parcel constructor, which delegates to readFromParcel.
 */
package com.zenvevio.lib.zml.js;

import android.os.Parcel;
import android.os.Parcelable;

public class JsAppInfoBean implements Parcelable{

    private String appId;
    private String appVersion;
    private String userId;
    private String deviceId;
    private String sessionId;

    public String getAppId() {
        return appId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getUserId() {
        return userId;
    }

    public static final Creator<JsAppInfoBean> CREATOR = new Creator<JsAppInfoBean>() {
        @Override
        public JsAppInfoBean createFromParcel(Parcel in) {
            return new JsAppInfoBean(in);
        }

        @Override
        public JsAppInfoBean[] newArray(int size) {
            return new JsAppInfoBean[size];
        }
    };


    @Override
    public String toString() {
        // Values are inserted without escaping, and a null field prints as the text null, so an
        // unset appId gives "appId":"null"; the key order here differs from the parcel order.
        String appInfo = String.format("{\"appId\":\"%s\",\"appVersion\":\"%s\",\"deviceId\":\"%s\",\"sessionId\":\"%s\", \"userId\":\"%s\"}",
                appId, appVersion, deviceId,sessionId,userId);
        return appInfo;

    }


    public JsAppInfoBean(){

    }

    public int describeContents() {
        return 0;
    }

    /**
     * The write order userId, deviceId, sessionId, appId, appVersion must match readFromParcel
     * exactly, since a parcel holds no field names.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userId);
        dest.writeString(this.deviceId);
        dest.writeString(this.sessionId);
        dest.writeString(this.appId);
        dest.writeString(this.appVersion);
    }

    protected JsAppInfoBean(Parcel in) {
        readFromParcel(in);
    }


    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void readFromParcel(Parcel source){
        this.userId = source.readString();
        this.deviceId = source.readString();
        this.sessionId = source.readString();
        this.appId = source.readString();
        this.appVersion = source.readString();

    }
}

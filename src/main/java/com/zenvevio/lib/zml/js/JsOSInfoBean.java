/*
 * Parcelable holder of the OS name, version and language, the screen width and height, and the
 * device manufacturer and model, which can cross Android component boundaries and be rendered as a
 * JSON-style string. The two screen sizes are ints that stay 0 until set, and the five strings
 * stay null. CREATOR builds instances through the protected parcel constructor, which reuses
 * readFromParcel.
 */
package com.zenvevio.lib.zml.js;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

public class JsOSInfoBean implements Parcelable {

    private String os;
    private String osVersion;
    private String osLanguage;
    private int screenWidth;
    private int screenHeight;
    private String deviceManufacturer;
    private String deviceModel;

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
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

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public static final Creator<JsOSInfoBean> CREATOR = new Creator<JsOSInfoBean>() {
        @Override
        public JsOSInfoBean createFromParcel(Parcel in) {
            return new JsOSInfoBean(in);
        }

        @Override
        public JsOSInfoBean[] newArray(int size) {
            return new JsOSInfoBean[size];
        }
    };


    @Override
    public String toString() {
        // Screen sizes go in unquoted through %d, while strings are quoted without escaping; an
        // unset instance gives "os":"null" and "screenWidth":0.
        String osInfo = String.format("{\"os\":\"%s\",\"osVersion\":\"%s\",\"osLanguage\":\"%s\",\"screenWidth\":%d," +
                        "\"screenHeight\":%d,\"deviceManufacturer\":\"%s\",\"deviceModel\":\"%s\"}",
                os, osVersion, osLanguage, screenWidth, screenHeight,deviceManufacturer,deviceModel);
        // Every toString call writes the built string to the error log under tag TAG, so string
        // concatenation and debugger display also log it.
        Log.e("TAG",osInfo);
        return osInfo;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The mixed write order (three strings, two ints, then two strings) must match readFromParcel
     * field for field, since reading an int where a string was written misaligns every later
     * field.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.os);
        dest.writeString(this.osVersion);
        dest.writeString(this.osLanguage);
        dest.writeInt(this.screenWidth);
        dest.writeInt(this.screenHeight);
        dest.writeString(this.deviceManufacturer);
        dest.writeString(this.deviceModel);
    }

    public JsOSInfoBean() {
    }

    protected JsOSInfoBean(Parcel in) {
        readFromParcel(in);
    }

    public String getDeviceManufacturer() {
        return deviceManufacturer;
    }

    public String getDeviceModel() {
        return deviceModel;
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

    public void setDeviceManufacturer(String deviceManufacturer) {
        this.deviceManufacturer = deviceManufacturer;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void readFromParcel(Parcel source) {
        this.os = source.readString();
        this.osVersion = source.readString();
        this.osLanguage = source.readString();
        this.screenWidth = source.readInt();
        this.screenHeight = source.readInt();
        this.deviceManufacturer = source.readString();
        this.deviceModel = source.readString();
    }


}

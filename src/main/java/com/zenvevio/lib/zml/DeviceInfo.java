/*
 * Static helpers that read the locale, build fields and the secure settings ID, and combine
 * manufacturer, model and OS release into one device string.
 */
package com.zenvevio.lib.zml;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.Locale;

/**
 * 设备信息，工具类
 */
public class DeviceInfo {

    /**
     * 获取当前设备语言
     */
    public static String getLanguage2() {
        String lang;
        try {
            lang = Locale.getDefault().getLanguage();
        } catch (Exception e) {
            e.printStackTrace();
            // If reading the default locale throws, the literal UNKNOWN is returned instead, after
            // the stack trace is printed.
            lang = "UNKNOWN";
        }
        return lang;
    }

    /**
     * 获取当前设备制造商
     */
    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * 获取当前设备型号
     */
    public static String getModel() {
        String model = Build.MODEL;
        // trim, then the regex \\s* strips every whitespace run, so "Pixel 7 Pro" becomes
        // "Pixel7Pro"; a null model gives an empty string, not null.
        return model != null ? model.trim().replaceAll("\\s*", "") : "";
    }

    /**
     * 获取当前设备操作系统
     */
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取手机唯一标识
     */
    public static String getDeviceId(Context context) {
        String deviceId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // When ANDROID_ID comes back null or empty, Build.SERIAL is returned instead.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = Build.SERIAL;
        }
        return deviceId;
    }

    /**
     * 获取当前设备信息
     */
    public static String getDeviceInfo() {
        // There is no space before the version, e.g. Google, Pixel7 and release 14 give "Google
        // Pixel7 Android14".
        return getManufacturer() + " " + getModel() + " Android" + getOsVersion();
    }
}

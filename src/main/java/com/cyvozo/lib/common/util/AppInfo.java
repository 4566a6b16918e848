/*
 * Reads the app's own package record from the PackageManager and turns missing data into defaults
 * instead of exceptions: "" or 0 for versions, "" for meta-data. The version getters share
 * packageInfo, getAppVersion forwards to getVersionName, and getChannel builds on getMetaData.
 */
package com.cyvozo.lib.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Facts about the installed app: version, channel and manifest meta-data.
 */
public class AppInfo {

    /**
     * Returns null when the package manager cannot find this app's own name; each caller maps that
     * null to its own default.
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        // A missing record and a record without a versionName both give "".
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getAppVersion(Context context) {
        return getVersionName(context);
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // 0 stands for a package record that could not be read.
        return info == null ? 0 : info.versionCode;
    }

    /**
     * A manifest meta-data value as text ("" when absent).
     */
    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle data = info.metaData;
            // Any value type is accepted and turned into text, so an integer meta-data entry 5
            // comes back as "5". Missing meta-data and a missing key both end as "".
            Object value = data == null ? null : data.get(key);
            return value == null ? "" : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The distribution channel, from the UMENG_CHANNEL meta-data.
     */
    public static String getChannel(Context context) {
        return getMetaData(context, "UMENG_CHANNEL");
    }
}

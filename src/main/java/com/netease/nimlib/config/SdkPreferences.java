/*
 * Reads and writes SDK settings in one private SharedPreferences file per app key, named from a
 * fixed prefix plus SdkContext.getAppKey(). Links for three environments, their default links, a
 * nosdl value and the auto-login flag each get a small getter and setter. Absent strings read as
 * null, and writes go through apply. The device id returned by getDeviceId is not read from this
 * file; it comes from DeviceIdentifier.
 */
package com.netease.nimlib.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.netease.nimlib.SdkContext;
import com.netease.nimlib.log.NimLog.Logger;

/**
 * ************************************************
 * SDK变化参数的持久化存储
 * ************************************************
 */

public final class SdkPreferences {

    private static final String PREFERENCE_PREFIX = "NIMSDK_Config_";

    private static final String KEY_DID = "k_s_did";    // 设备ID
    private static final String KEY_LINK = "k_link";    //自定义的正式环境link
    private static final String KEY_LINK_PRE = "k_link_pre";    //自定义的预发布环境link
    private static final String KEY_LINK_TEST = "k_link_test";  //自定义的测试环境link
    private static final String KEY_DEFAULT_LINK_DEFAULT = "k_default_link";
    private static final String KEY_DEFAULT_LINK_DEFAULT_PRE = "k_default_link_pre";
    private static final String KEY_DEFAULT_LINK_DEFAULT_TEST = "k_default_link_test";
    private static final String KEY_NOSDL = "k_nosdl";
    private static final String KEY_SHOULD_AUTO_LOGIN = "k_should_auto_login";


    /**
     * Unlike getDid, which reads the stored KEY_DID value, this asks DeviceIdentifier on every
     * call and logs the id it gets.
     */
    public static String getDeviceId(){
        String did = DeviceIdentifier.getDeviceId();
        Logger.logger.log("deviceId = "+ did);
        return did;
    }

    static boolean isAutoLogin() {
        // Defaults to true when the flag was never written, so auto-login stays on until
        // setShouldAutoLogin(false) is saved.
        return getPreferences().getBoolean(KEY_SHOULD_AUTO_LOGIN, true);
    }

    static void setShouldAutoLogin(boolean should) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(KEY_SHOULD_AUTO_LOGIN, should);
        // apply updates the in-memory values at once and writes to disk in the background,
        // reporting no failure to the caller.
        editor.apply();
    }

    public static String getNosdl(){
        return getString2(KEY_NOSDL);
    }

    public static String getDid() {
        return getString2(KEY_DID);
    }

    public static String getLink() {
        return getString2(KEY_LINK);
    }

    public static String getLinkPre() {
        return getString2(KEY_LINK_PRE);
    }

    public static String getLinkTest() {
        return getString2(KEY_LINK_TEST);
    }

    public static void setLink(String link) {
        putString(KEY_LINK, link);
    }

    public static void setLinkPre(String link) {
        putString(KEY_LINK_PRE, link);
    }

    public static void setLinkTest(String link) {
        putString(KEY_LINK_TEST, link);
    }

    public static void setDefaultLink(String link) {
        putString(KEY_DEFAULT_LINK_DEFAULT, link);
    }

    public static void setDefaultLinkPre(String link) {
        putString(KEY_DEFAULT_LINK_DEFAULT_PRE, link);
    }

    public static void setDefaultLinkTest(String link) {
        putString(KEY_DEFAULT_LINK_DEFAULT_TEST, link);
    }

    public static String getDefaultLink() {
        return getString2(KEY_DEFAULT_LINK_DEFAULT);
    }

    public static String getDefaultLinkPre() {
        return getString2(KEY_DEFAULT_LINK_DEFAULT_PRE);
    }

    public static String getDefaultLinkTest() {
        return getString2(KEY_DEFAULT_LINK_DEFAULT_TEST);
    }

    public static void setNosdl(String nosdl) {
        putString(KEY_NOSDL, nosdl);
    }

    private static String getString2(String key) {
        // The null default lets callers tell a key that was never set from one that was stored.
        return getPreferences().getString(key, null);
    }

    private static void putString(String key, String value) {
        // Each write opens its own editor for a single key; per SharedPreferences.Editor, passing
        // a null value removes the key.
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(key, value);
        editor.apply();
    }

    private static SharedPreferences getPreferences() {
        // The file is looked up on every call, so a different app key switches to a different
        // file. SdkContext must already hold a context before any method here is used.
        return SdkContext.getContext().getSharedPreferences(PREFERENCE_PREFIX + SdkContext.getAppKey(),
                Context.MODE_PRIVATE);
    }
}

// Stand-in for the Umeng common/analytics SDK (com.umeng.umsdk:common:9.3.8 is served but does not load on a
// JVM: VerifyError in UMConfigure); an analytics host that is absent here, events go to the log only.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {
    public enum EScenarioType {
        E_UM_NORMAL
    }

    public static void setScenarioType(Context context, EScenarioType type) {
    }

    public static void openActivityDurationTrack(boolean track) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onEvent(Context context, String eventId) {
        log(eventId, null);
    }

    public static void onEvent(Context context, String eventId, String label) {
        log(eventId, label);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        log(eventId, attributes);
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> attributes, int value) {
        log(eventId, attributes + " " + value);
    }

    private static void log(String eventId, Object detail) {
        Log.d("MobclickAgent", eventId + " " + detail);
    }
}

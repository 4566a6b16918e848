package com.cyvozo.tracker2.am.base;

import java.util.HashMap;

/**
 * Static entry points that forward to the singleton. The protected ZMTracker methods are reachable
 * because this class is in the same package.
 */
public class ZMTrackerAPI {

    /**
     * 用户ID
     *
     * @param userId UserId
     */
    public static void userId(String userId) {
        ZMTracker.getInstance().userId(userId);
    }

    /**
     * 获取SDK版本号
     * @return String
     */
    public static String getSDKVersion() {
        // appInfo stores this value as "$sdk", and buildEventFromArgs writes it into each event.
        return "3.0.2";
    }


    public static void track(String keys) {
        // A click event with an empty parameter string.
        ZMTracker.getInstance().track(keys);
    }

    /**
     * page
     *
     * @param class_name String
     */
    public static void trackView(String class_name) {
        // Records a device event (tracker type 1) named after the class, not a page event.
        ZMTracker.getInstance().trackDevice(class_name);
    }

    /**
     * 带参的点击事件事件
     *
     * @param key   key
     * @param pair  pair
     */
    public static void track(String key, HashMap<String, String> pair) {
        ZMTracker.getInstance().track(key, pair);
    }

    /**
     * 带时间的点击事件
     *
     * @param key       key
     * @param param     带的信息
     * @param timeModel 时间
     */
    public static void track(String key, HashMap<String, String> param, Long timeModel) {
        ZMTracker.getInstance().track(key, param, timeModel);
    }

    /**
     * 带时间的点击事件
     *
     * @param key       key
     * @param timeModel 时间
     */
    public static void track(String key, Long timeModel) {
        ZMTracker.getInstance().track(key, timeModel);
    }


    /**
     * 获取debugMode
     *
     * @return {@link ZMTracker.DebugMode}
     */
    public static ZMTracker.DebugMode getDebugMode() {
        return ZMTracker.getInstance().getDebugMode();
    }

}

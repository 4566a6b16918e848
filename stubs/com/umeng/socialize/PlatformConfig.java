// Stand-in for the Umeng share SDK (com.umeng.socialize, not served): a share host that is absent here.
package com.umeng.socialize;

/** Keeps the platform keys; nothing here talks to the platforms. */
public class PlatformConfig {
    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    }
}

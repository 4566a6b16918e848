/*
 * Answers questions about the SDK's runtime setup: which server environment EnvConfig has
 * selected, and whether the SDK options set a custom server or enable a flag. Missing options
 * count as false.
 */
package com.netease.nimlib.env;

import android.text.TextUtils;

import com.netease.nimlib.SdkContext;

public final class EnvironmentChecker {
    public static boolean isTest() {
        return EnvConfig.currentEnv == ServerEnv.TEST;
    }

    public static boolean isPreRelease() {
        return EnvConfig.currentEnv == ServerEnv.PRE_REL;
    }

    public static boolean hasCustomServer() {
        // A null or empty customServer counts as no custom server.
        return SdkContext.getOptions() != null && !TextUtils.isEmpty(SdkContext.getOptions().customServer);
    }

    public static boolean isFlagEnabled() {
        return SdkContext.getOptions() != null && SdkContext.getOptions().flagEnabled;
    }

    /**
     * Each environment pairs a short tag with a server address, a configuration URL and a probe
     * URL.
     */
    enum ServerEnv {
        TEST("t", "203.0.113.10:2000", "https://test.service.example/lbs/conf.jsp", "https://test.service.example/1.gif"), PRE_REL("p", "prerel.service.example:8080", "https://test.service.example/lbsrc/conf.jsp", "https://test.service.example/1.gif"), REL("r", "link.service.example:8080", "https://lbs.service.example/lbs/conf.jsp",
                "https://dr.service.example/1.gif");

        String tag;
        String serverAddress;
        String confUrl; // 服务器配置
        String probeUrl;

        ServerEnv(String tag, String serverAddress, String confUrl, String probeUrl) {
            this.tag = tag;
            this.serverAddress = serverAddress;
            this.confUrl = confUrl;
            this.probeUrl = probeUrl;
        }
    }
}

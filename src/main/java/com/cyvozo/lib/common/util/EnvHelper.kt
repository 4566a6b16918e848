/*
 * Works out which build environment the app runs in. getBuildEnv maps the build type string onto
 * BuildEnv, with DEBUG for unknown strings, and the is*Env checks compare against it. getEnv
 * returns RELEASE when the build is release, and otherwise lets a non-empty ApiEndpoints.envName
 * decide. isDebuggable reads the manifest debuggable flag and does not depend on the build env.
 */
package com.cyvozo.lib.common.util

import android.content.pm.ApplicationInfo
import android.text.TextUtils
import com.cyvozo.lib.common.app.App
import com.cyvozo.lib.common.constants.ApiEndpoints

object EnvHelper {

    /**
     * 是否是调试环境
     */
    @JvmStatic
    fun isDebugEnv(): Boolean {
        return getBuildEnv().equals(BuildEnv.DEBUG)
    }

    /**
     * app是否可调试
     */
    @JvmStatic
    fun isDebuggable(): Boolean {
        return (App.getInstance().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    }

    /**
     * 是否是开发环境
     */
    @JvmStatic
    fun isDevEnv(): Boolean {
        return getBuildEnv().equals(BuildEnv.DEV)
    }

    /**
     * 是否是线上环境
     */
    @JvmStatic
    fun isReleaseEnv(): Boolean {
        return getBuildEnv().equals(BuildEnv.RELEASE)
    }

    /**
     * 是否是uat环境
     */
    @JvmStatic
    fun isUatEnv(): Boolean {
        return getBuildEnv().equals(BuildEnv.UAT)
    }

    @JvmStatic
    fun getEnv(): BuildEnv {
        if (isReleaseEnv()) {
            return BuildEnv.RELEASE
        }
        // Example: "teacher_env_uat" gives UAT, any other non-empty name gives DEBUG, and an empty
        // name falls back to getBuildEnv.
        val envName = ApiEndpoints.envName
        if (!TextUtils.isEmpty(envName)) {
            when (envName) {
                "teacher_env_dev" -> return BuildEnv.DEV

                "teacher_env_uat" -> return BuildEnv.UAT

                "teacher_env_test" -> return BuildEnv.DEBUG

                "teacher_env_zenvevio" -> return BuildEnv.RELEASE

                else -> return BuildEnv.DEBUG
            }
        }
        return getBuildEnv()
    }

    @JvmStatic
    fun getBuildEnv(): BuildEnv {
        return when (getBuildType()) {
            "dev" -> BuildEnv.DEV
            "uat" -> BuildEnv.UAT
            "debug" -> BuildEnv.DEBUG
            "release" -> BuildEnv.RELEASE
            else -> BuildEnv.DEBUG
        }
    }

    /**
     * Returns the fixed string "release", so getBuildEnv yields RELEASE and isReleaseEnv is true.
     */
    @JvmStatic
    fun getBuildType(): String {
        return "release"
    }
}

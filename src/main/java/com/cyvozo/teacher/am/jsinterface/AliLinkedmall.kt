/*
 * Exposes two methods to a WebView's JavaScript. One leaves the page, and the other fetches the
 * user's info over the network, waits until the request ends and returns it as JSON. The two
 * volatile fields carry the result and the done flag from the request's callbacks to the waiting
 * caller.
 */
package com.cyvozo.teacher.am.jsinterface

import android.app.Activity
import android.webkit.JavascriptInterface
import androidx.lifecycle.LifecycleOwner
import com.google.gson.Gson
import com.cyvozo.lib.common.base.BaseMvpActivity
import com.cyvozo.lib.common.extension.logD
import com.cyvozo.lib.common.extension.logE
import com.cyvozo.teacher.am.apiservices.apiClient
import com.cyvozo.teacher.am.model.AppUserInfo
import com.cyvozo.teacher.common.util.removeOnDestroy
import io.reactivex.functions.Action
import kotlin.jvm.JvmOverloads

/**
 * The activity must also be a LifecycleOwner, because getAppUserInfo casts it to one.
 */
class AliLinkedmall(var activity: Activity) {

    @JavascriptInterface
    fun goAppIndex() {
        logD("goAppIndex")
        // 跳转到天猫之前的页面
        when(activity) {
            is BaseMvpActivity<*, *> -> (activity as BaseMvpActivity<*, *>).back2Pre()
            else -> activity.finish()
        }
    }

    @Volatile
    var appUserInfo: AppUserInfo? = null

    @Volatile
    var getAppUserInfoComplete = false

    /**
     * 获取用户登录状态等信息
     */
    @JavascriptInterface
    @JvmOverloads
    fun getAppUserInfo(envParams: Any? = null): String {
        apiClient.getUserInfo4Tmall()
                .doOnSubscribe {
                    // This reset makes the wait loop below block again on every later call.
                    getAppUserInfoComplete = false
                }
                .doFinally(Action {
                    // doFinally runs after both success and error, so the loop always ends.
                    getAppUserInfoComplete = true
                })
                .subscribe({
                    it.data?.let {
                        appUserInfo = AppUserInfo(appUserInfos = it)
                    }
                }, {
                    logE(it.toString())
                })
                .removeOnDestroy(activity as LifecycleOwner)

        // 等待请求结束
        while (!getAppUserInfoComplete) {
            Thread.yield()
        }

        // If the data is null or the request fails, the earlier appUserInfo stays, and Gson writes
        // "null" when none was ever set.
        return Gson().toJson(appUserInfo).also {
            logD("getAppUserInfo, json = $it, envParams = $envParams")
        }
    }
}

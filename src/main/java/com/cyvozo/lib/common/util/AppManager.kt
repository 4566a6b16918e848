/*
 * Keeps a list of the app's activities through an ActivityTracker that is registered as the
 * application's lifecycle callbacks, and builds exit, top-activity and foreground-listener
 * features on it. registerLifecycle has to run before activities start, or exitApp and
 * getTopActivity see nothing to act on. isAppForeground does not use the tracker and asks the
 * system ActivityManager instead.
 */
package com.cyvozo.lib.common.util

import android.app.Activity
import android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
import com.cyvozo.lib.common.app.App
import com.cyvozo.lib.common.extension.getActivityManager

object AppManager {
    private val activityTracker = ActivityTracker()

    /**
     * 关闭所有activity, 然后退出app
     */
    @JvmStatic
    fun exitApp() {
        // Finishes activities from the last index down to the first, then ends the process with
        // exit code 0.
        val appActivities = activityTracker.activities
        (appActivities.size - 1 downTo 0).forEach { index -> appActivities[index].finish() }
        System.exit(0)
    }

    /**
     * 获取栈顶的activity
     */
    @JvmStatic
    fun getTopActivity(): Activity? {
        return activityTracker.getCurrentActivity()
    }

    /**
     * 注册app的生命周期回调
     */
    @JvmStatic
    fun registerLifecycle() {
        App.getInstance().registerActivityLifecycleCallbacks(activityTracker)
    }

    /**
     * app是否前台运行
     */
    @JvmStatic
    fun isAppForeground(): Boolean {
        val activityManager = getActivityManager()
        val runningAppProcesses = activityManager.runningAppProcesses
        if (runningAppProcesses == null || runningAppProcesses.isEmpty()) {
            return false
        }
        runningAppProcesses.forEach { appProcess ->
            if (appProcess.importance == IMPORTANCE_FOREGROUND) {
                // Only the first process with foreground importance decides the result: true if it
                // is this package, otherwise false.
                return appProcess.processName == App.getInstance().packageName
            }
        }
        return false
    }

    /**
     * 将前台运行监听绑定到指定的组件生命周期
     */
    fun bindListener(lifecycleSource: Any, foregroundListener: ForegroundListener) {
        activityTracker.registerListener(lifecycleSource, foregroundListener)
    }

    /**
     * 解绑
     */
    fun unbindListener(lifecycleSource: Any) {
        activityTracker.unregisterListener(lifecycleSource)
    }
}

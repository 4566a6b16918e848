package com.cyvozo.lib.common.app

import android.app.Application
import android.os.Handler
import android.os.SystemClock
import com.cyvozo.lib.common.devtools.DevMenu
import com.cyvozo.lib.common.util.AppManager
import com.cyvozo.lib.common.util.EnvHelper

open class App : Application() {
    companion object {

        /**
         * 对外获取唯一Application
         */
        @JvmStatic
        @get:JvmName("instanceRef")
        lateinit var instance: Application
            private set

        // Java and Kotlin callers use getInstance(); the property getter is renamed so both exist.
        @JvmStatic
        fun getInstance(): Application = instance

        /**
         * Handler() binds to the looper of the thread that first touches this companion. Here that
         * is onCreate on the main thread.
         */
        private val mainHandler = Handler()

        @JvmStatic
        @JvmOverloads
        fun postDelayed(delay: Long = 0, r: () -> Unit) {
            // The lambda is the token, so removeCallbacks finds it although each call wraps it in a new Runnable.
            mainHandler.postAtTime(r, r, SystemClock.uptimeMillis() + delay)
        }

        @JvmStatic
        fun removeCallbacks(r: () -> Unit) {
            mainHandler.removeCallbacksAndMessages(r)
        }

        @JvmStatic
        fun clearCallbacks() {
            // A null token removes every pending callback and message on this handler.
            mainHandler.removeCallbacksAndMessages(null)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Set first, so AppManager and DevMenu can already use it.
        instance = this
        AppManager.registerLifecycle()
        // The dev menu is enabled only when the environment is neither release nor UAT.
        DevMenu.init(!EnvHelper.isReleaseEnv() && !EnvHelper.isUatEnv(), instance)
    }
}

/*
 * Gives the seven Application.ActivityLifecycleCallbacks methods empty bodies. A subclass
 * registered with an Application then overrides only the lifecycle events it cares about, and
 * every other event is ignored.
 */
package com.cyvozo.teacher.common.util

import android.app.Activity
import android.app.Application
import android.os.Bundle

abstract class ActivityLifecycleAdapter : Application.ActivityLifecycleCallbacks {
    override fun onActivityPaused(activity: Activity?) {

    }

    override fun onActivityStarted(activity: Activity?) {

    }

    override fun onActivityDestroyed(activity: Activity?) {

    }

    override fun onActivitySaveInstanceState(activity: Activity?, outState: Bundle?) {

    }

    override fun onActivityStopped(activity: Activity?) {

    }

    override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {

    }

    override fun onActivityResumed(activity: Activity?) {

    }
}

/*
 * Tracks live activities in order of most recent use and detects moves between foreground and
 * background, as Application lifecycle callbacks. Created, started and resumed activities move to
 * the tail of activities, so getCurrentActivity returns the last one touched; destroyed ones are
 * removed. startedCount counts starts minus stops; when it reaches zero or below, listeners get
 * onBackground, and the next resume gives onForeground. A stop caused by a configuration change
 * goes to configChangeCount instead, and the matching start is absorbed there.
 */
package com.cyvozo.lib.common.util

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.HashMap
import java.util.LinkedList

internal class ActivityTracker : Application.ActivityLifecycleCallbacks {
    private var startedCount = 0
    private var configChangeCount = 0
    private var inBackground = false
    val activities = LinkedList<Activity>()
    private val listeners = HashMap<Any, ForegroundListener>()

    fun getCurrentActivity(): Activity? = activities.lastOrNull()

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        trackActivity(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        trackActivity(activity)
        if (inBackground) {
            inBackground = false
            notifyListeners(true);
        }
    }

    override fun onActivityStarted(activity: Activity) {
        // While in background the activity is not moved here; onActivityResumed tracks it.
        if (!inBackground) {
            trackActivity(activity)
        }
        // A configuration-change stop pushed this below zero; the recreated activity's start pays
        // it back, e.g. -1 becomes 0, leaving startedCount as it was.
        if (configChangeCount < 0) {
            configChangeCount++;
            return
        }
        startedCount++;
    }
    override fun onActivityStopped(activity: Activity) {
        if (activity.isChangingConfigurations()) {
            configChangeCount--;
            return
        }
        startedCount--;
        // E.g. with one started activity, its stop takes 1 to 0 and onBackground fires.
        if (startedCount <= 0) {
            inBackground = true;
            notifyListeners(false);
        }
    }

    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle?) {}

    /**
     * Moves an existing entry to the tail or appends a new one, so each activity appears once.
     */
    private fun trackActivity(activity: Activity) {
        if (activities.contains(activity)) {
            if (activities.last != activity) {
                activities.remove(activity);
                activities.addLast(activity);
            }
        } else {
            activities.addLast(activity);
        }
    }

    /**
     * Keyed by top; registering again with the same key replaces the earlier listener.
     */
    fun registerListener(top: Any, listener: ForegroundListener) {
        listeners.put(top, listener);
    }

    fun unregisterListener(top: Any) {
        listeners.remove(top);
    }

    private fun notifyListeners(fg: Boolean) {
        if (listeners.isEmpty()) return
        listeners.values.forEach {
            if (fg) {
                it.onForeground()
            } else {
                it.onBackground()
            }
        }
    }
}

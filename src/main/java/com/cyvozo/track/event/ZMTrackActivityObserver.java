/*
 * Passes an activity's lifecycle on to page tracking. Start and stop go to AppBackgroundManager on
 * every call. Resume and pause record a page enter or exit through PageObserver only when
 * isAutoTrack is set and the activity hosts no fragments. The fragment manager is captured on
 * resume, so pause can only report an exit after a resume has run on an AppCompatActivity.
 */
package com.cyvozo.track.event;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * Activity 生命周期记录
 */
public class ZMTrackActivityObserver extends PageObserver implements LifecycleObserver {

    private Activity activity;
    /**
     * Stays null until the first resume of an AppCompatActivity, so other activities never report
     * an enter or exit.
     */
    private FragmentManager mFragmentManager = null;

    public ZMTrackActivityObserver(Activity activity) {
        this(activity, "", "");
    }

    public ZMTrackActivityObserver(Activity activity, String pageName) {
        this(activity, pageName, "");
    }

    public ZMTrackActivityObserver(Activity activity, String pageName, String nameSpace) {
        this.activity = activity;
        this.pageName = pageName;
        this.nameSpace = nameSpace;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onActivityStart() {
        AppBackgroundManager.getInstance().onActivityStarted(activity.getLocalClassName());
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onActivityStop() {
        AppBackgroundManager.getInstance().onActivityStopped();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onActivityPause() {
        if (isAutoTrack) {
            if (mFragmentManager != null && mFragmentManager.getFragments().isEmpty()) {
                autoTrackPageExit();
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onActivityResume() {
        if (isAutoTrack) {
            if (activity instanceof AppCompatActivity) {
                mFragmentManager = ((AppCompatActivity) activity).getSupportFragmentManager();
                if (mFragmentManager.getFragments().isEmpty()) {
                    autoTrackPageEnter(activity.getComponentName().getClassName());
                }
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void clear() {
        // Dropping the reference on destroy lets the activity be garbage-collected.
        activity = null;
    }

}

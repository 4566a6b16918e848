/*
 * Ties an Activity's lifecycle to ZMTracker. Each resume starts a page and each pause ends and
 * records it. A started-activity count shared by all observers marks the move to the foreground,
 * which starts a new session, and the move to the background, which records a device event for
 * this activity.
 */
package com.cyvozo.tracker2.am.base;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.cyvozo.tracker2.am.base.helper.ZMTrackerLog;
import com.cyvozo.tracker2.am.base.model.ZMTrackerPage;

/**
 * Activity
 */
public class ZMTrackerActivityObserver implements LifecycleObserver {
    private Activity activity;
    private String pageId;
    private String pageName;
    private String linkUrl;

    private ZMTrackerPage page;

    /**
     * This is static, so it counts started activities across every observer. Going from 0 to 1
     * marks the foreground edge and going from 1 to 0 marks the background edge.
     */
    private static int activityStartCount = 0;

    public ZMTrackerActivityObserver(Activity activity) {
        this(activity, "");
    }

    public ZMTrackerActivityObserver(Activity activity, String pageName) {
        this.activity = activity;
        // The page id is the activity class name relative to the app package, for example
        // ui.MainActivity.
        this.pageId = activity.getLocalClassName();
        this.pageName = pageName;
    }

    public void setLinkUrl(String linkUrl) {
        // Read only at the next ON_RESUME, so it has to be set before the activity resumes to
        // reach the page.
        this.linkUrl = linkUrl;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onActivityPause() {
        // ON_PAUSE comes before ON_STOP, so the page event is recorded before any background
        // device event.
        ZMTracker.getInstance().pageEnd(page);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onActivityStop() {
        activityStartCount--;
        if (activityStartCount == 0) {
            ZMTrackerLog.d("ZMTracker to back");
            ZMTracker.getInstance().trackDevice(pageId);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onActivityResume() {
        // A fresh page object on each resume, so every pause and resume pair counts as its own
        // visit with its own start time.
        page = new ZMTrackerPage();
        page.id = this.pageId;
        page.name = this.pageName;
        page.linkUrl = this.linkUrl;
        page.createAt = System.currentTimeMillis();
        ZMTracker.getInstance().pageStart(page);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onActivityStart() {
        // ON_START runs before ON_RESUME, so the new session exists before its first page starts.
        activityStartCount++;
        if (activityStartCount == 1) {
            ZMTrackerLog.d("ZMTracker to front");
            this.updateSessionId();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void clear() {
        this.activity = null;
    }

    private void updateSessionId() {
        ZMTracker.getInstance().updateSessionId();
    }
}

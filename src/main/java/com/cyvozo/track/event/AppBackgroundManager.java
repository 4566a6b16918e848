/*
 * A process-wide singleton counts started activities and reports only the transitions to one
 * listener. Its synchronized methods serialize updates to the count across threads.
 */
package com.cyvozo.track.event;

/** Counts started activities: 0 to 1 is the app coming to the foreground, 1 to 0 going to the background. */
public class AppBackgroundManager {

    public interface IAppStateChangeListener {
        void onAppStateChanged(boolean isForeground);
    }

    private static final AppBackgroundManager sInstance = new AppBackgroundManager();
    private int mStartedCount = 0;
    private IAppStateChangeListener mListener;

    public static AppBackgroundManager getInstance() {
        return sInstance;
    }

    public void setAppStateListener(IAppStateChangeListener listener) {
        mListener = listener;
    }

    public synchronized void onActivityStarted(String activityName) {
        ZLog.d(ZMTrackerConst.TAG, "onActivityStarted: " + activityName);
        // Only the first start reports, e.g. A starts (count 1, foreground reported), B starts
        // (count 2, nothing); with no listener set the count still moves.
        if (++mStartedCount == 1 && mListener != null) {
            mListener.onAppStateChanged(true);
        }
    }

    public synchronized void onActivityStopped() {
        // A stop with no matching start leaves the count at 0, so it never goes negative and the
        // next start still reports foreground.
        if (mStartedCount > 0 && --mStartedCount == 0 && mListener != null) {
            mListener.onAppStateChanged(false);
        }
    }
}

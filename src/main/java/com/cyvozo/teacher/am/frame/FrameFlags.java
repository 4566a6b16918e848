/*
 * Holds two process-wide boolean flags, whether a refresh is needed and whether a guide should
 * show, in one lazily created shared instance.
 */
package com.cyvozo.teacher.am.frame;

public class FrameFlags {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile FrameFlags sInstance;
    private boolean mNeedRefresh;
    private boolean mShowGuide;

    private FrameFlags() {

    }

    public static FrameFlags getInstance() {
        if (sInstance == null) {
            synchronized (FrameFlags.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (sInstance == null) {
                    sInstance = new FrameFlags();
                }
            }
        }
        return sInstance;
    }

    public boolean getNeedRefresh() {
        return mNeedRefresh;
    }

    public boolean getShowGuide() {
        return mShowGuide;
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.mNeedRefresh = needRefresh;
    }

    public void setShowGuide(boolean mShowGuide) {
        this.mShowGuide = mShowGuide;
    }
}

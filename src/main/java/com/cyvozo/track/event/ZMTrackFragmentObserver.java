/*
 * Turns a fragment's resume, pause, hidden and user-visible-hint callbacks into PageObserver's
 * auto-track enter and exit calls; the fragment must forward these four callbacks. The mEntered
 * flag makes each visible stretch give one enter, named by the fragment's class name, and one
 * exit.
 */
package com.cyvozo.track.event;

import androidx.fragment.app.Fragment;

/** Fragment page tracking: a page is entered when the fragment becomes visible and left when it stops being so. */
public class ZMTrackFragmentObserver extends PageObserver {

    private final Fragment fragment;
    private boolean mEntered = false;

    public ZMTrackFragmentObserver(Fragment fragment) {
        this.fragment = fragment;
    }

    public void onResume() {
        update(true);
    }

    public void onPause() {
        update(false);
    }

    public void onHiddenChanged(boolean hidden) {
        update(!hidden && fragment.isResumed());
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        update(isVisibleToUser && fragment.isResumed());
    }

    private void update(boolean visible) {
        // Visible also requires not hidden and a true user-visible hint, e.g. a resumed but hidden
        // fragment stays exited.
        visible = visible && !fragment.isHidden() && fragment.getUserVisibleHint();
        // Repeated callbacks with no change do nothing, so no second enter or unmatched exit is
        // sent; with auto tracking off mEntered is not updated.
        if (!isAutoTrack || visible == mEntered) {
            return;
        }
        mEntered = visible;
        if (visible) {
            autoTrackPageEnter(fragment.getClass().getName());
        } else {
            autoTrackPageExit();
        }
    }
}

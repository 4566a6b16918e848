/*
 * Base for the player callbacks: it holds the listener only weakly, so registering a callback does
 * not keep the view alive.
 */
package com.cyvozo.teacher.am.video_square.video_detail.view

import java.lang.ref.WeakReference

internal abstract class PlayerViewRef(iAliVideoPlayerView: AliVideoPlayerListener) {
    private val viewRef: WeakReference<AliVideoPlayerListener> =
        WeakReference(iAliVideoPlayerView)

    protected fun getViewRef(): WeakReference<AliVideoPlayerListener> {
        return viewRef
    }
}

/*
 * Reports each player state change to the listener as an auto-play flag. The flag is true only for
 * the started state.
 */
package com.cyvozo.teacher.am.video_square.video_detail.view

import com.aliyun.player.IPlayer
import com.cyvozo.lib.common.extension.debug

/**
 * 播放器状态监听
 */
internal class PlayerStateListener(iAliVideoPlayerView: AliVideoPlayerListener) :
    PlayerViewRef(iAliVideoPlayerView),
    IPlayer.OnStateChangedListener {
    override fun onStateChanged(newState: Int) {
        debug(this, false, "onStateChanged, newState = $newState")
        // Any other state, such as paused or stopped, reports false.
        getViewRef().get()?.onAutoPlayStart(newState == IPlayer.started)
    }
}

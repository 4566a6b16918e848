/*
 * Forwards the player's prepared event to the weakly held listener, and logs it even when the
 * listener is gone.
 */
package com.cyvozo.teacher.am.video_square.video_detail.view

import com.aliyun.player.IPlayer
import com.cyvozo.lib.common.extension.debug

internal class PlayerPreparedListener(iAliVideoPlayerView: AliVideoPlayerListener) : PlayerViewRef(iAliVideoPlayerView),
    IPlayer.OnPreparedListener {
    override fun onPrepared() {
        debug(this, false, "onPrepared")
        getViewRef().get()?.onPrepared()
    }
}

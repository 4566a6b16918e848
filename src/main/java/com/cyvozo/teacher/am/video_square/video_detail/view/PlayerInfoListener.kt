/*
 * Translates the player's info events into AliVideoPlayerListener calls. It handles only auto-play
 * start, current position and buffered position. It drops every event once the weakly held
 * listener has been collected. All other info codes are logged and ignored.
 */
package com.cyvozo.teacher.am.video_square.video_detail.view

import com.aliyun.player.IPlayer
import com.aliyun.player.bean.InfoBean
import com.aliyun.player.bean.InfoCode
import com.cyvozo.lib.common.extension.debug

internal class PlayerInfoListener(iAliVideoPlayerView: AliVideoPlayerListener) : PlayerViewRef(iAliVideoPlayerView),
    IPlayer.OnInfoListener {

    override fun onInfo(infoBean: InfoBean) {
        debug(this, false, "onInfo, code = ${infoBean.code}")
        // Returns nothing when the listener has been garbage collected, so events after that point
        // are silently lost.
        getViewRef().get()?.let {
            when (infoBean.code) {

                InfoCode.AutoPlayStart -> it.onAutoPlayStart(true)
                //当前位置
                InfoCode.CurrentPosition -> {
                    // extraValue is a Long, and toInt keeps only its low 32 bits.
                    it.onCurrentPosition(infoBean.extraValue.toInt())
                }
                //缓存位置
                InfoCode.BufferedPosition -> {
                    //播放器缓存进度
                    it.onBufferedPosition(infoBean.extraValue.toInt())
                }
            }
        }
    }
}

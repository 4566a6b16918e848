package com.cyvozo.teacher.am.video_square.video_detail.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.aliyun.player.source.VidAuth

/**
 * Player view of the children's video detail. The Aliyun engine behind it is an outside host that
 * is not in the build, so the view keeps the source and the play state the page gives it.
 */
class AliVideoPlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    var isAutoPlay = false
    var isLoop = false
    var dataSource: VidAuth? = null
    var isPlaying = false
        private set

    /**
     * Loads dataSource; playback starts at once only with autoplay on.
     */
    fun prepare() {
        isPlaying = isAutoPlay && dataSource != null
    }

    fun pause() {
        isPlaying = false
    }

    fun resume() {
        isPlaying = dataSource != null
    }

    fun release() {
        isPlaying = false
        dataSource = null
    }
}

/*
 * Callback contract through which player listeners forward preparation, auto-play start, playback
 * position and buffered position to the view.
 */
package com.cyvozo.teacher.am.video_square.video_detail.view

interface AliVideoPlayerListener {
    /**
     * 视频准备监听
     */
    fun onPrepared()

    /**
     * 自动播放启动
     */
    fun onAutoPlayStart(isAutoPlayStart: Boolean)

    /**
     * 当前位置
     */
    fun onCurrentPosition(position: Int)

    /**
     * 缓冲位置
     */
    fun onBufferedPosition(position: Int)
}

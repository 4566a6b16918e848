/*
 * Lets a list host log tracking when a video detail opens.
 */
package com.cyvozo.teacher.am.video_square.teacher.view

/**
 * description: 跳转视频详情时的埋点回调
 */
interface CommentRefreshListener {
    fun toVideoDetailEvent()
}

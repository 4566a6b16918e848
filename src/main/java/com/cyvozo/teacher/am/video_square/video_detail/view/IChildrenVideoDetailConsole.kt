package com.cyvozo.teacher.am.video_square.video_detail.view

import com.cyvozo.lib.common.base.stateful.StatefulV

/**
 * 视频详情的控制台
 */
interface IChildrenVideoDetailConsole : StatefulV {
    /**
     * 切换评论面板
     */
    fun switchCommentPanel(isNeedShow: Boolean)
}

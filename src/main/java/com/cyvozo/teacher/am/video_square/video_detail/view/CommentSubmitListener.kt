package com.cyvozo.teacher.am.video_square.video_detail.view

interface CommentSubmitListener {
    /**
     * content may be null, and isRecommend mirrors the checkbox.
     */
    fun submitComment(content: String?, isRecommend: Boolean)
}

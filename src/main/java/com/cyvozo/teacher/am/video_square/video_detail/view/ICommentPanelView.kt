package com.cyvozo.teacher.am.video_square.video_detail.view

/**
 * Host of the comment panel: receives the submitted comment.
 */
interface ICommentPanelView : CommentSubmitListener

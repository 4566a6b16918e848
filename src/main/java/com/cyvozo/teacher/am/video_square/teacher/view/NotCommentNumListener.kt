package com.cyvozo.teacher.am.video_square.teacher.view

/**
 * Receives the count of videos still to comment on.
 */
typealias NotCommentNumListener = IZmChildTeacher

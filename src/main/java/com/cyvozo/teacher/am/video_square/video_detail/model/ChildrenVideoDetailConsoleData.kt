package com.cyvozo.teacher.am.video_square.video_detail.model

/** The console under a child's video: who made it, the teacher's comment, likes and sharing. */
class ChildrenVideoDetailConsoleData(
    var name: String,
    var grade: String,
    var teacherInfo: String,
    var title: String,
    var teacherComment: String?,
    var commentAllow: Boolean,
    var liked: Boolean,
    var likeCount: Int,
    var commentCount: Int,
    var commented: Boolean,
    var videoContent: String,
    var coverImg: String,
    var shareUrl: String
)

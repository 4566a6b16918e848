package com.cyvozo.teacher.am.video_square.video_detail.model

/** The console under a child's video: who made it, the teacher's comment, likes and sharing. */
class ChildrenVideoDetailConsoleData(
    var stuName: String,
    var grade: String,
    var stuInfo: String,
    var lessonContent: String,
    var teacherComment: String?,
    var commentAllow: Boolean,
    var liked: Boolean,
    var likeCount: Int,
    var commentCount: Int,
    var commented: Boolean,
    var videoId: String,
    var coverImg: String,
    var shareUrl: String
)

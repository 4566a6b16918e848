package com.cyvozo.teacher.am.video_square.teacher.view

/**
 * Host of [ZmChildTeacherMyStudentVideoHolder].
 */
interface IZmChildTeacherMyStudentVideoHolder : CommentRefreshListener

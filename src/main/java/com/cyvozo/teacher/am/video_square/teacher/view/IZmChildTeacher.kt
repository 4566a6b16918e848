/*
 * Receives a count of videos awaiting comment, which may be null.
 */
package com.cyvozo.teacher.am.video_square.teacher.view

/**
 * description: 老师待点评数更新回调
 */
interface IZmChildTeacher {

    fun updateNotCommentNum(number: Int?)

}

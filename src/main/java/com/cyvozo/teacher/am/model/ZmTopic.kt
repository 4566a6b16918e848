/*
 * List item for one topic: author details, content, a picture list with the image's width and
 * height, and reply and view counts. Besides these data fields it holds a Spannable and an
 * isEllipsized flag, which start as null and false.
 */
package com.cyvozo.teacher.am.model

import com.cyvozo.lib.common.adapter.HolderData
import android.text.Spannable
import java.io.Serializable

class ZmTopic : Serializable, HolderData {
    var id: Int? = null
    var authorName: String? = null
    var content: String? = null
    var firstCourse: String? = null
    var gender: Int? = null
    var headImg: String? = null
    var imageHeight: Int? = null
    var imageWidth: Int? = null
    var isEllipsized: Boolean = false
    var pictureList: List<String>? = null
    var replyCount: Int? = null
    var school: String? = null
    var spannable: Spannable? = null
    var teaTaughtStuGrade: String? = null
    var viewCount: Int? = null
}

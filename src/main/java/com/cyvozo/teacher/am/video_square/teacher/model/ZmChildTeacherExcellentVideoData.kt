/*
 * An adapter row for one excellent video, with read-only aliases over its constructor fields for
 * the view that binds it.
 */
package com.cyvozo.teacher.am.video_square.teacher.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class ZmChildTeacherExcellentVideoData(
    var id: String = "",
    var coverImg: String = "",
    var title: String = "",
    var name: String = "",
    var stuName: String = "",
    var gradeStr: String = "",
    var nameAndGrade: String = "",
    var likeCount: Int = 0,
    var likeCountStr: String = "",
    var coverRatio: String = ""
) : Serializable, HolderData {
    val cover: String get() = coverImg
    val detail: String get() = title
    val dimensionRatio: String get() = coverRatio
    val likeFormat: String get() = likeCountStr
    val likeNum: Int get() = likeCount
    val stuInfo: String get() = nameAndGrade
    /**
     * The id parsed as an integer, so "42" gives 42, while "12a" or an empty id give null.
     */
    val topicId: Int? get() = id.toIntOrNull()
}

/*
 * An adapter row for one student's video, exposing its constructor fields under the names its view
 * reads.
 */
package com.cyvozo.teacher.am.video_square.teacher.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class ZmChildTeacherMyStudentVideoData(
    var videoUuid: String = "",
    var id: Int? = null,
    var coverImg: String = "",
    var name: String = "",
    var gradeStr: String = "",
    var xiKeChengText: String? = null,
    var submitTimeText: String? = null,
    var hasCommented: Boolean = false,
    var shareUrl: String? = null
) : Serializable, HolderData {
    val commented: Boolean get() = hasCommented
    val cover: String get() = coverImg
    val dateFormat: String? get() = submitTimeText
    val detail: String? get() = xiKeChengText
    val stuGrade: String get() = gradeStr
    val stuName: String get() = name
    /**
     * The topic id is videoUuid parsed as an integer, and it is null when videoUuid is not a whole
     * number.
     */
    val topicId: Int? get() = videoUuid.toIntOrNull()
    /**
     * The to-do id is the record's id, kept apart from the topic id.
     */
    val todoId: Int? get() = id
}

/*
 * An excellent video as it is received, with every field nullable.
 */
package com.cyvozo.teacher.am.video_square.teacher.model

import java.io.Serializable

class ZmChildTeacherExcellentVideoModel : Serializable {
    var id: String? = null
    var coverImg: String? = null
    var title: String? = null
    var name: String? = null
    var gradeLabel: String? = null
    /**
     * The video's width and height in two nullable fields.
     */
    var width: Int? = null
    var height: Int? = null
    var likeCount: Int? = null
}

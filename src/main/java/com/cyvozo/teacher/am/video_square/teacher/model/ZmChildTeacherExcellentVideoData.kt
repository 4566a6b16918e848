package com.cyvozo.teacher.am.video_square.teacher.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class ZmChildTeacherExcellentVideoData(
    var id: Any? = null,
    var coverImg: Any? = null,
    var title: Any? = null,
    var name: Any? = null,
    var stuName: Any? = null,
    var gradeStr: Any? = null,
    var nameAndGrade: Any? = null,
    var likeCount: Any? = null,
    var likeCountStr: Any? = null,
    var coverRatio: Any? = null
) : Serializable, HolderData {
    var cover: String? = null
    var detail: String? = null
    var dimensionRatio: String? = null
    var likeFormat: String? = null
    var likeNum: Int? = null
    var stuInfo: String? = null
    var topicId: Int? = null
}

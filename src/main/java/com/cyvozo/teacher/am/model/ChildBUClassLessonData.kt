/*
 * One lesson row of ChildBUClassData's childLessons; every field is nullable and starts null.
 */
package com.cyvozo.teacher.am.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class ChildBUClassLessonData : Serializable, HolderData {
    var lessonContent: String? = null
    var lessonId: Long? = null
    var lessonStartTime: String? = null
    var stateCodeAfterConversion: String? = null
    var studentCount: Int? = null
}

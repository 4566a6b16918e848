/*
 * One class with summary strings and counts, plus its lessons and students as nested lists of
 * HolderData rows.
 */
package com.cyvozo.teacher.am.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class ChildBUClassData : Serializable, HolderData {
    var className: String? = null
    var classRankStr: String? = null
    var id: Int? = null
    var lessonCount: Int? = null
    var lessonStartTime: String? = null
    /**
     * The only non-null field; it defaults to empty.
     */
    var lessonTypeStr: String = ""
    var process: String? = null
    /**
     * Untyped elements; the list may be null.
     */
    var studentIdList: List<Any>? = null
    var subjectName: String? = null
    var childLessons: List<ChildBUClassLessonData>? = emptyList()
    var classStudents: List<ChildBUClassStudentData>? = emptyList()
}

/*
 * LessonCardModel holds one lesson card as HolderData for the lesson lists. Its constructor takes
 * every shown value, several of them nullable or untyped. The read-only properties at the end
 * expose some fields under second names; they read through to the stored values instead of copying
 * them.
 */
package com.cyvozo.teacher.am.homepage.model

import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.teacher.am.model.LessonActionbar

/** One lesson card of the lesson lists (see the mappers in LessonCardModel.kt). */
class LessonCardModel(
    var lessonDate: String?,
    var showDate: Boolean,
    var showTimeSlot: Boolean,
    var lessonStartTime: String?,
    var lessonEndTime: String?,
    var nameAndGrade: String?,
    var lessonType: String?,
    var isSingleClass: Boolean,
    var lessonId: Long?,
    var lessonUid: String?,
    var subject: String?,
    var grade: String?,
    var knowledgePoint: List<String?>?,
    var knowledgePointId: Any?,
    var stuUserId: Int?,
    var csId: Any?,
    var csName: String?,
    var lessonActionbars: List<LessonActionbar>?,
    var classState: Any?,
    var stateCode: String?,
    var lessonMode: Int?,
    var isClassTimeShow: Boolean
) : HolderData {
    /**
     * Each alias below reads its backing var at the moment it is called, so a later change to
     * lessonDate also shows up in date.
     */
    val date: String? get() = lessonDate
    val description: String? get() = nameAndGrade
    val isSmallClass: Boolean get() = isSingleClass
    val knowledgePoints: List<String?>? get() = knowledgePoint
    val showClassTime: Boolean get() = isClassTimeShow
}

package com.cyvozo.teacher.am.course_ware.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

/** A courseware row of the courseware list; linked is its paired courseware, shown under it. */
class ZmCourseWareSecondData(
    var recommend: Boolean,
    var label: String,
    var id: Int,
    var linked: ZmCourseWareSecondData?
) : Serializable, HolderData {
    var coursewareId: Int? = null
    var teachDocId: Int? = null
    var coursewareType: Int? = null
    var type: Int? = null
    var name: String? = null
    var isSelected: Boolean = false
    var courseSystemFirstId: Int? = null
    var courseSystemFirstName: String? = null
    var courseSystemSecondId: Int? = null
    var courseSystemSecondName: String? = null
    var courseSystemThirdId: Int? = null
    var courseSystemThirdName: String? = null
    var courseSystemFourthId: Int? = null
    var courseSystemFourthName: String? = null
    var edition: String? = null
    var editionId: Int? = null
    var grade: String? = null
    var gradeId: Int? = null
    var subject: String? = null
    var subjectId: Int? = null
    var encryptCoursewareId: String? = null
    var templateStyle: Int? = null
    var recommendFlag: Int? = null
    var linkedCourseware: ZmCourseWareSecondData? = null
    var hasLessonPlan: Boolean = false
    val isHasLessonPlan: Boolean get() = hasLessonPlan
    /** Template style 2 is the vertical-screen courseware. */
    val isVScreen: Boolean get() = templateStyle == 2
}

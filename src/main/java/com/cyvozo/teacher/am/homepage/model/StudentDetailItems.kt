/*
 * Plain holders for the student detail page. Most implement HolderData, while
 * StudentDetailCommonInfo and StudentDetailCommonItem implement no interface and are embedded in
 * the section and item classes. Lesson and homework sections each pair a list of items with the
 * shared StudentDetailCommonInfo. Every lesson or homework item carries a StudentDetailCommonItem
 * for its status, colour, title, hint, description and empty-state text.
 */
package com.cyvozo.teacher.am.homepage.model

import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.teacher.am.homework.model.HomeworkCenterBean
import java.io.Serializable

// The rows of the student detail page, as StudentDetailModelRepo builds them.

class StudentDetailCommonInfo(var studentId: Int, var stuUserId: Int, var studentName: String, var teacherPlatForm: Boolean)

/**
 * One shape shared by lesson and homework items; bgColor is a plain Int, and isEmpty is stored as
 * given, not worked out from the other fields.
 */
class StudentDetailCommonItem(
    var status: String,
    var bgColor: Int,
    var title: String,
    var hint: String,
    var description: String,
    var emptyMsg: String,
    var isEmpty: Boolean
)

/**
 * getAlongTime is a CharSequence, so it may hold styled text rather than a plain String; intimacy
 * nests a StudentDetailIntimacyDialogData.
 */
class StudentDetailStuInfo(
    var stuId: Int,
    var subject: String,
    var studentSubjectCode: String,
    var stuGrade: String,
    var courseId: Long,
    var avatar: String,
    var name: String,
    var description: String,
    var address: String,
    var remainClassHour: String,
    var getAlongTime: CharSequence,
    var userId: Int,
    var teacherId: Int,
    var stuUserId: Int,
    var intimacy: StudentDetailIntimacyDialogData,
    var isRemoveTeaStuRelationEnable: Boolean,
    var removeTeaStuRelationApplyId: Int,
    var lastClassTime: String,
    var lastClassEndTime: String,
    var removeTeaStuRelationExplain: String,
    var isRemoveTeaStuRelationMsg: Boolean
) : HolderData {
    /** Why the relation can or cannot be removed, toasted from the info row. */
    val removeTeaStuRelationMsg: String get() = removeTeaStuRelationExplain
}

/**
 * Holds the same intimacy text, suggestion and detail list as StudentDetailIntimacy, but no icon
 * or help text, and is Serializable where that row class is not.
 */
class StudentDetailIntimacyDialogData(var intimacy: String, var suggestMsg: String, var detailList: List<StudentDetailIntimacyItem>) : Serializable

/**
 * Both Serializable and HolderData, so one item type fills the detail list of the dialog data and
 * of the row.
 */
class StudentDetailIntimacyItem(var label: String, var value: String, var unit: String) : HolderData, Serializable

class StudentDetailIntimacy(
    var intimacy: String,
    var resIcon: Int,
    var helpMsg: String,
    var suggestMsg: String,
    var detailList: List<StudentDetailIntimacyItem>
) : HolderData

class StudentDetailLesson(var list: List<StudentDetailLessonItem>, var info: StudentDetailCommonInfo) : HolderData

class StudentDetailLessonItem(
    var commonItem: StudentDetailCommonItem,
    var lessonId: Long,
    var lessonUid: String,
    var lessonMode: Int,
    var courseType: String
) : HolderData {
    /**
     * An alias that always reads courseType, so the two names never differ.
     */
    val lessonType: String get() = courseType
}

class StudentDetailHomework(var list: List<StudentDetailHomeworkItem>, var info: StudentDetailCommonInfo) : HolderData

class StudentDetailHomeworkItem(var commonItem: StudentDetailCommonItem, var bean: HomeworkCenterBean) : HolderData {
    /**
     * Another name for bean, read live, so replacing bean changes it too.
     */
    val homeworkCenterBean: HomeworkCenterBean get() = bean
}

/**
 * Carries the same lesson identifiers as StudentDetailLessonItem (id, uid, mode, type); rate is a
 * CharSequence, and hasEvaluation is its own flag, not derived from content.
 */
class StudentDetailEvaluation(
    var stuId: Int,
    var stuName: String,
    var rate: CharSequence,
    var date: String,
    var content: String,
    var tagList: List<String>,
    var starLevel: Int,
    var courseContent: String,
    var hasEvaluation: Boolean,
    var lessonId: Long,
    var lessonUid: String,
    var lessonMode: Int,
    var lessonType: String
) : HolderData

class StudentDetailStudy(
    var studentId: Int,
    var subject: String,
    var learnedLesson: Int,
    var subjectMsg: String,
    var learnedLessonMsg: String,
    var list: List<StudentDetailStudyItem>
) : HolderData

/**
 * Each study item carries its own eventId string beside label, value and unit.
 */
class StudentDetailStudyItem(var label: String, var value: String, var unit: String, var eventId: String) : HolderData

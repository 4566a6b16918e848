/*
 * Builds LessonCardModel list items from several lesson sources and decides which cards show a
 * date header or a time slot. Each toLessonModel formats start and end times as HH:mm and joins a
 * truncated student name with the grade using " · ". Where a source has its own action-bar type,
 * it is converted to LessonActionbar. After a page of cards is built, showDateFirst and
 * showTimeSlotFirst compare each card with the one before it, and the first card with the last
 * item already in the adapter. When a caller asks for it, lessons at least thresholdMonth months
 * old show only year and month, and their class time is hidden.
 */
package com.cyvozo.teacher.am.homepage.model

import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.base.lce.BaseLceV
import com.cyvozo.lib.common.extension.format
import com.cyvozo.lib.common.extension.getTime
import com.cyvozo.lib.common.extension.joinNotEmpty
import com.cyvozo.lib.common.extension.longOrDefault
import com.cyvozo.lib.common.extension.stringOrEmpty
import com.cyvozo.lib.common.extension.truncateWithSuffix
import com.cyvozo.lib.common.extension.valueOrDefault
import com.cyvozo.lib.common.util.DateUtils
import com.cyvozo.teacher.am.homework.model.HomeworkCenterBean
import com.cyvozo.teacher.am.model.ArrangeLesson
import com.cyvozo.teacher.am.model.BeforeClassInnerBean
import com.cyvozo.teacher.am.model.LessonActionbar
import com.cyvozo.teacher.common.util.formatSeconds
import com.cyvozo.teacher.common.util.isAtLeastMonthsAgo
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Age in months from which a lesson counts as old for the date-hiding rule below.
 */
private const val thresholdMonth = 2

fun checkShowClassTime(lessonStartTime: Long?, hideDateByThreshold: Boolean): Boolean {
    // Returns false only when hiding is requested and the start time is at least thresholdMonth
    // months back; with hiding off, the class time is always shown.
    return if (hideDateByThreshold && lessonStartTime.isAtLeastMonthsAgo(thresholdMonth))
        false else true
}

fun formatLessonDateByThreshold(lessonStartTime: Long?, hideDateByThreshold: Boolean): String {
    // Old lessons lose day detail and are formatted as yyyy.MM, with a null start going through
    // longOrDefault; otherwise formatSeconds gives the full lesson date.
    return if (hideDateByThreshold && lessonStartTime.isAtLeastMonthsAgo(thresholdMonth))
        lessonStartTime.longOrDefault().format("yyyy.MM")
    else
        lessonStartTime.formatSeconds()
}

// Lesson mode 2 allows a longer student name
private fun limitStudentName(studentName: String?, lessonMode: Int?): String? {
    return when (lessonMode) {
        // truncateWithSuffix cuts names past the limit; callers that pass a null mode always get
        // the 5-character limit.
        2 -> studentName.truncateWithSuffix(8)
        else -> studentName.truncateWithSuffix(5)
    }
}

/**
 * Sets showDate on each card of a freshly loaded page so that a date header appears only where the
 * date changes from the previous card.
 */
fun showDateFirst(cardModels: List<LessonCardModel>, pageView: BaseLceV, pageNo: Int) {
    cardModels.forEachIndexed { index, bean ->
        if (index == 0) {
            // The first card shows its date when pageNo equals pageView.pageSize; otherwise it is
            // compared with the adapter's last item, so that data must be non-empty. If that item
            // is not a LessonCardModel, the safe cast yields null and the date counts as changed.
            bean.showDate = if (pageNo == pageView.pageSize) true else pageView.getLceDelegate().getAdapter().data.last().let { last ->
                (last as? LessonCardModel)?.date != bean.date
            }
        } else {
            // Later cards compare with their predecessor in the same page, e.g. dates A, A, B give
            // showDate true, false, true.
            bean.showDate = cardModels[index - 1].date != bean.date
        }
    }
}

/**
 * Sets showTimeSlot on each lesson of a page, hiding the slot label when a lesson falls in the
 * same period as the lesson before it.
 */
fun List<LessonCardModel>.showTimeSlotFirst(adapter: BaseAdapter?) {
    this.forEachIndexed { index, lesson ->
        val lastLesson = if (index == 0) {
            // For the first lesson, the predecessor is the adapter's last item; it is null when
            // the adapter is null or that item is not a LessonCardModel.
            adapter?.data?.last() as? LessonCardModel
        } else {
            this[index - 1]
        }
        // With no predecessor the slot is shown; otherwise DateUtils.isSamePeriod decides, reading
        // both start times with the HH:mm pattern.
        lesson.showTimeSlot = !(lastLesson != null &&
                DateUtils.isSamePeriod(lesson.lessonStartTime, lastLesson.lessonStartTime, SimpleDateFormat("HH:mm", Locale.CHINA)))
    }
}

/**
 * Copies action, type and isEnabled unchanged so course action bars use the shared LessonActionbar
 * type.
 */
fun CourseModel.LessonActionBar.toLessonActionbar() =
        LessonActionbar(
                action = action,
                type = type,
                isEnabled = isEnabled
        )

/**
 * Passes a null mode to limitStudentName, so names are cut at 5 characters; lessonActionBars are
 * passed through as is, and lessonMode 3 marks a class lesson.
 */
fun BeforeClassInnerBean.toLessonModel(showDate: Boolean): LessonCardModel = LessonCardModel(
        lessonDate = lesStartTime.formatSeconds(), showDate = showDate,
        showTimeSlot = false,
        lessonStartTime = lesStartTime.longOrDefault().format("HH:mm"),
        lessonEndTime = lesEndTime.longOrDefault().format("HH:mm"),
        nameAndGrade = listOf(limitStudentName(studentName, null), studentGrade).joinNotEmpty(" · "),
        lessonType = lessonType,
        isSingleClass = lessonMode == 3,
        lessonId = lessonId,
        lessonUid = lessonUid,
        subject = studentSubject,
        grade = studentGrade,
        knowledgePoint = knowledgepoint,
        knowledgePointId = knowledgepointId,
        stuUserId = stuUserId,
        csId = homeWorkId,
        csName = homeWorkName,
        lessonActionbars = lessonActionBars,
        classState = classState,
        stateCode = stateCode,
        lessonMode = lessonMode,
        isClassTimeShow = true
)

/**
 * Copies action, type and isEnabled unchanged so homework action bars use the shared
 * LessonActionbar type.
 */
fun HomeworkCenterBean.LessonActionBars.toLessonActionbar() =
        LessonActionbar(
                action = action,
                type = type,
                isEnabled = isEnabled
        )

/**
 * lessonId comes from the caller, not the bean. Grade and subject fall back to the student fields
 * through valueOrDefault, and a null start or end time leaves the date or time null.
 */
fun ArrangeLesson.toLessonModel(lessonId: Long): LessonCardModel = LessonCardModel(
        lessonDate = lessonStartTime?.let { it.getTime().formatSeconds() },
        showDate = true,
        showTimeSlot = false,
        lessonStartTime = lessonStartTime?.let { it.getTime().format("HH:mm") },
        lessonEndTime = lessonEndTime?.let { it.getTime().format("HH:mm") },
        nameAndGrade = listOf(limitStudentName(studentName, null), grade.valueOrDefault(studentGrade)).joinNotEmpty(" · "),
        lessonType = lessonType,
        isSingleClass = false,
        lessonId = lessonId,
        lessonUid = lessonUid,
        subject = subject.valueOrDefault(studentSubject),
        grade = grade.valueOrDefault(studentGrade),
        knowledgePoint = knowledgepoint,
        knowledgePointId = knowledgepointId,
        stuUserId = stuUserId,
        csId = null,
        csName = null,
        lessonActionbars = lessonActionBars,
        classState = classState,
        stateCode = stateCode,
        lessonMode = lessonModel,
        isClassTimeShow = true
)

/**
 * The name line holds only the mode-limited student name with no grade, grade is empty, and the
 * single action bar has type "4" with null action and enabled state.
 */
fun ClassSummaryModel.LessonSummaryPageBean.DataBean.toLessonModel(): LessonCardModel = LessonCardModel(
        lessonDate = lessonStartTime?.let { it.getTime().formatSeconds() },
        showDate = true,
        showTimeSlot = false,
        lessonStartTime = lessonStartTime?.let { it.getTime().format("HH:mm") },
        lessonEndTime = lessonEndTime?.let { it.getTime().format("HH:mm") },
        nameAndGrade = limitStudentName(studentName, lessonMode),
        lessonType = lessonType,
        isSingleClass = false,
        lessonId = lessonId,
        lessonUid = lessonUid,
        subject = studentSubject,
        knowledgePoint = knowledgepoint,
        knowledgePointId = null,
        stuUserId = stuUserId,
        csId = null,
        csName = null,
        lessonActionbars = listOf(LessonActionbar(action = null, type = "4", isEnabled = null)),
        classState = null,
        stateCode = stateCode,
        lessonMode = lessonMode,
        isClassTimeShow = true,
        grade = ""
)

/**
 * hideDateByThreshold defaults to false, so by default the full date and class time are always
 * shown.
 */
fun CourseModel.toLessonModel(showDate: Boolean, showTimeSlot: Boolean, hideDateByThreshold: Boolean = false): LessonCardModel {
    return LessonCardModel(
            lessonDate = formatLessonDateByThreshold(lesStartTimeStamp, hideDateByThreshold),
            showDate = showDate,
            showTimeSlot = showTimeSlot,
            lessonStartTime = lesStartTimeStamp.format("HH:mm"),
            lessonEndTime = lesEndTimeStamp.format("HH:mm"),
            nameAndGrade = if(lessonMode != 3){
                // Lessons other than mode 3 show the student name, limited for the mode, followed
                // by the grade.
                listOf(limitStudentName(studentName, lessonMode), studentGrade).joinNotEmpty(" · ")
            } else{
                // Mode 3 maps classRank "1", "2" and "3" to A, A+ and A++; any other rank is shown
                // as is, or empty when null.
                val starLevel = when (classRank) {
                    "1" -> "A"
                    "2" -> "A+"
                    "3" -> "A++"
                    else -> classRank.stringOrEmpty()
                }
                // For example, classRank "2" with studentCount 12 gives the grade, then A+, then
                // 学生12人, joined by " · ".
                listOf(studentGrade, starLevel, "学生${studentCount}人").joinNotEmpty(" · ")
            },
            lessonType = lessonType,
            isSingleClass = lessonMode == 3,
            lessonId = lessonId,
            lessonUid = lessonUid,
            subject = studentSubject,
            grade = studentGrade,
            knowledgePoint = knowledgepoint,
            knowledgePointId = knowledgepointId,
            stuUserId = stuUserId,
            csId = homeWorkId,
            csName = homeWorkName,
            lessonActionbars = lessonActionBars?.map { it.toLessonActionbar() },
            classState = classState,
            stateCode = stateCode,
            lessonMode = lessonMode,
            isClassTimeShow = checkShowClassTime(lesStartTimeStamp, hideDateByThreshold)
    )
}

/**
 * lessonType 1 becomes "regular-lesson" and any other value an empty string. The bean's csName and
 * csId become the knowledge point, so the card's own csId and csName are null.
 */
fun HomeworkCenterBean.toLessonModel(): LessonCardModel = LessonCardModel(
        lessonDate = lesStartTime.formatSeconds(),
        showDate = true,
        showTimeSlot = false,
        lessonStartTime = lesStartTime.format("HH:mm"),
        lessonEndTime = lesEndTime.format("HH:mm"),
        nameAndGrade = listOf(limitStudentName(stuName, lessonMode), grade).joinNotEmpty(" · "),
        lessonType = if (lessonType == 1) "regular-lesson" else "",
        isSingleClass = lessonMode == 3,
        lessonId = lessonId,
        lessonUid = lessonUid,
        subject = subject,
        grade = grade,
        knowledgePoint = listOf(csName),
        knowledgePointId = csId,
        stuUserId = stuUserId,
        csId = null,
        csName = null,
        lessonActionbars = lessonActionBars?.map { it.toLessonActionbar() },
        classState = null,
        stateCode = stateCode,
        lessonMode = lessonMode,
        isClassTimeShow = true
)

/**
 * Always applies the date-hiding threshold, fixes stateCode to "03" and leaves stuUserId and
 * action bars null.
 */
fun StuHistoryClassModel.DataBean.toLessonModel(): LessonCardModel = LessonCardModel(
        lessonDate = formatLessonDateByThreshold(lesStartTimeStamp, true),
        showDate = true,
        showTimeSlot = false,
        lessonStartTime = lesStartTimeStamp.format("HH:mm"),
        lessonEndTime = lesEndTimeStamp.format("HH:mm"),
        nameAndGrade = listOf(limitStudentName(studentName, lessonMode), studentGrade).joinNotEmpty(" · "),
        lessonType = lessonType,
        isSingleClass = false,
        lessonId = lessonId,
        lessonUid = lessonUid,
        subject = studentSubject,
        grade = studentGrade,
        knowledgePoint = knowledgepoint,
        knowledgePointId = knowledgepointId,
        stuUserId = null,
        csId = null,
        csName = null,
        lessonActionbars = null,
        classState = classState,
        stateCode = "03",
        lessonMode = lessonMode,
        isClassTimeShow = checkShowClassTime(lesStartTimeStamp, true)
)

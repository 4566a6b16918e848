package com.cyvozo.teacher.common.util

import android.os.Bundle
import com.cyvozo.lib.common.base.BaseView
import com.cyvozo.lib.common.base.UIInterface
import com.cyvozo.teacher.am.course_ware.WatchCourseWareActivity
import com.cyvozo.teacher.am.course_ware.model.CourseWareModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** Kotlin forms of the [AppNavigator] routes and of the time texts lists show. */

fun BaseView.openCourseWareWatch(
    model: CourseWareModel, mode: WatchCourseWareActivity.WatchMode,
    status: WatchCourseWareActivity.CourseWareStatus, requestCode: Int?
) = AppNavigator.openCourseWareWatch(this, model, mode, status, requestCode)

fun BaseView.openCourseWareSearch(bundle: Bundle, requestCode: Int?) = AppNavigator.openCourseWareSearch(this, bundle, requestCode)

fun BaseView.openLessonPlanWatch(model: CourseWareModel, requestCode: Int?) = AppNavigator.openLessonPlanWatch(this, model, requestCode)

fun BaseView?.openNewsDetailByType(contentType: Int, url: String?, id: Int, title: String?, type: Int) =
    AppNavigator.openNewsDetailByType(this, contentType, url, id, title.orEmpty(), type)

fun openPrepareLesson(
    uiInterface: UIInterface?, fromPageName: String, lessonId: Long, lessonUid: String?, doWhat: Int,
    lessonType: String?, lessonMode: Int?, onlyPreview: Boolean
) = AppNavigator.openPrepareLesson(uiInterface, fromPageName, lessonId, lessonUid, doWhat, lessonType, lessonMode, onlyPreview)

/** Seconds as mm:ss; minutes do not roll into hours. */
fun formatMinutes(seconds: Int?): String = NumberFormatUtils.formatDuration(seconds)

/** A timestamp (ms) as a date, "yyyy.MM.dd". */
fun Long?.formatSeconds(): String = SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).format(Date(this ?: 0L))

/** Whether this timestamp (ms) lies at least the given number of months before now; false for null. */
fun Long?.isAtLeastMonthsAgo(months: Int): Boolean {
    if (this == null) return false
    val limit = Calendar.getInstance().apply { add(Calendar.MONTH, -months) }
    return this <= limit.timeInMillis
}

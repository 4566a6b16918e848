/*
 * Extends SmartTestLessonModel with a part-time lesson's times as strings, grade, book, student
 * and area details, and adds grabLesson. grabLesson turns lessonStartTime into milliseconds with
 * DateUtils.parseMinuteMillis and sends it with the inherited pushId through
 * NetApiWrapper.grabCourse, with the loading indicator attached. Success calls afterRefresh and
 * failure calls the optional onFailure. Here studentGender is an Int?, while the full-time model
 * holds it as a String.
 */
package com.cyvozo.teacher.am.course_arranging.model

import androidx.fragment.app.FragmentActivity
import com.cyvozo.lib.common.loading.IActionLoading
import com.cyvozo.lib.common.loading.withActionLoading
import com.cyvozo.lib.common.util.DateUtils
import com.cyvozo.teacher.am.apiservices.NetApiWrapper
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver
import com.cyvozo.teacher.common.util.removeOnDestroy

/** A test lesson offered to part-time teachers, who grab it. */
class SmartTestLessonPartTimeModel : SmartTestLessonModel() {
    var lessonStart: String? = null
    var lessonEnd: String? = null
    /**
     * grabLesson reads this field, not lessonStart, for the time it sends.
     */
    var lessonStartTime: String? = null
    var lessonEndTime: String? = null
    var endTime: String? = null
    var grade: String? = null
    var bookType: String? = null
    var bookVersionName: String? = null
    var point: String? = null
    var studentGender: Int? = null
    var area: String? = null
    var learningAttitudeStr: String? = null
    var classFrequency: String? = null
    var teacherId: Int? = null

    /** Grabs the lesson (grabCourse with its start time); the request ends with the activity. */
    @JvmOverloads
    fun grabLesson(activity: FragmentActivity, loading: IActionLoading, afterRefresh: () -> Unit, onFailure: (() -> Unit)? = null) {
        // onSubscribe passes the Disposable to removeOnDestroy with the activity, and onComplete
        // stays empty because success and failure already invoke the callbacks.
        val observer = object : ZmTeacherObserver<Void>() {
            override fun onSuccess(result: Void?) = afterRefresh()
            override fun onFailure(e: Throwable, isNetworkError: Boolean) { onFailure?.invoke() }
            override fun onSubscribe(d: io.reactivex.disposables.Disposable) { d.removeOnDestroy(activity) }
            override fun onComplete() {}
        }
        NetApiWrapper.grabCourse(pushId, DateUtils.parseMinuteMillis(lessonStartTime)).withActionLoading(loading).subscribe(observer)
    }
}

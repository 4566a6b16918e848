/*
 * Extends SmartTestLessonModel with a full-time lesson's acceptance deadline, start and end times
 * as Longs, and student and book details, and adds acceptLesson. acceptLesson calls
 * NetApiWrapper.acceptCourse with the inherited pushId and this lesson's mode, attaches the
 * loading indicator, and subscribes an observer. That observer calls afterRefresh on success and
 * the optional onFailure on failure, and hands its Disposable to removeOnDestroy with the
 * activity.
 */
package com.cyvozo.teacher.am.course_arranging.model

import androidx.fragment.app.FragmentActivity
import com.cyvozo.lib.common.loading.IActionLoading
import com.cyvozo.lib.common.loading.withActionLoading
import com.cyvozo.teacher.am.apiservices.NetApiWrapper
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver
import com.cyvozo.teacher.common.util.removeOnDestroy

/** A test lesson pushed to a full-time teacher, who accepts it before agreeDeadLine. */
class SmartTestLessonFullTimeModel : SmartTestLessonModel() {
    var agreeDeadLine: Long? = null
    var lessonStart: Long? = null
    var lessonEnd: Long? = null
    var lessonMode: Int? = null
    var studentGrade: String? = null
    var bookVersionName: String? = null
    var knowledgePointName: String? = null
    var studentGender: String? = null
    var studentLocation: String? = null
    var studentAttitude: String? = null
    var lessonFrequency: String? = null

    /** Accepts the lesson (acceptCourse with this lesson's mode); the request ends with the activity. */
    @JvmOverloads
    fun acceptLesson(activity: FragmentActivity, loading: IActionLoading, afterRefresh: () -> Unit, onFailure: (() -> Unit)? = null) {
        // onComplete is left empty because the success and failure paths already run the
        // callbacks.
        val observer = object : ZmTeacherObserver<Void>() {
            override fun onSuccess(result: Void?) = afterRefresh()
            override fun onFailure(e: Throwable, isNetworkError: Boolean) { onFailure?.invoke() }
            override fun onSubscribe(d: io.reactivex.disposables.Disposable) { d.removeOnDestroy(activity) }
            override fun onComplete() {}
        }
        // A null lessonMode is sent as 1, so a lesson with no mode is accepted as mode 1;
        // @JvmOverloads lets Java callers leave out onFailure, in which case a failure runs no
        // callback.
        NetApiWrapper.acceptCourse(pushId, lessonMode ?: 1).withActionLoading(loading).subscribe(observer)
    }
}

/*
 * Holds one lesson of the square as Serializable, so it can be passed as an intent extra, and as
 * HolderData, so it can appear in a list adapter. grabLesson builds a TestLessonDetailBody from
 * this lesson's lessonId, lessonMode, poolId and studentId, sends it through
 * apiClient.grabTestLesson with the loading indicator attached, and observes the result against
 * the given activity.
 */
package com.cyvozo.teacher.am.course_arranging.model

import androidx.fragment.app.FragmentActivity
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.loading.IActionLoading
import com.cyvozo.lib.common.loading.withActionLoading
import com.cyvozo.teacher.am.apiservices.apiClient
import com.cyvozo.teacher.am.model.TestLessonDetailBody
import com.cyvozo.teacher.common.util.observe
import java.io.Serializable

class LibertyTestLessonModel : Serializable, HolderData {
    var bookVersionName: String? = null
    var knowledgePointName: String? = null
    var lessonEnd: Long? = null
    var lessonStart: Long? = null
    var studentGrade: String? = null
    /**
     * Non-null and false by default, unlike the other flags here, which stay null until set.
     */
    var isGrabbed: Boolean = false
    var isUrgent: Int? = null
    var lessonId: Int? = null
    var lessonLabel: String? = null
    var lessonMode: Int? = null
    var poolId: Long? = null
    var studentId: Int? = null
    var studentTarget: String? = null
    var viewsNumber: Int? = null

    /** Grabs this lesson of the square; afterRefresh runs once the server gave it to the teacher. */
    fun grabLesson(activity: FragmentActivity, loading: IActionLoading, afterRefresh: () -> Unit) {
        // The ids are sent as they are, nulls included; the observe lambda does not look at the
        // response and only calls afterRefresh.
        apiClient.grabTestLesson(TestLessonDetailBody(lessonId, lessonMode, poolId, studentId))
            .withActionLoading(loading)
            .observe(activity) { afterRefresh() }
    }
}

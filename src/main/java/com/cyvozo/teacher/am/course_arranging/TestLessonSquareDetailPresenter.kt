/*
 * Fetches the detail of one liberty test lesson from its lesson id, mode, pool id and student id,
 * and passes the result to the attached view. The subscription is handed to autoDispose.
 */
package com.cyvozo.teacher.am.course_arranging

import com.cyvozo.lib.common.base.BaseP
import com.cyvozo.teacher.am.apiservices.apiClient
import com.cyvozo.teacher.am.course_arranging.model.LibertyTestLessonModel
import com.cyvozo.teacher.am.model.TestLessonDetailBody

class TestLessonSquareDetailPresenter : BaseP<ITestLessonSquareDetailView>() {

    fun getLessonDetail(modelLiberty: LibertyTestLessonModel) {
        apiClient.getTestLessonDetail(TestLessonDetailBody(modelLiberty.lessonId,
            modelLiberty.lessonMode, modelLiberty.poolId, modelLiberty.studentId))
            .subscribe({
                // A response with null data calls neither view callback, so the view gets no
                // success and no error.
                it.data?.let {
                    view.onGetLessonDetailSuccess(it)
                }
            },{
                view.onGetLessonDetailError()
            }).autoDispose()
    }
}

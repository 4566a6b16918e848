/*
 * Sends like, comment, task-detail and cancel requests through apiClient for the calendar screen
 * and reports the results to the attached StudyClockInCalendarView. Each public method follows the
 * same path: build a params object, wrap the call with withActionLoading, subscribe with a success
 * consumer and an error consumer, then pass the Disposable to autoDispose. Only getTaskDetail
 * tells the view about a failure, through showError. The other three requests print the stack
 * trace and leave the view without a callback.
 */
package com.cyvozo.teacher.am.homepage

import com.cyvozo.lib.common.base.BaseP
import com.cyvozo.teacher.am.apiservices.apiClient
import com.cyvozo.teacher.am.homepage.model.CancelTaskParams
import com.cyvozo.teacher.am.homepage.model.CommentParams
import com.cyvozo.teacher.am.homepage.model.LikeParams
import com.cyvozo.teacher.am.homepage.model.StudyCheckInTaskDetailBean
import com.cyvozo.teacher.am.homepage.model.StudyCheckInTaskDetailParams
import com.cyvozo.teacher.am.model.BaseResponse
import io.reactivex.functions.Consumer

class StudyClockInCalendarPresenter : BaseP<StudyClockInCalendarView>() {

    /**
     * 错误打印
     */
    private object ErrorPrinter : Consumer<Throwable> {
        @Throws(Exception::class)
        override fun accept(throwable: Throwable) {
            throwable.printStackTrace()
        }
    }


    /**
     * Used only by studyCheckInLike. It logs the failure, and no view method is called, so
     * checkInLikeSuccess never runs for a failed like.
     */
    private object LikeErrorPrinter : Consumer<Throwable> {
        @Throws(Exception::class)
        override fun accept(throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    /**
     * Only logs the error. The view gets no callback for a failed cancelTask.
     */
    private object ErrorIgnorer : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            throwable.printStackTrace()
        }
    }


    /**
     * 点赞
     */
    fun studyCheckInLike(recordId: Int) {
        // LikeParams carries only the record id. Success is signalled to the view with no payload,
        // because the response body is Unit.
        val disposable = apiClient.studyCheckInLike(LikeParams(recordId))
                .withActionLoading()
                .subscribe(object : Consumer<BaseResponse<Unit>> {
                    @Throws(Exception::class)
                    override fun accept(t: BaseResponse<Unit>) {

                        view.checkInLikeSuccess()

                    }
                }, LikeErrorPrinter)

        disposable.autoDispose()
    }

    /**
     * 获取任务详情
     */
    fun getTaskDetail(startDate: String, endDate: String, taskId: Int) {
        val disposable = apiClient.getStudyCheckInTaskDetail(
                StudyCheckInTaskDetailParams(startDate, endDate, taskId)).withActionLoading().subscribe(object :
                Consumer<BaseResponse<StudyCheckInTaskDetailBean>> {
            @Throws(Exception::class)
            override fun accept(t: BaseResponse<StudyCheckInTaskDetailBean>) {

                // A successful response with null data is dropped without a word: neither
                // getTaskDetail nor showError reaches the view.
                t.data?.also { view.getTaskDetail(it) }

            }
        }, object : Consumer<Throwable> {
            @Throws(Exception::class)
            override fun accept(t: Throwable) {
                t.printStackTrace()
                // The only error path in this presenter that notifies the view. The trace is
                // printed first, so it is logged even if showError throws.
                view.showError()
            }
        })

        disposable.autoDispose()
    }

    /**
     * Posts content as a comment on the check-in record recordId. The view hears only about
     * success. Failures go to ErrorPrinter, which only logs them.
     */
    fun studyCheckInComment(recordId: Int, content: String) {
        val disposable = apiClient.studyCheckInComment(CommentParams(recordId, content))
                .withActionLoading()
                .subscribe(object : Consumer<BaseResponse<Unit>> {
                    @Throws(Exception::class)
                    override fun accept(t: BaseResponse<Unit>) {

                        view.studyCheckInCommentSuccess()

                    }
                }, ErrorPrinter)

        disposable.autoDispose()
    }

    /**
     * 取消打卡
     */
    fun cancelTask(taskId: Int) {
        val disposable = apiClient.cancelTask(CancelTaskParams(taskId))
                .withActionLoading()
                .subscribe(object : Consumer<BaseResponse<Int>> {
                    @Throws(Exception::class)
                    override fun accept(t: BaseResponse<Int>) {

                        // The Int in the response is not read. Any successful emission counts as a
                        // cancelled task.
                        view.cancelTaskSuccess()

                    }
                }, ErrorIgnorer)

        disposable.autoDispose()
    }
}

/*
 * Presents the task detail screen: it sends like, comment, detail-fetch and cancel calls through
 * apiClient and forwards the outcomes to StudyClockInTaskDetailView. Each call is built from a
 * params object, wrapped in withActionLoading, and subscribed with a success and an error
 * consumer. The resulting Disposable is then handed to autoDispose. Success callbacks call view
 * directly, so the view must be attached whenever a response arrives. Failures of like, comment
 * and cancel are printed only. A failed detail fetch also calls showError.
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

class StudyClockInTaskDetailPresenter : BaseP<StudyClockInTaskDetailView>() {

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
     * Error handler for studyCheckInLike alone. It prints the throwable and gives the view no
     * callback, so the like icon is not changed through this presenter on failure.
     */
    private object LikeErrorPrinter : Consumer<Throwable> {
        @Throws(Exception::class)
        override fun accept(throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    /**
     * Only logs the error. The view gets no callback for a failed cancelTask; the API layer has
     * already shown the failure as a toast.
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
        // The record id is wrapped in LikeParams. The Unit response carries nothing, so success
        // alone triggers checkInLikeSuccess.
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
        // startDate, endDate and taskId are passed unchanged into StudyCheckInTaskDetailParams.
        // This presenter does not check their format or order.
        val disposable = apiClient.getStudyCheckInTaskDetail(
                StudyCheckInTaskDetailParams(startDate, endDate, taskId)).withActionLoading().subscribe(object :
                Consumer<BaseResponse<StudyCheckInTaskDetailBean>> {
            @Throws(Exception::class)
            override fun accept(t: BaseResponse<StudyCheckInTaskDetailBean>) {

                // Null data in an otherwise successful response is ignored. The view then receives
                // neither getTaskDetail nor showError.
                t.data?.also { view.getTaskDetail(it) }

            }
        }, object : Consumer<Throwable> {
            @Throws(Exception::class)
            override fun accept(t: Throwable) {
                t.printStackTrace()
                // Runs after the trace is printed. It is the only failure in this presenter that
                // the view is told about.
                view.showError()
            }
        })

        disposable.autoDispose()
    }

    /**
     * 评论
     */
    fun studyCheckInComment(recordId: Int, content: String) {
        val disposable = apiClient.studyCheckInComment(CommentParams(recordId, content))
                .withActionLoading()
                .subscribe(object : Consumer<BaseResponse<Unit>> {
                    @Throws(Exception::class)
                    override fun accept(t: BaseResponse<Unit>) {

                        // No content is echoed back, so the view must refresh or update itself
                        // after this callback.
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

                        // Success is judged only by the emission. The returned Int is never
                        // inspected.
                        view.cancelTaskSuccess()

                    }
                }, ErrorIgnorer)

        disposable.autoDispose()
    }

}

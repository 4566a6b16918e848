/*
 * Add-score variant of the shared exam-result screen. It loads its data from
 * ExamResultModel.getAddExamResult, ignoring the load request, and sends the submit body to the
 * add endpoint. Each confirm is also reported to EventReporter.
 */
package com.cyvozo.teacher.am.study_report

import com.cyvozo.lib.common.base.stateful.request.LoadRequest
import com.cyvozo.teacher.am.apiservices.body.homepage.SubmitTestPaperBody
import com.cyvozo.teacher.am.model.BaseResponse
import com.cyvozo.teacher.common.util.EventReporter
import io.reactivex.Observable

/**
 * 添加成绩页面
 */
class AddExamResultActivity : AbsExamResultActivity() {

    override fun title(): String = "添加成绩"

    /**
     * Always null here. The detail screen instead takes its paper id from the bean it was opened
     * with.
     */
    override fun paperId(): Int? = null

    override fun onSubmitEvent() {
        EventReporter.track("添加成绩-确定")
    }

    override fun submitApi(param: SubmitTestPaperBody): Observable<BaseResponse<Any>> {
        return ExamResultModel.submitApiInAddExamResult(param)
    }

    override fun loadDataInObservable(loadRequest: LoadRequest): Observable<ExamResult> {
        return ExamResultModel.getAddExamResult()
    }

    override fun pageName(): String? = "添加成绩"
}

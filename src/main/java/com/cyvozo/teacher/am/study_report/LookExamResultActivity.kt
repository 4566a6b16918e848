/*
 * Detail variant of the shared exam-result screen for an existing paper. It reads a
 * StudentPaperBean from the intent under KEY_BEAN. That bean supplies the paper id and the data
 * load, and submits go to the detail endpoint.
 */
package com.cyvozo.teacher.am.study_report

import android.os.Bundle
import com.cyvozo.lib.common.base.stateful.request.LoadRequest
import com.cyvozo.teacher.am.apiservices.body.homepage.SubmitTestPaperBody
import com.cyvozo.teacher.am.model.BaseResponse
import io.reactivex.Observable

/**
 * 成绩详情
 */
class LookExamResultActivity : AbsExamResultActivity() {

    companion object {
        const val KEY_BEAN = "key_bean"
    }

    private var bean: StudentPaperBean? = null

    override fun title(): String = "成绩详情"

    /**
     * Null when no bean was passed.
     */
    override fun paperId(): Int? = bean?.id

    /**
     * Nothing is tracked on submit from this screen.
     */
    override fun onSubmitEvent() {
    }

    override fun submitApi(param: SubmitTestPaperBody): Observable<BaseResponse<Any>> {
        return ExamResultModel.submitApiInLookExamResult(param)
    }

    override fun loadDataInObservable(loadRequest: LoadRequest): Observable<ExamResult> {
        return ExamResultModel.getLookExamResult(bean)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so that anything the base class calls during its own onCreate
        // sees the bean. as? gives null if the extra is missing or of another type.
        bean = intent.getSerializableExtra(KEY_BEAN) as? StudentPaperBean
        super.onCreate(savedInstanceState)
    }

    override fun pageName(): String? = "成绩详情"
}

/*
 * Supplies the study-report screens with RxJava Observables. It maps a student's paper history
 * from the API into list rows, turns an existing paper into an ExamResult, and gives a blank
 * ExamResult for adding one. It also exposes the add and edit submit calls. Local results are
 * delayed 100 ms and then passed through postMain.
 */
package com.cyvozo.teacher.am.study_report

import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.base.postMain
import com.cyvozo.teacher.am.apiservices.apiClient
import com.cyvozo.teacher.am.apiservices.apiImpl
import com.cyvozo.teacher.am.apiservices.body.homepage.SubmitTestPaperBody
import com.cyvozo.teacher.am.model.BaseResponse
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

object ExamResultModel {

    fun getStudentPaperList(stuId: Int?, grade: String?, subject: String?): Observable<List<HolderData>> {
        // The request carries only subject and stuId; grade goes to the mapper and ends up in each
        // row.
        return apiClient.getStudentPaperList(StudentPaperListParam(subject, stuId))
                .map(HistoryResultMapper(stuId, grade, subject))
    }

    fun submitApiInLookExamResult(param: SubmitTestPaperBody): Observable<BaseResponse<Any>> = apiImpl.editStudentPaper(param)

    fun getLookExamResult(data: StudentPaperBean?): Observable<ExamResult> = Observable.just<StudentPaperBean>(data)
            .map(StudentPaperToExamResult)
            .delay(100, TimeUnit.MILLISECONDS)
            .postMain()

    fun getAddExamResult(): Observable<ExamResult> = Observable.just(ExamResult())
            .delay(100, TimeUnit.MILLISECONDS)
            .postMain()

    fun submitApiInAddExamResult(param: SubmitTestPaperBody): Observable<BaseResponse<Any>> = apiImpl.addTestPaper(param)
}

/*
 * Uses a BaseResponse<Int> to choose between fetching the question library and emitting an empty
 * model, and returns either one as an Observable.
 */
package com.cyvozo.teacher.am.teaching_hospital.model

import com.cyvozo.teacher.am.apiservices.apiClient
import com.cyvozo.teacher.am.model.BaseResponse
import com.cyvozo.teacher.am.model.TeachingQuestionLibModel

import io.reactivex.Observable
import io.reactivex.functions.Function

object TeachingQuestionLibResponseMapper : Function<BaseResponse<Int>, Observable<TeachingQuestionLibModel>> {
    override fun apply(res: BaseResponse<Int>): Observable<TeachingQuestionLibModel> {
        // Only data equal to 1 starts the fetch. A value of 0, any other number, or null emits the
        // empty model. Errors from the fetch or the unwrap also become that model.
        return if (res.data == 1) {
            apiClient.getTeachingQuestionLib().map(TeachingQuestionLibDataMapper)
                    .onErrorReturn(TeachingQuestionLibFallbackMapper)
        } else Observable.create(TeachingQuestionLibEmptyEmitter)
    }
}

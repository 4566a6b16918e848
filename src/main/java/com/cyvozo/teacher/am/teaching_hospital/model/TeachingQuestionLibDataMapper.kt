/*
 * Unwraps the TeachingQuestionLibModel from a response. The !! turns a null data field into an
 * exception, which TeachingQuestionLibResponseMapper catches with its fallback mapper.
 */
package com.cyvozo.teacher.am.teaching_hospital.model

import com.cyvozo.teacher.am.model.BaseResponse
import com.cyvozo.teacher.am.model.TeachingQuestionLibModel

import io.reactivex.functions.Function

object TeachingQuestionLibDataMapper : Function<BaseResponse<TeachingQuestionLibModel>, TeachingQuestionLibModel> {
    override fun apply(response: BaseResponse<TeachingQuestionLibModel>): TeachingQuestionLibModel {
        return response.data!!
    }
}

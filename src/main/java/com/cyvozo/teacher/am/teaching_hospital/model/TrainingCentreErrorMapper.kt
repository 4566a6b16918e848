/*
 * Converts any error into a BaseResponse carrying "0", null data and an empty string, so the chain
 * continues with a response object.
 */
package com.cyvozo.teacher.am.teaching_hospital.model

import com.cyvozo.teacher.am.model.BaseResponse
import com.cyvozo.teacher.am.model.CollegeDailyAndTopicAndNews

import io.reactivex.functions.Function

object TrainingCentreErrorMapper : Function<Throwable, BaseResponse<CollegeDailyAndTopicAndNews>> {
    override fun apply(error: Throwable): BaseResponse<CollegeDailyAndTopicAndNews> {
        return BaseResponse("0", null, "")
    }
}

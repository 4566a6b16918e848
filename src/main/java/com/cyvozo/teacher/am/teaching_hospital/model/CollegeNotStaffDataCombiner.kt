/*
 * Merges five separately fetched results into one CollegeNotStaffData. It has the shape of an
 * RxJava Function5, so it can act as the combiner for five sources. Each input goes unchanged into
 * the field of the same meaning, except the BaseResponse, which is unwrapped.
 */
package com.cyvozo.teacher.am.teaching_hospital.model

import com.cyvozo.teacher.am.model.BaseResponse
import com.cyvozo.teacher.am.model.CollegeDailyAndTopicAndNews
import com.cyvozo.teacher.am.model.CollegeNotStaffData
import com.cyvozo.teacher.am.model.LocalTeachingBankCityData
import com.cyvozo.teacher.am.model.TeachingQuestionLibModel
import com.cyvozo.teacher.am.model.WrittenAndInterview
import com.cyvozo.teacher.am.teaching_data.model.DailyPracticeHomeData

import io.reactivex.functions.Function5

/**
 * A stateless object, so the one instance can be shared by every stream that combines these five
 * types.
 */
internal object CollegeNotStaffDataCombiner
    : Function5<DailyPracticeHomeData, TeachingQuestionLibModel, List<LocalTeachingBankCityData>, BaseResponse<CollegeDailyAndTopicAndNews>, WrittenAndInterview, CollegeNotStaffData> {

    override fun apply(
            dailyPracticeHomeData: DailyPracticeHomeData,
            teachingQuestionLibModel: TeachingQuestionLibModel,
            localTeachingBankModel: List<LocalTeachingBankCityData>,
            dailyAndTopicAndNewsResponse: BaseResponse<CollegeDailyAndTopicAndNews>,
            writtenAndInterview: WrittenAndInterview
    ): CollegeNotStaffData {
        // Only the fourth input loses its wrapper: its status is dropped and its data field is
        // passed on as is.
        return CollegeNotStaffData(
                dailyPracticeHomeData = dailyPracticeHomeData,
                teachingQuestionLibModel = teachingQuestionLibModel,
                localTeachingBankModel = localTeachingBankModel,
                collegeDailyAndTopicAndNews = dailyAndTopicAndNewsResponse.data,
                writtenAndInterview = writtenAndInterview
        )
    }
}

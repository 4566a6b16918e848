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
 * Combines five sources into the non-staff screen model; parameter order must match the source
 * order. Only the fourth is unwrapped, so its status is dropped and just its data is kept.
 */
internal object CollegeNotStaffDataCombiner
    : Function5<DailyPracticeHomeData, TeachingQuestionLibModel, List<LocalTeachingBankCityData>, BaseResponse<CollegeDailyAndTopicAndNews>, WrittenAndInterview, CollegeNotStaffData> {

    override fun apply(
            data1: DailyPracticeHomeData,
            data2: TeachingQuestionLibModel,
            data3: List<LocalTeachingBankCityData>,
            data4: BaseResponse<CollegeDailyAndTopicAndNews>,
            data5: WrittenAndInterview
    ): CollegeNotStaffData {
        return CollegeNotStaffData(
                dailyPracticeHomeData = data1,
                teachingQuestionLibModel = data2,
                localTeachingBankModel = data3,
                collegeDailyAndTopicAndNews = data4.data,
                writtenAndInterview = data5
        )
    }
}

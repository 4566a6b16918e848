/*
 * Zips five staff-side sources into one CollegeStaffData. The combiner does no mapping or
 * checking, so every input, empty lists included, reaches the result as received. A source that
 * errors has to be handled before it reaches this combiner, as EduInfosErrorMapper does for its
 * list.
 */
package com.cyvozo.teacher.am.teaching_hospital.model

import com.cyvozo.teacher.am.model.CollegeStaffData
import com.cyvozo.teacher.am.model.EduInfo
import com.cyvozo.teacher.am.model.LocalTeachingBankCityData
import com.cyvozo.teacher.am.model.WrittenAndInterview
import com.cyvozo.teacher.am.teaching_data.model.DailyPracticeHomeData

import io.reactivex.functions.Function5

/**
 * A stateless object, so the one instance can serve every combine.
 */
internal object CollegeStaffDataCombiner : Function5<DailyPracticeHomeData, List<LocalTeachingBankCityData>, TeachingHospitalModel, WrittenAndInterview, List<EduInfo>, CollegeStaffData> {
    /**
     * Arguments go by position into CollegeStaffData, so the source order and the constructor
     * order must both match this signature.
     */
    override fun apply(dailyPracticeHomeData: DailyPracticeHomeData, localTeachingBankModel: List<LocalTeachingBankCityData>, teachingHospitalModel: TeachingHospitalModel, writtenAndInterview: WrittenAndInterview, eduInfos: List<EduInfo>): CollegeStaffData {
        // Builds a new CollegeStaffData for each combined emission.
        return CollegeStaffData(
                dailyPracticeHomeData,
                localTeachingBankModel,
                teachingHospitalModel,
                writtenAndInterview,
                eduInfos
        )
    }
}

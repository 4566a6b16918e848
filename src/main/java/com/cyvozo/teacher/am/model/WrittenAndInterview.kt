/*
 * Pairs a written-examination model with an interview model from teaching_hospital.model, so both
 * travel together as one Serializable value. Either one may be null.
 */
package com.cyvozo.teacher.am.model

import com.cyvozo.teacher.am.teaching_hospital.model.InterviewModel
import com.cyvozo.teacher.am.teaching_hospital.model.WrittenExaminationModel
import java.io.Serializable

class WrittenAndInterview(
    var writtenModel: WrittenExaminationModel? = null,
    var interviewModel: InterviewModel? = null
) : Serializable

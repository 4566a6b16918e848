/*
 * Pairs a phase id with an InterviewModel.BasicsLearnBean as one serializable HolderData item.
 */
package com.cyvozo.teacher.am.teaching_hospital.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class TCInterviewDetailBasicsData(
    var phaseId: Int,
    var basicsLearn: InterviewModel.BasicsLearnBean
) : Serializable, HolderData

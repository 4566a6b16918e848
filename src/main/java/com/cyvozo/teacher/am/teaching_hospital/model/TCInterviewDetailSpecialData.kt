/*
 * Pairs a phase id with an InterviewSpecialPromotionModel as one serializable HolderData item.
 */
package com.cyvozo.teacher.am.teaching_hospital.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class TCInterviewDetailSpecialData(
    var phaseId: Int,
    var specialPromotion: InterviewSpecialPromotionModel
) : Serializable, HolderData

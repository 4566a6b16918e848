/*
 * Pairs a phase id with a SpecialPromotionModel as one serializable HolderData item.
 */
package com.cyvozo.teacher.am.teaching_hospital.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class TCDetailWrittenSpecialData(
    var phaseId: Int,
    var specialPromotion: SpecialPromotionModel
) : Serializable, HolderData

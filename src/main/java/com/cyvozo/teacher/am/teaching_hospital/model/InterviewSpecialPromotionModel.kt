/*
 * Interview special-promotion section: a name, a section id, and items that reuse
 * SpecialPromotionModel's list type, empty by default.
 */
package com.cyvozo.teacher.am.teaching_hospital.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class InterviewSpecialPromotionModel : Serializable, HolderData {
    var name: String = ""
    var sectionId: Int = 0
    var specialPromotionList: List<SpecialPromotionModel.SpecialPromotionBeanList> = emptyList()
}

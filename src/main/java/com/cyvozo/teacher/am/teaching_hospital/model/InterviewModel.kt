/*
 * Interview page model with three nullable sections. The basics section nests its learning items,
 * each with a finished count and a total count. The sections are vals with null defaults, so
 * Kotlin code can only read them. Items may arrive with any field null.
 */
package com.cyvozo.teacher.am.teaching_hospital.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class InterviewModel : Serializable, HolderData {
    val basicsLearn: BasicsLearnBean? = null
    val examSprint: InterviewExamSprintModel? = null
    val specialPromotion: InterviewSpecialPromotionModel? = null
    class BasicsLearnBean : Serializable, HolderData {
        val basicsLearnList: List<BasicsLearnListBean>? = null
        var name: String? = null
        var sectionId: Int? = null
        class BasicsLearnListBean : Serializable, HolderData {
            var cover: String? = null
            var finishVideoNum: Int? = null
            var id: Int? = null
            var name: String? = null
            var totalNum: Int? = null
        }
    }
}

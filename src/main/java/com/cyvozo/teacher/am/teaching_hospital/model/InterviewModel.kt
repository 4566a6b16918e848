package com.cyvozo.teacher.am.teaching_hospital.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class InterviewModel : Serializable, HolderData {
    var basicsLearn: BasicsLearnBean? = null
    var examSprint: String? = null
    var specialPromotion: String? = null
    class BasicsLearnBean : Serializable, HolderData {
        var basicsLearnList: List<BasicsLearnListBean>? = null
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

package com.cyvozo.teacher.am.model

import java.io.Serializable

class Award(
    var awardRecordFirstCompetitionLevel: String? = null,
    var awardRecordFirstSubject: Any? = null,
    var awardRecordFirstLevel: Any? = null
) : Serializable {
    var award: Int = 0
    var isExpand: Boolean = false
    var isShowTip: Boolean = false
    var level: String? = null
    var name: String? = null
}

package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class RankingPersonalListInfo : Serializable {
    var curseHours: String = ""
    var headImage: String = ""
    var hourNumDifference: String = ""
    var isOneSelf: Boolean = false
    var isThumbUp: Boolean = false
    var month: String = ""
    var nickName: String = ""
    var ranking: Int = 0
    var teacherId: Int = 0
    var teacherLevel: Int = 0
    var thumbUpNum: Int = 0
}

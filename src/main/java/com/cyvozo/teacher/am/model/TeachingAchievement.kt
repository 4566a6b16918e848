package com.cyvozo.teacher.am.model

import java.io.Serializable

class TeachingAchievement : Serializable {
    var regularLesCoachStuCnt: String = ""
    var stuPraiseRate: Int = 0
    var testLesTransformedStuRate: Int = 0
    var totalFinishLesHourCnt: Int = 0
}

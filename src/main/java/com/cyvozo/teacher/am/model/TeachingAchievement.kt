/*
 * Teaching statistics. Only the student count is numeric; the other three figures arrive as
 * strings.
 */
package com.cyvozo.teacher.am.model

import java.io.Serializable

class TeachingAchievement : Serializable {
    var regularLesCoachStuCnt: Int? = null
    var stuPraiseRate: String? = null
    var testLesTransformedStuRate: String? = null
    var totalFinishLesHourCnt: String? = null
}

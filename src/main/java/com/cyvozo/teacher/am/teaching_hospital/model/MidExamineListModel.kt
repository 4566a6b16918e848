/*
 * A mid-video question entry. JvmName keeps getIsAnswered and setIsAnswered as the Java accessors.
 */
package com.cyvozo.teacher.am.teaching_hospital.model

import java.io.Serializable

class MidExamineListModel : Serializable {
    var id: Int = 0
    @get:JvmName("getIsAnswered") @set:JvmName("setIsAnswered") var isAnswered: Int = 0
    var midShowTime: Int = 0
}

/*
 * One growth-rank entry. The JvmName annotations keep getIsOneSelf and setIsOneSelf as the Java
 * accessors for isOneSelf.
 */
package com.cyvozo.teacher.am.teaching_hospital.model

import java.io.Serializable

class GrowUpRankInfo : Serializable {
    var avatar: String = ""
    @get:JvmName("getIsOneSelf") @set:JvmName("setIsOneSelf") var isOneSelf: Int = 0
    var learnedNumStr: String = ""
    var learnedTimeStr: String = ""
    var nickName: String = ""
    var rank: Int = 0
    var rating: String = ""
}

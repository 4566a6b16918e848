/*
 * One teacher's ranking row: course hours and their difference, avatar, nickname, level, rank,
 * thumbs-up count, month and update time.
 */
package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class RankingPersonalListInfo : Serializable {
    var curseHours: Double = 0.0
    var headImage: String = ""
    var hourNumDifference: Double? = null
    /**
     * The JvmName pair here and on isThumbUp makes Java see getIsOneSelf and setIsOneSelf. Without
     * it, Kotlin would generate isOneSelf and setOneSelf.
     */
    @get:JvmName("getIsOneSelf") @set:JvmName("setIsOneSelf") var isOneSelf: Int = 0
    @get:JvmName("getIsThumbUp") @set:JvmName("setIsThumbUp") var isThumbUp: Int = 0
    var month: Int = 0
    var nickName: String = ""
    var ranking: Int = 0
    var teacherId: Int = 0
    var teacherLevel: String = ""
    var thumbUpNum: Int = 0
    var updateTime: String? = null
}

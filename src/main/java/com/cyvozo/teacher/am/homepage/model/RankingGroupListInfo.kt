/*
 * One group's ranking row: hours and their difference, month, organisation, rank, thumbs-up count
 * and update time.
 */
package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class RankingGroupListInfo : Serializable {
    var hourNum: Int = 0
    var hourNumDifference: Double? = null
    /**
     * JvmName keeps the Java accessors as getIsOneSelf and setIsOneSelf, and the same applies to
     * isThumbUp, instead of Kotlin's default isOneSelf and setOneSelf.
     */
    @get:JvmName("getIsOneSelf") @set:JvmName("setIsOneSelf") var isOneSelf: Int = 0
    @get:JvmName("getIsThumbUp") @set:JvmName("setIsThumbUp") var isThumbUp: Int = 0
    var month: Int = 0
    var orgCode: String = ""
    var orgName: String = ""
    var rank: Int = 0
    var thumbUpNum: Int = 0
    var updateTime: String? = null
}

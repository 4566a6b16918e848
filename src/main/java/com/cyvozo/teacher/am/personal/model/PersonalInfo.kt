/*
 * Profile data for a teacher's personal page: avatar, cover, names, school, counts of fans,
 * follows, likes and medals, and status fields. Nearly every field is nullable; letterClosed is
 * the exception.
 */
package com.cyvozo.teacher.am.personal.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class PersonalInfo : Serializable {
    var avatar: String? = null
    var coverUrl: String? = null
    var fansCount: Int? = null
    var firstCourse: String? = null
    var followCount: Int? = null
    var followStatus: Int? = null
    var gender: Int? = null
    var graduationUniversity: String? = null
    var isOneSelf: Int? = null
    /**
     * This field is non-null and defaults to false, so a missing value reads as false rather than
     * null.
     */
    var letterClosed: Boolean = false
    var likeCount: Int? = null
    var localTag: Int? = null
    var medalsCount: Int? = null
    var nickName: String? = null
    var rating: String? = null
    var silentEndTime: String? = null
    var teaId: String? = null
    var teaTaughtStuGrades: String? = null
    var userId: Int? = null
}

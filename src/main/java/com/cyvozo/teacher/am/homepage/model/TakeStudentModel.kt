/*
 * Groups a category, an optional owner rank and a list of TakeStudentInfo entries, which starts
 * empty rather than null.
 */
package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class TakeStudentModel : Serializable {
    var category: String = ""
    var ownerTakeStudentRank: OwnerTakeStudentRank? = null
    var takeStudentInfos: List<TakeStudentInfo> = emptyList()
    class OwnerTakeStudentRank : Serializable {
        var avatar: String = ""
        var avgTeachDay: String = ""
        var longestTeachDay: String = ""
        var mobile: String = ""
        var nickName: String = ""
        // The only numeric field; the day counts and the rating are kept as strings.
        var rank: Int = 0
        var rating: String = ""
        var schoolBadge: String = ""
        var schoolName: String = ""
    }
}

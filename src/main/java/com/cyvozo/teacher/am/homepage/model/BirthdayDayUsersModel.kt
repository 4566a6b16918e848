/*
 * Birthday users, with their total and the next-page value held as an Int.
 */
package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class BirthdayDayUsersModel : Serializable {
    var birthDayUserList: List<BirthDayUserListBean> = emptyList()
    var birthUserNum: Int = 0
    var hasNextPage: Int = 0
    /**
     * Each user has follow, gender and same-year ints, an avatar and a name, defaulting to 0 or
     * empty.
     */
    class BirthDayUserListBean : Serializable {
        var followed: Int = 0
        var gender: Int = 0
        var headImg: String = ""
        var sameYear: Int = 0
        var userId: Int = 0
        var userName: String = ""
    }
}

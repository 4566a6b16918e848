package com.cyvozo.teacher.am.model

import java.io.Serializable

/** One teaching case of the personal introduction (type 0 weak, 1 general, 2 excellent student): count, months, score gain, school. */
class GoodCase(
    var type: Int? = null,
    var beforeRate: Int? = null,
    var duration: Int? = null,
    var upScore: Int? = null,
    var schoolType: String? = null,
    var testScore: Int? = null,
    var testTotalScore: Int? = null
) : Serializable {
    var isShowTip: Boolean = false
}

/*
 * A user's follow state, avatar, nickname and id, each of them nullable.
 */
package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class Alumni : Serializable {
    var followState: Int? = null
    var headImageUrl: String? = null
    var nickName: String? = null
    var userId: Int? = null
}

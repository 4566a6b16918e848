/*
 * One shielded user's avatar, nickname and id, defaulting to empty or 0.
 */
package com.cyvozo.teacher.am.personal.model

import java.io.Serializable

class ShieldListBean : Serializable {
    var avatar: String = ""
    var nickname: String = ""
    var userId: Int = 0
}

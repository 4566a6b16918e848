/*
 * Serializable user entry for lists. id is the only non-null field and defaults to 0; every other
 * field starts as null.
 */
package com.cyvozo.teacher.am.teacherscircle.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class UserInfoListBean : Serializable, HolderData {
    var followStatus: Int? = null
    var gender: Int? = null
    var headImg: String? = null
    var id: Int = 0
    var isSilent: Int? = null
    var mobile: String? = null
    var nickname: String? = null
    var school: String? = null
    var teaId: Int? = null
}

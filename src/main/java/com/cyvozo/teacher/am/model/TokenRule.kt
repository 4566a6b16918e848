/*
 * List row for a token rule. Points and upper limit are strings, and showDivide defaults to false.
 */
package com.cyvozo.teacher.am.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class TokenRule : Serializable, HolderData {
    var action: String? = null
    var points: String? = null
    var showDivide: Boolean = false
    var upperLimit: String? = null
}

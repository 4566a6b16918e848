/*
 * One choice in the complaint form's lists. id, stuName and stuAccountNo are untyped, so callers
 * cast them or call toString.
 */
package com.cyvozo.teacher.am.customer_service_and_feedback.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class CommonSelectInfo(
    var id: Any? = null,
    var name: String? = null,
    var stuName: Any? = null,
    var stuAccountNo: Any? = null,
    var selected: Boolean = false
) : Serializable, HolderData {
    var checked: Boolean = false
}

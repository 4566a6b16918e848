/*
 * One module with id and name, plus a practised count and a total, both nullable.
 */
package com.cyvozo.teacher.am.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class LocalTeachingModuleData : Serializable, HolderData {
    var id: Int = 0
    var name: String? = null
    var practisedCount: Int? = null
    var total: Int? = null
}

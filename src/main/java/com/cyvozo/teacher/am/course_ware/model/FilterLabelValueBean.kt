/*
 * A selectable filter value with an id, a name and an optional code; isSelected marks the chosen
 * entry, and list requests treat a childFlag of 1 as true.
 */
package com.cyvozo.teacher.am.course_ware.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class FilterLabelValueBean @JvmOverloads constructor(
    var id: Int = 0,
    var name: String = "",
    var code: String? = null,
    var isSelected: Boolean = false
) : Serializable, HolderData {
    var childFlag: Int = 0
    var ilaFlag: Int = 0
}

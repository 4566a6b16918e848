/*
 * Checkable option with an id and a label, used by ExamInfoListData for subjects and phases;
 * checked starts false.
 */
package com.cyvozo.teacher.am.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class Phase @JvmOverloads constructor(
    var id: Int? = null,
    var value: String? = null,
    var checked: Boolean = false
) : Serializable, HolderData

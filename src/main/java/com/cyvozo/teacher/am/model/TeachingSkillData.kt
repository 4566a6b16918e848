/*
 * List item that wraps an untyped list, empty by default, so any element type may appear in it.
 */
package com.cyvozo.teacher.am.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class TeachingSkillData : Serializable, HolderData {
    var thematicInfoList: List<Any> = emptyList()
}

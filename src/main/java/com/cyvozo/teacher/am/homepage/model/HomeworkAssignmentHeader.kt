/*
 * A serializable HolderData row that carries only a nullable label.
 */
package com.cyvozo.teacher.am.homepage.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class HomeworkAssignmentHeader(
    var label: String? = null
) : Serializable, HolderData

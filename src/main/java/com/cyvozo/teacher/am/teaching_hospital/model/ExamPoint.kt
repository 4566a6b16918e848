/*
 * One exam point: index text, title, description and id. The title is empty by default.
 */
package com.cyvozo.teacher.am.teaching_hospital.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class ExamPoint(
    var index: String? = null,
    var title: String = "",
    var description: String? = null,
    var id: Int = 0
) : Serializable, HolderData

package com.cyvozo.teacher.am.course_arranging

import com.cyvozo.lib.common.adapter.HolderData

/** A school-phase header above its textbook versions in the version filter. */
class PhaseData(val phase: String?) : HolderData

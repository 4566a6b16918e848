package com.cyvozo.teacher.am.homepage.model

import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.teacher.am.homepage.navigation.HomeEntry

/** One figure of today's summary: label(unit) over value; a tap opens homePath and runs onEvent. */
class HomeTodayLesson(
    var label: String? = null,
    var value: String? = null,
    var unit: String? = null,
    var homePath: HomeEntry? = null,
    var onEvent: (() -> Unit)? = null
) : HolderData

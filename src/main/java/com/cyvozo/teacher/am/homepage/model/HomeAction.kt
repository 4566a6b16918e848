package com.cyvozo.teacher.am.homepage.model

import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.teacher.am.homepage.navigation.HomeEntry

/** One entry of the home page's action panel, with its badge count and "new" flag. */
class HomeAction(
    var label: String? = null,
    var iconRes: Int = 0,
    var homePath: HomeEntry? = null,
    var eventId: String? = null,
    var count: Int? = null,
    var showNew: Boolean = false
) : HolderData

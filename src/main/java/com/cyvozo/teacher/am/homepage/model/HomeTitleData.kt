package com.cyvozo.teacher.am.homepage.model

import com.cyvozo.teacher.am.homepage.navigation.HomeEntry

/** A section title on the home page; "more" (shown when hasMore) opens path and runs onEvent. */
data class HomeTitleData(
    var title: String? = null,
    var hasMore: Boolean = false,
    var path: HomeEntry? = null,
    var onEvent: (() -> Unit)? = null
) {
    val showMore: Boolean get() = hasMore
}

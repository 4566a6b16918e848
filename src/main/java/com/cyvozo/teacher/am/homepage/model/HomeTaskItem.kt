package com.cyvozo.teacher.am.homepage.model

import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.teacher.am.homepage.navigation.HomeEntry

/** One task card; a tap opens path (the task center) and runs onEvent. */
class HomeTaskItem(
    var label: String? = null,
    var description: String? = null,
    var cover: String? = null,
    var path: HomeEntry? = null,
    var onEvent: (() -> Unit)? = null
) : HolderData {
    companion object {
        @JvmStatic
        fun create(bean: HomeTaskBean) = HomeTaskItem(bean.title, bean.description, bean.cover, HomeEntry.TASK_CENTER)
    }
}

package com.cyvozo.teacher.common.util

import androidx.fragment.app.FragmentActivity

/** The older name of [ZmModelManager]'s start: loads the report reasons once the main frame opens. */
object ReportModelManager {
    @JvmStatic
    fun init(activity: FragmentActivity) = ZmModelManager.init(activity)
}

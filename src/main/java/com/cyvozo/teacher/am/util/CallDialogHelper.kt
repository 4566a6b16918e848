package com.cyvozo.teacher.am.util

import androidx.fragment.app.FragmentActivity
import com.cyvozo.teacher.common.util.CallUtils

/** Calls the class teacher of a student after the teacher confirms the masked number. */
object CallDialogHelper {
    @JvmStatic
    fun show(stuId: Int?, activity: FragmentActivity, sensitiveMobile: String, onCalled: (() -> Unit)?) =
            CallUtils.callTeacher(stuId, activity, sensitiveMobile, onCalled)
}

/*
 * Opens the child teacher screen from a view with back navigation allowed, and does nothing when
 * the view is null.
 */
package com.cyvozo.teacher.am.navigator.childteacher

import com.cyvozo.lib.common.base.BaseView
import com.cyvozo.lib.common.base.TransitionType
import com.cyvozo.teacher.am.video_square.teacher.view.ZmChildTeacherActivity

/**
 * 儿童教师
 *
 */
object ChildTeacherNavigator {

    @JvmStatic
    fun openChildTeacher(view: BaseView?) {
        view?.launchActivity(ZmChildTeacherActivity::class.java, TransitionType.CAN_BACK)
    }
}

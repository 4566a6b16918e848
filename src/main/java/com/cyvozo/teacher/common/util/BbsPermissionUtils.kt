/*
 * Decides whether the forum is open to the current user. Entry state three is required first;
 * teachers then pass, and child accounts depend on the config switch being exactly "on".
 */
package com.cyvozo.teacher.common.util

import android.text.TextUtils

object BbsPermissionUtils {

    @JvmStatic
    fun isBbsAvailable():Boolean {
        if (!UserRoleUtils.isEntryStateThree()) {
            return false
        }

        if (UserRoleUtils.isTeacherNotChildren()) {
            return true
        }
        return UserRoleUtils.isChildrenBuTeacher() && isChildBbsOn()
    }

    @JvmStatic
    fun isChildBbsOn() = TextUtils.equals(GlobalValue.getConfigModel().childBbsSwitch, "on")
}

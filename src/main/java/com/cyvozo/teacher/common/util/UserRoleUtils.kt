/*
 * Static role and permission checks over the current user held by GlobalValue, marked @JvmStatic
 * so Java code can call them. Most checks read GlobalValue.getUser() afresh on each call, so they
 * follow whichever user is stored there. The switch role type lives in SharedPreferences under
 * "switch_role_type" and is honoured only while the user's hasChangeAccountAuth equals 1;
 * otherwise the user's own roleType is used.
 */
package com.cyvozo.teacher.common.util

import android.text.TextUtils
import com.cyvozo.lib.common.app.App
import com.cyvozo.lib.common.util.SpHelper

object UserRoleUtils {
    @JvmStatic
    fun getRoleType(): Int = GlobalValue.getUser().roleType

    @JvmStatic
    fun setGlobalRoleType(roleType: Int) {
        // Writes circleType, the same value that isGlobalFlagOne reads.
        GlobalValue.getInstance().setCircleType(roleType)
    }

    @JvmStatic
    fun getTeacherOA(): String? {
        return GlobalValue.getUser().teacherOA
    }

    @JvmStatic
    fun setTeacherOA(teacherOA: String?) {
        with(GlobalValue.getUser()) {
            // TextUtils.equals treats two nulls as equal, so the user is saved only when the value
            // really changes.
            if (!TextUtils.equals(teacherOA, this.teacherOA)) {
                setTeacherOA(teacherOA)
                val app = App.instance
                GlobalValue.saveUser(app)
            }
        }
    }

    @JvmStatic
    fun getSwitchRoleType(): Int {
        val innerRoleType = getRoleType()
        val boolean = hasChangeAccountAuth()
        return if (boolean) {
            // With no stored value, this falls back to the user's own roleType.
            SpHelper.getInt(App.instance, "switch_role_type", innerRoleType)
        } else {
            innerRoleType
        }
    }


    @JvmStatic
    fun setSwitchRoleType(roleType: Int) {
        val boolean = hasChangeAccountAuth()
        if (boolean) {
            SpHelper.putInt(App.instance, "switch_role_type", roleType)
        } else {
            // Clears any value left by an earlier account that had switch permission.
            SpHelper.remove(App.instance, "switch_role_type")
        }
    }


    @JvmStatic
    fun isChildrenBuTeacher(): Boolean {
        // The children BU flag counts only when teacherEntryState is 3; any other state gives
        // false.
        if (isEntryStateThree()) return GlobalValue.getUser().isChildrenBU
        return false
    }

    @JvmStatic
    fun isChildrenBU(): Boolean = GlobalValue.getUser().isChildrenBU

    @JvmStatic
    fun isNotChildrenBU(): Boolean = !isChildrenBU()

    @JvmStatic
    fun isTeacherNotChildren(): Boolean {
        // Same entry state 3 guard as isChildrenBuTeacher, so both return false outside that
        // state.
        if (isEntryStateThree()) return !GlobalValue.getUser().isChildrenBU
        return false
    }

    @JvmStatic
    fun isEntryStateTwo(): Boolean = 2 == GlobalValue.getUser().teacherEntryState

    @JvmStatic
    fun isEntryStateThree(): Boolean = 3 == GlobalValue.getUser().teacherEntryState

    @JvmStatic
    fun isEntryStateFour(): Boolean = 4 == GlobalValue.getUser().teacherEntryState

    @JvmStatic
    fun isFullTime(): Boolean = GlobalValue.getUser().fullTime
    @JvmStatic
    fun isNotFullTime(): Boolean = !isFullTime()

    @JvmStatic
    fun isNotTeacher(): Boolean = GlobalValue.getUser().notTeacher == 1

    @JvmStatic
    fun isGlobalFlag(): Boolean = GlobalValue.getInstance().isLeaveFlag


    @JvmStatic
    fun isEntryStateOne(): Boolean = 1 == GlobalValue.getUser().teacherEntryState

    @JvmStatic
    fun isGlobalFlagOne(): Boolean = GlobalValue.getInstance().circleType == 1

    @JvmStatic
    fun isGlobalOptionOne(): Boolean = GlobalValue.getInstance().questionType == 1

    @JvmStatic
    fun setGlobalValue(type: Int) {
        GlobalValue.getInstance().questionType = type
    }


    /**
     * 是否有切换帐号的权限
     */
    @JvmStatic
    fun hasChangeAccountAuth(): Boolean = GlobalValue.getUser().hasChangeAccountAuth == 1


    /** Role switching is offered only to accounts that may change accounts. */
    @JvmStatic
    fun isSwitchRoleEnabled(): Boolean = hasChangeAccountAuth()

    /** The older name of [isChildrenBuTeacher]. */
    @JvmStatic
    fun isTeacherChildren(): Boolean = isChildrenBuTeacher()

    /**
     * Uses the switched role, so a stored switch value counts only when hasChangeAccountAuth is 1.
     */
    @JvmStatic
    fun isSpecialRole(): Boolean = getSwitchRoleType() == 3 || getSwitchRoleType() == 4

}

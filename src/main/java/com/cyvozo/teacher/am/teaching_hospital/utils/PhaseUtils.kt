/*
 * Stores the phase id through SpHelper and derives a Phase, an id or a name from it. Every read
 * and write collapses the value to 1 or 2, and 2 is the default when nothing is stored.
 */
package com.cyvozo.teacher.am.teaching_hospital.utils

import com.cyvozo.lib.common.app.App
import com.cyvozo.lib.common.util.SpHelper
import com.cyvozo.teacher.am.model.Phase

object PhaseUtils {

    /**
     * 学段存储键
     */
    private const val SP_PHASE_ID = "phaseId"

    @JvmStatic
    fun getPhase(): Phase {
        // A missing or unexpected stored value, e.g. 3, is read as 2.
        val phaseId = SpHelper.getInt(App.instance, SP_PHASE_ID, 2)
        return if (phaseId == 1) {
            Phase(1, "小学")
        } else {
            Phase(2, "中学")
        }
    }

    /**
     * 未传值或不为 1 时按中学处理
     */
    @JvmStatic
    @get:JvmName("phaseNameOf")
    val Int?.phaseName: String
        get() = when (this) {
            1 -> "小学"
            else -> "中学"
        }

    @JvmStatic
    fun getPhaseId(): Int {
        val phaseId = SpHelper.getInt(App.instance, SP_PHASE_ID, 2)
        return if (phaseId == 1) {
            1
        } else {
            2
        }
    }

    @JvmStatic
    fun getPhaseName(): String {
        val phaseId = SpHelper.getInt(App.instance, SP_PHASE_ID, 2)
        return if (phaseId == 1) {
            "小学"
        } else {
            "中学"
        }
    }

    @JvmStatic
    fun setPhaseId(phaseId: Int?) {
        // Null or any value other than 1 is saved as 2, so the getters only ever see 1 or 2.
        SpHelper.putInt(App.instance, SP_PHASE_ID, if (phaseId == 1) 1 else 2)
    }
}

/*
 * Certificate switch row holding the phase id, phase list and type. locateToTC also scrolls to
 * this row.
 */
package com.cyvozo.teacher.am.teaching_hospital.model

import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.teacher.am.model.Phase
import java.io.Serializable

class CollegeTCSwitch(
    var phaseId: Int = 0,
    var phases: List<Phase>? = null,
    var type: Int = 0
) : Serializable, HolderData

/*
 * Certificate entrance row that locateToTC scrolls to. Both flags default to false.
 */
package com.cyvozo.teacher.am.teaching_hospital.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class CollegeTCEntrance(
    var hasTeacherCertificate: Boolean = false,
    var showGuide: Boolean = false
) : Serializable, HolderData

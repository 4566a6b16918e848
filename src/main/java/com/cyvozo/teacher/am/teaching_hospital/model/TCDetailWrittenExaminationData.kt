/*
 * Pairs a phase id with one WrittenExaminationModel.ExaminationBean as a serializable HolderData
 * item.
 */
package com.cyvozo.teacher.am.teaching_hospital.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class TCDetailWrittenExaminationData(
    var phaseId: Int,
    var examination: WrittenExaminationModel.ExaminationBean
) : Serializable, HolderData

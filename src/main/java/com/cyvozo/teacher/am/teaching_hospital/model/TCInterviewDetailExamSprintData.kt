/*
 * Pairs a phase id with an InterviewExamSprintModel as one serializable HolderData item.
 */
package com.cyvozo.teacher.am.teaching_hospital.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class TCInterviewDetailExamSprintData(
    var phaseId: Int,
    var examSprint: InterviewExamSprintModel
) : Serializable, HolderData

package com.cyvozo.teacher.am.model

import com.cyvozo.teacher.am.homework.model.CommonList
import java.io.Serializable

/** queryExamInfoList's answer: one page of papers, the subject tabs and the phases. */
class ExamInfoListData(
    var examInfos: CommonList<ExamInfo>? = null,
    var subjects: List<Phase>? = null,
    var subjectId: Int? = null,
    var phases: List<Phase>? = null,
    var phaseId: Int? = null
) : Serializable

/*
 * createFrom turns an ExamInfo into a row and leaves coverRes null. Null counts print as 0, and
 * the numeric state picks a PracticeState. The trailing lambda becomes itemClickAction, which
 * calls ZmCollegeUtils.openExamPage with the paper's ids, state and type plus the phase passed in.
 */
package com.cyvozo.teacher.am.model

import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.base.UIInterface
import com.cyvozo.teacher.am.teaching_hospital.utils.ZmCollegeUtils

/** A paper in the paper list; a tap opens its cover page, or its report once finished. */
class PaperPreviewData(
    var eiId: Int?,
    var name: String?,
    var detail: String?,
    var percent: String?,
    var score: String?,
    var status: PracticeState,
    var coverRes: Int? = null,
    var itemClickAction: (() -> Unit)? = null
) : HolderData {
    companion object {
        @JvmStatic
        fun createFrom(info: ExamInfo, ui: UIInterface, phaseId: Int?) = PaperPreviewData(
            info.eiid, info.name,
            "共${info.questionCount ?: 0}题 · 总分${info.totalScore ?: 0}",
            "已答${info.answeredCount ?: 0}/${info.questionCount ?: 0}",
            info.score,
            when (info.state) {
                // State 4 counts as finished and 2 or 3 as in progress; null or any other value,
                // such as 1, counts as not started.
                4 -> PracticeState.FINISHED
                2, 3 -> PracticeState.IN_PROGRESS
                else -> PracticeState.UN_START
            }
        ) { ZmCollegeUtils.openExamPage(ui, info.eiid, info.epId, info.state, info.examInfoType, phaseId) }
    }
}

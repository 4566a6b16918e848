/*
 * Holds the state for sharing an exam paper with students. Callers set examPaperId, gradeId and
 * type before loading; loadData then fetches the student list through SharePaperRepo, and
 * sharePaperToStudents sends the chosen students' ids, with shareSuccess passed to
 * updateWithActionLoading.
 */
package com.cyvozo.teacher.am.teaching_data.model

import androidx.lifecycle.MutableLiveData

import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.extension.lazyMutableLiveData
import com.cyvozo.lib.common.view_model.lce.LceRequest
import com.cyvozo.lib.common.view_model.lce.LceViewModel
import com.cyvozo.teacher.am.apiservices.apiTeacherImpl
import com.cyvozo.teacher.am.apiservices.preHandle

class SharePaperViewModel : LceViewModel() {

    var examPaperId: Int? = null

    var gradeId: Int? = null

    var type: Int? = null

    val shareSuccess: MutableLiveData<Boolean> by lazyMutableLiveData<Boolean>()

    override suspend fun loadData(lceRequest: LceRequest): List<HolderData>? {
        // All three fields must be set before loading, since a null one throws from the !!
        // operator.
        return SharePaperRepo.sharePaperStudentList(gradeId!!, examPaperId!!, type!!)
    }

    /**
     * 分享试卷
     */
    fun sharePaperToStudents(students: List<SharePaperStudentData>,
                             type:Int) {
        // The type parameter shadows the type field, so this choice uses the caller's argument and
        // never the stored field.
        updateWithActionLoading(shareSuccess) {
            val param = SharePaperToStudentsParam(examPaperId!!, students.map { it.id })
            // type 为 1 时按资源分享，否则按试卷分享
            if (type == 1) {
                preHandle {
                    apiTeacherImpl.shareResourceToStuList(param)
                }
            }else{
                preHandle {
                    apiTeacherImpl.sharePaperToStudents(param)
               }
            }
            // The block's result is true once the chosen request call returns.
            true
        }
    }
}

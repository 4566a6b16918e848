package com.cyvozo.teacher.am.teaching_hospital.model

import com.cyvozo.teacher.am.apiservices.NetApiWrapper
import com.cyvozo.teacher.am.apiservices.ZmTeacherBaseResponseBean
import io.reactivex.Observable

/** Requests of GoodLessonVideoActivity; the arguments are those the activity passes, in its order. */
object GoodLessonVideoRepo {

    @JvmStatic
    fun getGoodLessonVideoPageData(fromType: Int, pageNo: Int, pageSize: Int, thematicId: Int, subjectId: Int?,
                                   phase: String?, subjectCode: String?, courseType: Int?)
            : Observable<ZmTeacherBaseResponseBean<GoodLessonVideoModel>> {
        val params = hashMapOf<String, Any>("fromType" to fromType, "pageNo" to pageNo, "pageSize" to pageSize, "thematicId" to thematicId)
        subjectId?.let { params["subjectId"] = it }
        phase?.let { params["phase"] = it }
        subjectCode?.let { params["subjectCode"] = it }
        courseType?.let { params["courseType"] = it }
        return NetApiWrapper.getGoodLessonVideoList(params)
    }

    /** The filter list is the same for every entry; fromType only picks what the activity shows. */
    @JvmStatic
    fun getGoodLessonVideoFilterCondition(fromType: Int): Observable<ZmTeacherBaseResponseBean<List<GoodLessonVideoFilterModel>>> =
        NetApiWrapper.getGoodLessonVideoFilterCondition()
}

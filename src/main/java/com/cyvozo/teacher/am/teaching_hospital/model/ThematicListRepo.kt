/*
 * Fetches one page of thematic items through NetApiWrapper and converts each CourseVideoModel in
 * the reply into a ThematicModel, copying over the reply's code and message. The extension
 * function at the bottom does the per-item copy that the map step relies on.
 */
package com.cyvozo.teacher.am.teaching_hospital.model

import com.cyvozo.teacher.am.apiservices.NetApiWrapper
import com.cyvozo.teacher.am.apiservices.ZmTeacherBaseResponseBean
import com.cyvozo.teacher.am.homework.model.CourseVideoModel
import io.reactivex.Observable
import kotlin.jvm.JvmStatic

object ThematicListRepo {

    @JvmStatic
    fun getThematicList(phaseId: Int?, sectionId: Int, pageNo: Int, pageSize: Int):
            Observable<ZmTeacherBaseResponseBean<List<ThematicModel>>> {
        return NetApiWrapper.getThematic(hashMapOf<String, Any>().apply {
            put("pageNo", pageNo)
            put("pageSize", pageSize)
            put("sectionId", sectionId)
            // phaseId is added only when it is non-null; otherwise the request has no phaseId key
            // at all.
            phaseId?.let { put("phaseId", it) }
        })
            .map {
                ZmTeacherBaseResponseBean<List<ThematicModel>>().also { bean ->
                    bean.code = it.code
                    bean.message = it.message
                    // A null data list stays null rather than becoming an empty list.
                    bean.data = it.data?.map { model -> model.toThematicModel() }
                }
            }
    }

    fun CourseVideoModel.toThematicModel(): ThematicModel {
        return ThematicModel().also {
            it.id = id
            it.name = name
            it.cover = cover
            it.recommendFlag = recommendFlag
            it.totalNum = totalNum
            // A null lastViewSort stays null; otherwise it goes through toInt before being stored
            // as text.
            it.lastViewSort = lastViewSort?.toInt()?.toString();
        }
    }
}

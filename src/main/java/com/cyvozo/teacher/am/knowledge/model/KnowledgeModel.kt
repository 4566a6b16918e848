package com.cyvozo.teacher.am.knowledge.model

import com.cyvozo.teacher.am.apiservices.apiClient
import com.cyvozo.teacher.am.model.BaseResponse
import com.cyvozo.teacher.am.model.GetOneBean
import com.cyvozo.teacher.am.model.GetOneParam
import io.reactivex.Observable

/** Course-system look-ups of the knowledge pages. */
object KnowledgeModel {
    /** The course-system place of a knowledge point, for the student's grade when one is given. */
    fun getCourseSystemDetailByKnowledgeId(knowledgeId: Int, stuGrade: String?): Observable<BaseResponse<GetOneBean>> =
        apiClient.getOne(GetOneParam(knowledgeId, stuGrade))
}

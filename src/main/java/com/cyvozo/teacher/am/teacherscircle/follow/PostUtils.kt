package com.cyvozo.teacher.am.teacherscircle.follow

import com.cyvozo.teacher.am.apiservices.apiClient
import com.cyvozo.teacher.am.model.BaseResponse
import com.cyvozo.teacher.am.teacherscircle.model.SelectCircleInfo
import io.reactivex.Observable

/**
 * Requests used when posting to the circle.
 */
class PostUtils {
    companion object {
        /**
         * Circles the user may post in.
         */
        fun getSelectCircles(): Observable<BaseResponse<List<SelectCircleInfo>>> = apiClient.getCirclesForPostTopic()
    }
}

package com.cyvozo.teacher.am.teacherscircle.follow

import android.content.Context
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

        /**
         * Posts a child's video (its id and cover) to the circle under the given title.
         */
        fun shareChildrenVideo(context: Context?, title: String, videCover: String?, videoId: Int?): Observable<BaseResponse<Boolean>> =
            apiClient.shareChildrenVideo(mapOf("title" to title, "videoCover" to videCover, "videoId" to videoId))
    }
}

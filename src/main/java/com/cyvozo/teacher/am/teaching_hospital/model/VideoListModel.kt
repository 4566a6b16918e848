/*
 * Wraps a list of VideoDetailModel elements that defaults to empty rather than null.
 */
package com.cyvozo.teacher.am.teaching_hospital.model

import java.io.Serializable

class VideoListModel : Serializable {
    var elements: List<VideoDetailModel> = emptyList()
}

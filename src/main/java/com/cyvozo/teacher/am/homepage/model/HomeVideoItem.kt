/*
 * Builds video cards from VideoDetailModel. create copies the id, thematic id, name, introduction
 * and cover. It also formats videoDuration through NumberFormatUtils.formatDuration, so the card
 * holds display text instead of the raw duration.
 */
package com.cyvozo.teacher.am.homepage.model

import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.teacher.am.teaching_hospital.model.VideoDetailModel
import com.cyvozo.teacher.common.util.NumberFormatUtils

/** One excellent-lesson video card. */
class HomeVideoItem(
    var id: Int = 0,
    var thematicId: Int = 0,
    var label: String? = null,
    var description: String? = null,
    var cover: String? = null,
    var durationFormat: String? = null,
    var showTestLesson: Boolean = false
) : HolderData {
    companion object {
        @JvmStatic
        fun create(video: VideoDetailModel) = HomeVideoItem(video.id, video.thematicId, video.name, video.videoIntroduction,
            video.cover, NumberFormatUtils.formatDuration(video.videoDuration), video.isNeedShowTestLesson)
    }
}

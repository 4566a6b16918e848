/*
 * A list header item holding one label; create returns the same shared default instance every
 * time.
 */
package com.cyvozo.teacher.am.video_square.teacher.model

import com.cyvozo.lib.common.adapter.HolderData

data class ZmChildTeacherExcellentVideoHeaderData(val label: String) : HolderData {

    companion object {

        val default = ZmChildTeacherExcellentVideoHeaderData("优秀视频推荐")

        fun create() = default
    }
}

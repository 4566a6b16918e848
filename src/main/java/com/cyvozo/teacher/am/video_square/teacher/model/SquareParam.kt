package com.cyvozo.teacher.am.video_square.teacher.model

import java.io.Serializable

/** The video-square request; it carries nothing beyond the caller's token. */
class SquareParam : Serializable {
    companion object {
        @JvmStatic
        fun create() = SquareParam()
    }
}

/*
 * The play auth string and video id that together make up a VidAuth source.
 */
package com.cyvozo.teacher.am.video_square.video_detail.model

import java.io.Serializable

class PlayAuthModel : Serializable {
    var playAuth: String? = null
    var videoMeta: VideoMeta? = null

    class VideoMeta : Serializable {
        var videoId: String? = null
    }
}

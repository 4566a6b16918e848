/*
 * Pairs the console data shown under the video with the Aliyun VidAuth source for its player.
 */
package com.cyvozo.teacher.am.video_square.video_detail.model

import com.aliyun.player.source.VidAuth
import java.io.Serializable

class ChildrenVideoDetailCompositeData(
    var consoleData: ChildrenVideoDetailConsoleData? = null,
    var vidAuth: VidAuth? = null
) : Serializable

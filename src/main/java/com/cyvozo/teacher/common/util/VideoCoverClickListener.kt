/*
 * Click handler for a video cover: it parses the video address into an integer id with
 * parseIntOrDefault and opens the video detail screen, passing the view only when it is a
 * UIInterface.
 */
package com.cyvozo.teacher.common.util

import android.view.View
import com.cyvozo.lib.common.base.BaseView
import com.cyvozo.lib.common.base.UIInterface
import com.cyvozo.lib.common.extension.parseIntOrDefault
import com.cyvozo.teacher.am.video_square.video_detail.share.ChildrenVideoDetailHelper

class VideoCoverClickListener(
  private val videoAddress: String?,
  private val uiInterface: BaseView?
) : (View) -> Unit  {
  override fun invoke(view: View) {
    val videoId = videoAddress.parseIntOrDefault()
    ChildrenVideoDetailHelper.home(uiInterface as? UIInterface, null, videoId, "", false, false)
  }
}

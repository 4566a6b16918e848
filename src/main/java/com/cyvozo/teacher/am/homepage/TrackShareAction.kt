/*
 * Reports the same tracking event through EventReporter each time it is invoked, whatever share
 * platform is passed in.
 */
package com.cyvozo.teacher.am.homepage

import com.umeng.socialize.bean.SHARE_MEDIA
import com.cyvozo.teacher.common.util.EventReporter

object TrackShareAction : (SHARE_MEDIA) -> Unit {

    override fun invoke(p1: SHARE_MEDIA) {
        trackShare(p1)
    }

    private fun trackShare(share_media: SHARE_MEDIA) {
        EventReporter.track("clockin_taskdedail_remind", "", "ZMTPunchCardTaskDetailVC")
    }

}

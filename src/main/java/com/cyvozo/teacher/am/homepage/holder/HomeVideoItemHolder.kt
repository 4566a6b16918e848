/*
 * Binds one video card: its cover, duration, label, test-lesson tag and description. Tapping the
 * card opens the player for that video.
 */
package com.cyvozo.teacher.am.homepage.holder

import android.view.ViewGroup
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.extension.loadUrl
import com.cyvozo.lib.common.extension.setGone
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.homepage.model.HomeVideoItem
import com.cyvozo.teacher.common.util.AppNavigator
import com.cyvozo.teacher.common.util.EventReporter
import kotlinx.android.synthetic.main.item_home_rv_video.*

class HomeVideoItemHolder(parent: ViewGroup) : BaseHolder<HomeVideoItem>(parent, R.layout.item_home_rv_video) {
    override fun convert(data: HomeVideoItem) {
        // The same mipmap icon is passed for both trailing image arguments.
        iv_video_cover.loadUrl(data.cover, 0, R.mipmap.moren_icon, R.mipmap.moren_icon)
        tv_video_duration.text = data.durationFormat
        tv_video_label.text = data.label
        tv_lesson_type_test.setGone(data.showTestLesson)
        tv_video_description.text = data.description
    }

    init {
        itemView.delayClick {
            // Nothing happens if no item is bound yet. Otherwise the player gets this item's id
            // and thematicId, a fixed title string and false, and then two analytics events are
            // sent.
            mData?.run {
                AppNavigator.openVideoPlayByVideoId(mBaseV, id, thematicId,"好课示范", false)
                EventReporter.track("homepage_goodlessondemonstration")
                EventReporter.trackEnd("wrz_homepage_goodlessondemonstration")
            }
        }
    }
}

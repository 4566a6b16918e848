/*
 * Binds one video tile with its cover, avatar and author name. Tapping the cover opens video
 * detail by topicId, and tapping the avatar opens the author's circle home page by userId. Both
 * listeners are set once in init and read mData at click time, so they act on whichever item is
 * currently bound. Before the first bind they do nothing.
 */
package com.cyvozo.teacher.am.teacherscircle.holder

import android.view.ViewGroup
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.extension.load
import com.cyvozo.lib.common.extension.loadAvatar
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.teacherscircle.model.ZmCircleChildVideoItemData
import com.cyvozo.teacher.am.video_square.video_detail.share.ChildrenVideoDetailHelper
import com.cyvozo.teacher.common.util.AppNavigator
import kotlinx.android.synthetic.main.item_zm_circle_child_video_item.*

class ZmCircleChildVideoItemHolder(parent: ViewGroup) : BaseHolder<ZmCircleChildVideoItemData>(parent, R.layout.item_zm_circle_child_video_item) {

    init {
        iv_cover.delayClick {
            mData?.let {
                ChildrenVideoDetailHelper.home(mBaseV, null, it.topicId, "星桥圈视频", false, false)
            }
        }
        iv_avatar.delayClick {
            mData?.let {
                AppNavigator.openZmCircleHomePage(mBaseV, it.userId)
            }
        }
    }

    // Only updates views; the click handlers need no rebinding.
    override fun convert(data: ZmCircleChildVideoItemData) {
        iv_cover.load(data.videoCover)
        iv_avatar.loadAvatar(data.headImg)
        tv_name.text = data.authorName
    }
}

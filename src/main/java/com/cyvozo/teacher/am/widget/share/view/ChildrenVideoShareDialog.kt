/*
 * Share sheet for children's videos built on dialog_children_video_share, with all four
 * destinations bound and share_root and share_cancel dismissing.
 */
package com.cyvozo.teacher.am.widget.share.view

import android.view.View
import com.cyvozo.teacher.am.R

class ChildrenVideoShareDialog : AbsShareDialog() {
    override fun initShareView(shareView: View) {
        super.initShareView(shareView)
        // Runs after super, so the QQ view is bound before false is passed to setGone for it.
        setGone(shareView, qQViewId(), false)
    }

    override fun zmCircleViewId(): Int? = R.id.pv_zm_circle

    override fun weChatCircleViewId(): Int? = R.id.pv_wechat_circle

    override fun weChatViewId(): Int? = R.id.pv_wechat

    override fun qQViewId(): Int? = R.id.pv_qq

    override fun cancelViewIdList(): List<Int>? = listOf(R.id.share_root, R.id.share_cancel)

    override fun layoutId(): Int = R.layout.dialog_children_video_share
}

/*
 * Lets a teacher send a paper link to parents over WeChat or QQ. Each of the two buttons calls
 * shareTo with its destination. shareTo builds the title from paperSubject, attaches the default
 * share icon as a thumbnail and passes url to UmShare. It then reports the chosen platform as an
 * analytics event.
 */
package com.cyvozo.teacher.am.teaching_data

import com.cyvozo.lib.common.annotation.FieldOption
import com.cyvozo.lib.common.base.SimpleActivity
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.extension.getBitmap
import com.cyvozo.lib.common.extension.stringOrEmpty
import com.cyvozo.lib.common.toolbar.IToolbar
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.common.util.EventReporter
import com.cyvozo.teacher.am.widget.share.ShareCallbackAdapter
import com.cyvozo.teacher.am.widget.share.ShareDest
import com.cyvozo.teacher.am.widget.share.UmShare
import kotlinx.android.synthetic.main.activity_notify_parent.*

class NotifyParentActivity : SimpleActivity() {

    // Both fields are only read in shareTo, and initData does not fill them; a null subject
    // becomes empty text in the title.
    @FieldOption("paperSubject")
    private var paperSubject: String? = null
    @FieldOption("url")
    private var url: String? = null

    override fun initData() {

    }

    override fun initView() {
        pv_wechat.delayClick {
            shareTo(ShareDest.WE_CHAT)
        }

        pv_qq.delayClick {
            shareTo(ShareDest.QQ)
        }
    }

    private fun shareTo(dest: ShareDest) {
        val shareTitle = "我给您的孩子分享了一份" + stringOrEmpty(paperSubject) + "试卷，请查看"
        val shareContent = "记得要督促孩子尽快完成试卷哦~"
        val thumBitmap = getBitmap(R.mipmap.icon_share_default)
        // The share callback is a plain adapter, so the result of the share is not acted on here.
        UmShare().share3(this, shareTitle, shareContent, url, thumBitmap, null, dest, ShareCallbackAdapter())

        // The event is tracked as soon as sharing starts, not after it succeeds; a destination
        // other than WE_CHAT or QQ would be reported with an empty platform name.
        val platform = when (dest) {
            ShareDest.WE_CHAT -> "WeChat"
            ShareDest.QQ -> "QQ"
            else -> ""
        }
        EventReporter.track("shareparent_share", hashMapOf("Differentplatforms" to platform))
    }


    override fun configToolbar() = IToolbar.simpleToolbarConfig("通知家长", toolbarFlag = 1)

    override fun getLayoutId() = R.layout.activity_notify_parent

    override fun pageName() = "通知家长"
}

/*
 * Shows a dialog listing the platforms to share to. On a pick it builds a UMWeb from the url,
 * title, description and optional thumbnail and sends it through Umeng's ShareAction. share2 is
 * the same call with no success callback. Only onResult reaches the caller; start, error and
 * cancel do nothing.
 */
package com.cyvozo.teacher.common.util

import android.app.Activity
import android.app.AlertDialog
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

/** Shares a web page: a panel of the given platforms, then the share to the one chosen. */
object ShareHelper {
    /**
     * A platform missing from this table shows its enum name instead.
     */
    private val names = mapOf(
        SHARE_MEDIA.WEIXIN to "微信好友",
        SHARE_MEDIA.WEIXIN_CIRCLE to "朋友圈",
        SHARE_MEDIA.QQ to "QQ"
    )

    /** onShare runs when a platform is chosen, success when the share went through. */
    @JvmStatic
    @JvmOverloads
    fun share(
        activity: Activity, url: String?, title: String?, description: String?, thumbUrl: String? = null,
        shareMedias: Array<SHARE_MEDIA> = arrayOf(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ),
        onShare: (() -> Unit)? = null, success: (() -> Unit)? = null
    ) {
        // The labels keep the order of shareMedias, so the index the dialog returns picks the
        // matching platform.
        val labels = shareMedias.map { names[it] ?: it.name }.toTypedArray()
        AlertDialog.Builder(activity)
            .setItems(labels) { _, which ->
                onShare?.invoke()
                shareTo(activity, shareMedias[which], url, title, description, thumbUrl, success)
            }
            .setNegativeButton("取消", null)
            .show()
    }

    @JvmStatic
    fun share2(
        activity: Activity, url: String?, title: String?, description: String?, thumbUrl: String?,
        shareMedias: Array<SHARE_MEDIA>, onShare: () -> Unit
    ) = share(activity, url, title, description, thumbUrl, shareMedias, onShare)

    private fun shareTo(
        activity: Activity, media: SHARE_MEDIA, url: String?, title: String?, description: String?,
        thumbUrl: String?, success: (() -> Unit)?
    ) {
        // Null texts become empty strings, and a null or empty thumbUrl leaves the page without a
        // thumbnail.
        val web = UMWeb(url.orEmpty()).apply {
            setTitle(title.orEmpty())
            setDescription(description.orEmpty())
            if (!thumbUrl.isNullOrEmpty()) setThumb(UMImage(activity, thumbUrl))
        }
        ShareAction(activity).setPlatform(media).withMedia(web).setCallback(object : UMShareListener {
            override fun onStart(platform: SHARE_MEDIA?) {}
            override fun onResult(platform: SHARE_MEDIA?) {
                success?.invoke()
            }

            override fun onError(platform: SHARE_MEDIA?, t: Throwable?) {}
            override fun onCancel(platform: SHARE_MEDIA?) {}
        }).share()
    }
}

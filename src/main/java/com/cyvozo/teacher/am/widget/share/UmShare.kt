/*
 * Shares a web link with a title, description and thumbnail, either through the Umeng social SDK
 * to QQ, WeChat or WeChat moments, or through InnerShare for ZM_CIRCLE. shareTo first asks for
 * WRITE_EXTERNAL_STORAGE and shares only after it is granted. It then normalizes the texts and
 * thumbnail and picks the path with isZmCircle. On the Umeng path, toUmengMedia turns the
 * destination into a platform, and toShareDest turns each listener event's platform back into a
 * destination for the ShareDialogCallback.
 */
package com.cyvozo.teacher.am.widget.share

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.tbruyelle.rxpermissions2.RxPermissions
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.cyvozo.lib.common.app.App
import com.cyvozo.lib.common.extension.toast
import com.cyvozo.lib.common.extension.valueOrDefault
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.common.util.removeOnDestroy
import io.reactivex.functions.Consumer

class UmShare : IShare {
    override fun shareTo(
        ac: FragmentActivity?,
        title: String?,
        description: String?,
        url: String?,
        thumb: Bitmap?,
        extra: Bundle?,
        shareDest: ShareDest,
        shareDialogCallback: ShareDialogCallback?
    ) {
        // A missing activity or url ends the call silently, with no callback and no permission
        // request.
        if (ac == null || url == null) return
        val disposable =
            RxPermissions(ac).request(WRITE_EXTERNAL_STORAGE)
                .subscribe(object : Consumer<Boolean> {
                    override fun accept(aBoolean: Boolean) {
                        if (aBoolean) {
                            val t = blankToSpace(title)
                            val d = blankToSpace(description)
                            // loadDefaultThumb is evaluated as an argument, so the default icon is
                            // decoded on every granted share even when thumb is given.
                            val actualThumb = valueOrDefault(thumb, loadDefaultThumb())
                            if (isZmCircle(shareDest))
                                shareInner(ac, t, d, url, actualThumb, extra, shareDest, shareDialogCallback)
                            else
                                shareOuter(ac, t, d, url, actualThumb, extra, shareDest, shareDialogCallback)
                        } else {
                            // On denial nothing is shared and the callback is not invoked; only a
                            // toast asks the user to add the permission in settings.
                            toast("请到设置中添加相关权限")
                        }
                    }
                }, Consumer<Throwable> { it.printStackTrace() })
        removeOnDestroy(disposable, ac)
    }


    /** The older name of [shareTo]. */
    fun share3(ac: FragmentActivity?, title: String?, description: String?, url: String?, thumb: Bitmap?,
               extra: Bundle?, shareDest: ShareDest, shareDialogCallback: ShareDialogCallback?) =
        shareTo(ac, title, description, url, thumb, extra, shareDest, shareDialogCallback)

    /**
     * 微信
     * 朋友圈
     * QQ
     */
    private fun shareOuter(
        activity: FragmentActivity,
        title: String,
        desc: String,
        url: String,
        thumb: Bitmap?,
        ext: Bundle?,
        shareDest: ShareDest,
        cb: ShareDialogCallback?
    ) {
        val web = UMWeb(url)
        web.setTitle(title)
        web.setDescription(desc)
        web.setThumb(UMImage(activity, thumb))

        // Each Umeng listener event maps to the matching callback method; cb is optional, so a
        // null cb just drops the events.
        ShareAction(activity)
            .setPlatform(toUmengMedia(shareDest))
            .setCallback(object : UMShareListener {
                override fun onResult(platform: SHARE_MEDIA?) {
                    cb?.onSuccess(toShareDest(platform))
                }

                override fun onCancel(platform: SHARE_MEDIA?) {
                    cb?.onCancel(toShareDest(platform))
                }

                override fun onError(platform: SHARE_MEDIA?, t: Throwable?) {
                    cb?.onFailure(toShareDest(platform))
                }

                override fun onStart(platform: SHARE_MEDIA?) {
                    cb?.onStart(toShareDest(platform))
                }
            })
            .withMedia(web)
            .share()
    }

    /**
     * 自家圈, 本地分享
     */
    private fun shareInner(
        activity: FragmentActivity,
        title: String,
        desc: String,
        url: String,
        thumb: Bitmap,
        ext: Bundle?,
        shareDest: ShareDest,
        cb: ShareDialogCallback?
    ) {
        // A new InnerShare is created for each call and receives every argument unchanged.
        InnerShare().shareTo(activity, title, desc, url, thumb, ext, shareDest, cb)
    }


    /**
     * Only QQ, WE_CHAT and WE_CHAT_CIRCLE map to a platform; any other destination throws, so
     * ZM_CIRCLE has to be routed to shareInner before it gets here.
     */
    private fun toUmengMedia(shareDest: ShareDest): SHARE_MEDIA {
        return when (shareDest) {
            ShareDest.QQ -> SHARE_MEDIA.QQ
            ShareDest.WE_CHAT -> SHARE_MEDIA.WEIXIN
            ShareDest.WE_CHAT_CIRCLE -> SHARE_MEDIA.WEIXIN_CIRCLE
            else -> throw IllegalArgumentException("un support ShareDest:${shareDest.name}")
        }
    }

    /**
     * Inverse of toUmengMedia for the same three platforms; a null or any other platform in a
     * listener event throws instead of reaching the callback.
     */
    private fun toShareDest(shareMedia: SHARE_MEDIA?): ShareDest {
        when (shareMedia) {
            SHARE_MEDIA.QQ -> return ShareDest.QQ
            SHARE_MEDIA.WEIXIN -> return ShareDest.WE_CHAT
            SHARE_MEDIA.WEIXIN_CIRCLE -> return ShareDest.WE_CHAT_CIRCLE
            else -> {}
        }
        throw IllegalArgumentException("un support SHARE_MEDIA:${shareMedia?.name}")
    }

    private fun isZmCircle(shareDest: ShareDest) = shareDest == ShareDest.ZM_CIRCLE

    private fun blankToSpace(s: String?): String {
        // Only null and "" become a single space, so a string of spaces passes unchanged; either
        // way each share target gets a non-empty string.
        return if (s.isNullOrEmpty()) " " else s
    }

    private fun loadDefaultThumb(): Bitmap {
        return BitmapFactory.decodeResource(
            App.getInstance().resources,
            R.mipmap.icon_share_default
        )
    }

}

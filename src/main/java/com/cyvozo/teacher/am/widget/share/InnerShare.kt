/*
 * Shares inside the app. Only ZM_CIRCLE is accepted, and within it only the CHILDREN_VIDEO type
 * read from the extra Bundle leads to a request. The companion helpers write and read the share
 * type, video id and cover in that Bundle, so callers fill it through them before calling shareTo.
 * The PostUtils request is wrapped with action loading and four small listeners. These forward
 * stream stages to the ShareDialogCallback, each reporting ZM_CIRCLE.
 */
package com.cyvozo.teacher.am.widget.share

import android.graphics.Bitmap
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.cyvozo.lib.common.loading.ActionLoading
import com.cyvozo.lib.common.loading.withActionLoading
import com.cyvozo.teacher.am.model.BaseResponse
import com.cyvozo.teacher.am.teacherscircle.follow.PostUtils
import com.cyvozo.teacher.common.util.observe
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

class InnerShare : IShare {
    companion object {
        const val shareTypeKey = "key_inner_share_type"
        const val videoCoverKey = "key_video_cover"
        const val videoIdKey = "key_video_id"

        /**
         * A null id leaves the bundle untouched rather than storing a value.
         */
        fun setVideoId(bundle: Bundle, videoId: Int?) {
            videoId ?: return

            bundle.putInt(videoIdKey, videoId)
        }

        /**
         * Returns null only for a null bundle. A bundle without the key yields Bundle's int
         * default 0, not null.
         */
        fun getVideoId(bundle: Bundle?): Int? {
            return bundle?.getInt(videoIdKey)
        }

        fun setVideoCover(bundle: Bundle, cover: String?) {
            bundle.putString(videoCoverKey, cover)
        }

        fun getVideoCover(bundle: Bundle?): String? {
            return bundle?.getString(videoCoverKey)
        }

        /**
         * Stored as Serializable so the enum survives inside the Bundle.
         */
        fun setInnerShareType(bundle: Bundle, type: InnerShareType) {
            bundle.putSerializable(shareTypeKey, type)
        }

        /**
         * The safe cast turns a missing or non-InnerShareType value into null, which
         * shareToZmCircle then ignores.
         */
        fun getInnerShareType(bundle: Bundle?): InnerShareType? {
            return bundle?.getSerializable(shareTypeKey) as? InnerShareType?
        }
    }

    /**
     * Attached with doOnSubscribe, so onStart fires when the request is subscribed.
     */
    private class OnStartConsumer(private val callback: ShareDialogCallback?) : Consumer<Disposable> {
        override fun accept(t: Disposable) {
            callback?.onStart(ShareDest.ZM_CIRCLE)
        }
    }

    /**
     * Attached with doOnNext, so onSuccess fires for each emitted response whatever its content.
     */
    private class OnSuccessConsumer(private val callback: ShareDialogCallback?) : Consumer<BaseResponse<Boolean>> {
        override fun accept(t: BaseResponse<Boolean>) {
            callback?.onSuccess(ShareDest.ZM_CIRCLE)
        }
    }

    /**
     * Attached with doOnError, so onFailure fires when the request stream errors.
     */
    private class OnErrorConsumer(private val callback: ShareDialogCallback?) : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            callback?.onFailure(ShareDest.ZM_CIRCLE)
        }
    }

    /**
     * Attached with doFinally, so onCancel runs once the stream completes, errors or is disposed.
     */
    private class OnFinishAction(private val callback: ShareDialogCallback?) : Action {
        override fun run() {
            callback?.onCancel(ShareDest.ZM_CIRCLE)
        }
    }

    override fun shareTo(
            activity: FragmentActivity?,
            title: String?,
            description: String?,
            url: String?,
            thumb: Bitmap?,
            extra: Bundle?,
            shareDest: ShareDest,
            shareDialogCallback: ShareDialogCallback?
    ) {
        // Destinations such as WE_CHAT, WE_CHAT_CIRCLE or QQ throw IllegalArgumentException here.
        when (shareDest) {
            ShareDest.ZM_CIRCLE -> {
                shareToZmCircle(activity, title, description, url, thumb, extra, shareDest, shareDialogCallback)
            }
            else -> {
                throw IllegalArgumentException("un support ShareDest:" + shareDest.name)
            }
        }
    }

    private fun shareToZmCircle(activity: FragmentActivity?, title: String?, description: String?,
                                url: String?, thumb: Bitmap?, extra: Bundle?, shareDest: ShareDest, shareDialogCallback: ShareDialogCallback?) {
        // A null or unhandled share type returns without calling any callback method.
        when (getInnerShareType(extra)) {
            InnerShareType.CHILDREN_VIDEO -> shareChildrenVideoToZmCircle(activity, title, description, url, thumb, extra, shareDest, shareDialogCallback)
            else -> {}
        }
    }

    private fun shareChildrenVideoToZmCircle(activity: FragmentActivity?, title: String?, description: String?,
                                             url: String?, thumb: Bitmap?, extra: Bundle?, shareDest: ShareDest, shareDialogCallback: ShareDialogCallback?) {
        // The title sent is the fixed text below. Cover and video id are read from extra.
        PostUtils.shareChildrenVideo(
                context = activity,
                title = "这个学生讲题有点意思，推荐给你们。一起点赞鼓励下吧！",
                videCover = getVideoCover(extra),
                videoId = getVideoId(extra)
        )
                .withActionLoading(activity as? ActionLoading)
                .doOnSubscribe(OnStartConsumer(shareDialogCallback))
                .doOnNext(OnSuccessConsumer(shareDialogCallback))
                .doOnError(OnErrorConsumer(shareDialogCallback))
                .doFinally(OnFinishAction(shareDialogCallback))
                .observe(activity)
    }
}

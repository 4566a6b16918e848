/*
 * Opens the children's video detail screen and shares a video. home first asks
 * ChildrenVideoDetailModel.checkChildrenVideo for a composite cache key, and its callback hands
 * that key to homeInternal, which packs every argument into a Bundle and launches the detail
 * activity through the UIInterface. share checks its inputs, loads the cover image, and only in
 * the load callback builds and shows the share dialog whose listener wraps successEvent.
 */
package com.cyvozo.teacher.am.video_square.video_detail.share

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.cyvozo.lib.common.base.TransitionType
import com.cyvozo.lib.common.base.UIInterface
import com.cyvozo.lib.common.extension.booleanOrDefault
import com.cyvozo.lib.common.extension.loadBitmap
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.video_square.video_detail.model.ChildrenVideoDetailModel
import com.cyvozo.teacher.am.video_square.video_detail.view.ChildrenVideoDetailActivity
import com.cyvozo.teacher.am.widget.share.InnerShare
import com.cyvozo.teacher.am.widget.share.InnerShareType
import com.cyvozo.teacher.am.widget.share.UmShare
import com.cyvozo.teacher.am.widget.share.view.ChildrenVideoShareDialog

object ChildrenVideoDetailHelper {

    fun home(
        uiInterface: UIInterface?, todoId: Int?, topicId: Int, eventFromPage: String?, openComment: Boolean?, enableShare: Boolean
    ) {
        // 先通过model取得缓存key，再跳转详情页
        ChildrenVideoDetailModel.checkChildrenVideo(
            uiInterface, todoId, topicId
        ) {
            // This runs only when the model invokes the callback, and the key it supplies is
            // stored as key_composite_cache.
            homeInternal(
                uiInterface, todoId, topicId, eventFromPage, it, openComment, enableShare
            )
        }
    }

    /**
     * 跳转到[ChildrenVideoDetailActivity]
     *
     * @param todoId          待办ID
     * @param topicId         题目ID
     * @param eventFromPage   从哪个页面跳转
     * @param key             复合缓存的key
     * @param openComment     是否打开评论面板
     * @param enableShare     是否能分享
     */
    private fun homeInternal(
        uiInterface: UIInterface?,
        todoId: Int?,
        topicId: Int,
        eventFromPage: String?,
        key: String?,
        openComment: Boolean?,
        enableShare: Boolean
    ) {
        // With a null uiInterface nothing is launched.
        uiInterface?.let {
            val bundle = Bundle().apply {
                todoId?.let { putInt("key_todo_id", it) }
                putInt("key_topic_id", topicId)
                putString("key_event_from_page", eventFromPage)
                putString("key_composite_cache", key)
                // booleanOrDefault turns a null openComment into a plain Boolean before it is
                // stored.
                putBoolean("key_open_comment", openComment.booleanOrDefault())
                putBoolean("key_enable_share", enableShare)
            }
            it.launchActivity(
                ChildrenVideoDetailActivity::class.java, TransitionType.CAN_BACK.setExtras(bundle)
            )
        }
    }

    fun share(
        ac: FragmentActivity?,
        stuName: String?,
        shareUrl: String?,
        videoCover: String?,
        videoId: Int?,
        successEvent: (() -> Unit)? = null
    ) {
        // Any null argument ends the call without showing anything or reporting an error.
        ac ?: return
        val fragmentManager = ac.supportFragmentManager ?: return
        stuName ?: return
        shareUrl ?: return
        videoCover ?: return
        videoId ?: return
        // The dialog appears only after the cover load calls back, and it uses the fragmentManager
        // captured above.
        videoCover.loadBitmap(ac, R.mipmap.icon_share_default) { bitmap ->
            ChildrenVideoShareDialog().apply {
                title = "我分享了${stuName}学生的讲题作品，一起来看看"
                description = "表达流畅，思路清晰，学生来当小老师～"
                url = shareUrl
                thumb = bitmap
                extra = Bundle().apply {
                    InnerShare.setInnerShareType(this, InnerShareType.CHILDREN_VIDEO)
                    InnerShare.setVideoCover(this, videoCover)
                    InnerShare.setVideoId(this, videoId)
                }
                iShare = UmShare()
                shareDialogCallback = ShareCompleteListener(successEvent)
                show(fragmentManager, "ChildrenVideoShareDialog")
            }
        }
    }
}

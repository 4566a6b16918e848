/*
 * Handles topic-list item actions for a host screen: opening a topic after a server check,
 * toggling a like, and showing a management menu. Each action runs only when the host resolves to
 * an activity, and each subscription is tied to that activity through removeOnDestroy. A like
 * success changes the TopicListInfo in place and refreshes one row. Menu results edit the
 * constructor adapter's data list and refresh the whole list.
 */
package com.cyvozo.teacher.am.teacherscircle.holder

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cyvozo.lib.common.base.UIInterface
import com.cyvozo.lib.common.extension.findActivity
import com.cyvozo.lib.common.extension.getString
import com.cyvozo.lib.common.extension.toast
import com.cyvozo.lib.common.loading.IActionLoading
import com.cyvozo.lib.common.loading.withActionLoading
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.apiservices.apiClient
import com.cyvozo.teacher.am.apiservices.body.teacherscircle.CheckTopicBody
import com.cyvozo.teacher.am.apiservices.body.teacherscircle.LikeTheTopicBody
import com.cyvozo.teacher.am.model.BaseResponse
import com.cyvozo.teacher.am.personal.model.TopicListInfo
import com.cyvozo.teacher.am.teacherscircle.follow.PendingIdStore
import com.cyvozo.teacher.am.teacherscircle.manager.TopicManageDialogHelper
import com.cyvozo.teacher.common.util.AppNavigator
import com.cyvozo.teacher.common.util.ZmModelManager
import com.cyvozo.teacher.common.util.removeOnDestroy
import io.reactivex.functions.Consumer

class ZmCircleTopicListHolderDelegate(private val uiInterface: UIInterface,
                                      private val iActionLoading: IActionLoading,
                                      private val adapter: BaseQuickAdapter<*, *>) : IZmCircleTopicListHolder {

    /**
     * This is lazy because it is only reached from popTopicActionMenu, after findActivity() has
     * already returned non-null there.
     */
    private val topicManageDialogHelper by lazy {
        TopicManageDialogHelper(uiInterface.findActivity()!!, iActionLoading)
    }

    override fun tryNavTopicDetail(topicId: Int, position: Int, isOneSelf: Int) {
        // Details open only if checkTopic succeeds. On failure, DeleteErrorConsumer prints the
        // error and shows the topic_delete message instead.
        uiInterface.findActivity()?.let { activity ->
            apiClient.checkTopic(CheckTopicBody(topicId))
                    .withActionLoading(iActionLoading)
                    .subscribe(Consumer {
                        AppNavigator.openTopicDetails(uiInterface, topicId, position, isOneSelf)
                    }, DeleteErrorConsumer)
                    .removeOnDestroy(activity)
        }
    }

    /**
     * 点赞或取消点赞
     */
    override fun likeOrNot(item: TopicListInfo, adapterPosition: Int, adapter: RecyclerView.Adapter<*>) {
        uiInterface.findActivity()?.let { activity ->
            val likeTopicBody = LikeTheTopicBody.createFromCurrent(item.httpLiked, item.topicId)
            apiClient.likeTheTopic(likeTopicBody)
                    .withActionLoading(iActionLoading)
                    .subscribe(LikeResponseConsumer(item, adapter, adapterPosition), LikeErrorConsumer)
                    .removeOnDestroy(activity)
        }
    }

    override fun popTopicActionMenu(topicListInfo: TopicListInfo) {
        uiInterface.findActivity()?.let { activity ->
            val authorId = topicListInfo.authorId
            // The follow flag shown in the menu comes from whether PendingIdStore holds the author
            // id.
            val isFollowed = PendingIdStore.containsId(authorId);
            ZmModelManager.fetchReportList().subscribe(Consumer {
                // A null report list is passed on as empty.
                topicManageDialogHelper.showTopicManageDialog(topicListInfo, it.orEmpty(),
                        true, isFollowed) { topicModel, isDelete ->
                    if (isDelete) {
                        // The deleted topic is removed from the constructor adapter's list, not
                        // from likeOrNot's adapter. The full refresh runs whether or not the topic
                        // was deleted.
                        adapter.data.remove(topicModel)
                    }
                    adapter.notifyDataSetChanged()
                }

            }, PrintErrorConsumer)
                    .removeOnDestroy(activity)
        }
    }

    private class LikeResponseConsumer(private val info: TopicListInfo,
                                       private val adapter: RecyclerView.Adapter<*>,
                                       private val position: Int) : Consumer<BaseResponse<Void>> {
        override fun accept(t: BaseResponse<Void>) {
            // The toggle works from the state before the request. httpLiked 1 with count 5 becomes
            // 0, count 4 and animation -1. httpLiked 0 with count 5 becomes 1, count 6 and
            // animation 1. Any httpLiked value other than 1 counts as not liked.
            var isCancel = info.httpLiked == 1
            val fabulousCount = info.fabulousCount
            info.httpLiked = if (isCancel) 0 else 1
            info.fabulousCount = if (isCancel) fabulousCount - 1 else fabulousCount + 1
            info.likeAnimation = if (isCancel) -1 else 1
            adapter.notifyItemChanged(position)
        }
    }

    private object LikeErrorConsumer : Consumer<Throwable> {
        /**
         * This shows a fixed failure toast and leaves the item and its row unchanged.
         */
        override fun accept(e: Throwable) {
            "点赞失败".toast()
        }
    }

    private object PrintErrorConsumer : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            // If fetching the report list fails, the error is only printed and no menu appears.
            e.printStackTrace()
        }
    }

    private object DeleteErrorConsumer : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            e.printStackTrace()
            getString(R.string.topic_delete).toast()
        }
    }
}

/*
 * Shows the topic management dialog and handles its button callbacks by sending the matching
 * request. On success, each handler either edits the shared TopicListInfo in place or leaves it
 * alone, then shows a toast. Field edits call onDataChanged with false. Deleting or hiding the
 * post calls it with true. showTopicManageDialog must run before any callback, because it sets the
 * lateinit fields the handlers read. Every request shows loading through iActionLoading, and
 * removeOnDestroy ties each subscription to the activity. PendingIdStore records which authors
 * have been blocked.
 */
package com.cyvozo.teacher.am.teacherscircle.manager

import androidx.fragment.app.FragmentActivity
import com.cyvozo.lib.common.app.App
import com.cyvozo.lib.common.base.postMain
import com.cyvozo.lib.common.extension.getColor
import com.cyvozo.lib.common.extension.getString
import com.cyvozo.lib.common.extension.intOrDefault
import com.cyvozo.lib.common.extension.toast
import com.cyvozo.lib.common.loading.IActionLoading
import com.cyvozo.lib.common.loading.withActionLoading
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.apiservices.apiClient
import com.cyvozo.teacher.am.apiservices.apiImpl
import com.cyvozo.teacher.am.apiservices.body.personal.ShieldTopicBody
import com.cyvozo.teacher.am.apiservices.body.personal.ShieldUserBody
import com.cyvozo.teacher.am.apiservices.body.teacherscircle.DeleteTopicBody
import com.cyvozo.teacher.am.apiservices.body.teacherscircle.ReportTopicBody
import com.cyvozo.teacher.am.apiservices.isNetError
import com.cyvozo.teacher.am.apiservices.preHandle
import com.cyvozo.teacher.am.model.ApiException
import com.cyvozo.teacher.am.model.ManageTopicParam
import com.cyvozo.teacher.am.model.SilentUserParam
import com.cyvozo.teacher.am.model.SingleDialogModel
import com.cyvozo.teacher.am.personal.model.TopicListInfo
import com.cyvozo.teacher.common.util.EventStatisticUtils
import com.cyvozo.teacher.common.util.removeOnDestroy
import com.cyvozo.teacher.am.widget.CustomDialog
import com.cyvozo.teacher.am.widget.TopicManageDialog
import com.cyvozo.teacher.am.teacherscircle.follow.PendingIdStore

/**
 * 话题管理帮助
 */
class TopicManageDialogHelper(private val activity: FragmentActivity, private val iActionLoading: IActionLoading) : TopicManageDialog.ManageClickListener {

    /**
     * This is the topic from the latest showTopicManageDialog call, and every handler mutates this
     * same object. Calling show again points any later callbacks at the new topic. Reading it
     * before the first show throws UninitializedPropertyAccessException.
     */
    private lateinit var topicListInfo: TopicListInfo
    private lateinit var onDataChanged: (TopicListInfo, Boolean) -> Unit
    /**
     * This fixed tag is used when adding the dialog to supportFragmentManager.
     */
    private val dialogTag = "topicManageDialog"

    fun showTopicManageDialog(topicListInfo: TopicListInfo,
                              reportModels: List<SingleDialogModel>,
                              fromCircle: Boolean,
                              seeTa: Boolean,
                              onDataChanged: (TopicListInfo, Boolean) -> Unit) {
        // The topic and callback are stored before the dialog exists, so they are set by the time
        // any button can fire.
        this.topicListInfo = topicListInfo
        this.onDataChanged = onDataChanged
        val fragment = TopicManageDialog.newInstance(topicListInfo, reportModels, fromCircle, seeTa)
        // Registering this helper as the listener routes every dialog button back to the overrides
        // below.
        fragment.setListener(this)
        fragment.show(activity.supportFragmentManager, dialogTag)
    }

    /**
     * 设置精华
     */
    override fun essenceAction(action: Int, topicId: Int) {
        // The essence, hide, comment, top and announce handlers all delegate to manageTopic. The
        // action code alone decides which field changes.
        manageTopic(action, topicId)
    }

    /**
     * 设置隐藏
     */
    override fun hideAction(action: Int, topicId: Int) {
        manageTopic(action, topicId)
    }

    /**
     * 关闭评论/开启评论
     */
    override fun commentAction(action: Int, topicId: Int) {
        manageTopic(action, topicId)
    }

    /**
     * 设置置顶/取消置顶
     */
    override fun topAction(action: Int, topicId: Int) {
        manageTopic(action, topicId)
    }

    /**
     * 设置公告
     */
    override fun announceAction(action: Int, topicId: Int) {
        manageTopic(action, topicId)
    }

    /**
     * 删除话题
     */
    override fun deleteAction(topicId: Int) {
        // After a successful delete, onDataChanged gets true and the topic object is left
        // unedited. On failure, only a toast and a stack trace are produced.
        apiClient.deleteTopic(DeleteTopicBody(topicId))
                .withActionLoading(iActionLoading)
                .subscribe({
                    onDataChanged(topicListInfo, true)
                    "删除成功".toast()
                }, {
                    "删除失败".toast()
                    it.printStackTrace()
                }).removeOnDestroy(activity)
    }

    /**
     * 取消不看ta的动态
     */
    override fun unShieldUserAction(authorId: Int) {
        // The request is sent only for an author already recorded in PendingIdStore. If the author
        // is absent, nothing is sent and no event is logged.
        if (PendingIdStore.containsId(authorId)) {
            // The second argument is 0 here and 1 in shieldUserAction. That is the only difference
            // between the two bodies.
            apiClient.shieldUser(ShieldUserBody(authorId, 0))
                    .withActionLoading(iActionLoading)
                    .subscribe({
                        "取消屏蔽成功".toast()
                        // The id is removed only on success, so a failed request leaves the author
                        // recorded and the next attempt sends again.
                        PendingIdStore.removeId(authorId)
                    }, {
                        "取消屏蔽失败,请重试".toast()
                        it.printStackTrace()
                    }).removeOnDestroy(activity)
            // This event is logged when the request is issued, outside subscribe, so it counts
            // failed attempts too.
            EventStatisticUtils.onEvent(App.instance, "zhangmenquan_bukantadedongtai_un")
        }
    }

    /**
     * 隐藏此条动态
     * @param topicId
     */
    override fun hideTopicAction(topicId: Int) {
        // Hiding a single post neither reads nor writes PendingIdStore. On success, onDataChanged
        // gets true, the same as a delete.
        apiClient.shieldTopic(ShieldTopicBody(topicId))
                .withActionLoading(iActionLoading)
                .subscribe({
                    onDataChanged(topicListInfo, true)
                    "屏蔽成功".toast()
                }, {
                    "屏蔽失败,请重试".toast()
                    it.printStackTrace()
                }).removeOnDestroy(activity)
        // This event is logged right after subscribing, whatever the outcome.
        EventStatisticUtils.onEvent(App.instance, "zhangmenquan_yincangcitiaodongtai")
    }

    /**
     * 不看ta的动态
     * @param authorId
     */
    override fun shieldUserAction(authorId: Int) {
        // The guard stops a second block request for an author who is already recorded. The id is
        // added only after the server succeeds.
        if (!PendingIdStore.containsId(authorId)) {
            apiClient.shieldUser(ShieldUserBody(authorId, 1))
                    .withActionLoading(iActionLoading)
                    .subscribe({
                        "你将不会再看到他的动态".toast()
                        PendingIdStore.addId(authorId)
                    }, {
                        "屏蔽失败,请重试".toast()
                        it.printStackTrace()
                    }).removeOnDestroy(activity)
            EventStatisticUtils.onEvent(App.instance, "zhangmenquan_bukantadedongtai")
        }
    }

    override fun silentAction(action: Int, authorId: Int, silentTime: Int?) {
        // A null silentTime is replaced through intOrDefault before the body is built, so the body
        // always carries a non-null Int.
        apiClient.silentUser(SilentUserParam(action, authorId, silentTime.intOrDefault()))
                .withActionLoading(iActionLoading)
                .subscribe({
                    // Only actions 1 and 0 update isSilent and notify. Any other code succeeds
                    // with no field change, no callback and no toast.
                    when (action) {
                        1 -> {
                            topicListInfo.isSilent = 1
                            onDataChanged(topicListInfo, false)
                            "禁言成功".toast()
                        }

                        0 -> {
                            topicListInfo.isSilent = 0
                            onDataChanged(topicListInfo, false)
                            "取消禁言成功".toast()
                        }
                    }
                }, {
                    // Only network errors show a toast. Any other failure is only printed.
                    if (it.isNetError()) {
                        getString(R.string.net_exception).toast()
                    }
                    it.printStackTrace()
                }).removeOnDestroy(activity)
    }

    /**
     * 举报话题
     * @param id
     * @param topicId
     * @param authorId
     */
    override fun reportAction(id: Int, topicId: Int, authorId: Int) {
        // The three ids are passed into the body unchanged. Success touches neither the topic nor
        // onDataChanged.
        apiClient.reportTopic(ReportTopicBody(id, topicId, authorId))
                .withActionLoading(iActionLoading)
                .subscribe({
                    "举报话题成功".toast()
                    EventStatisticUtils.onEvent(App.instance, "zhangmenquan_jubaohauti")
                }, {
                    // Network errors get the shared net_exception string, and every other failure
                    // gets the report failure toast.
                    if (it.isNetError()) {
                        getString(R.string.net_exception).toast()
                    } else {
                        "举报话题失败".toast()
                    }
                    it.printStackTrace()
                }).removeOnDestroy(activity)
    }

    /**
     * 话题管理
     *
     * action 1:取消公告  2：设为公告  3：取消加精 4：加精 5：取消隐藏 6：隐藏
     * 7:取消置顶 8:置顶 11:关闭评论 12:开启评论
     */
    private fun manageTopic(action: Int, topicId: Int) {
        // Unlike the other requests here, this chain goes through apiImpl and adds
        // preHandle(false) and postMain() before the loading wrapper.
        apiImpl.manageTopic(ManageTopicParam(action, topicId))
                .preHandle(false)
                .postMain()
                .withActionLoading(iActionLoading)
                .subscribe({
                    // Codes 1 to 8 come in pairs where the odd code clears a field and the even
                    // code sets it; for example, 8 sets isIndexTop to 1. Codes 11 and 12 run the
                    // other way: 11 sets replyClosed to 1 and 12 sets it to 0. Any other code
                    // changes nothing.
                    when (action) {
                        1 -> {
                            // Announcements are stored in httpTop, while top placement is stored
                            // separately in isIndexTop by codes 7 and 8.
                            topicListInfo.httpTop = 0
                            onDataChanged(topicListInfo, false)
                            "取消公告成功".toast()
                        }

                        2 -> {
                            topicListInfo.httpTop = 1
                            onDataChanged(topicListInfo, false)
                            "设为公告成功".toast()
                        }

                        3 -> {
                            topicListInfo.recommend = 0
                            onDataChanged(topicListInfo, false)
                            "取消加精成功".toast()
                        }

                        4 -> {
                            topicListInfo.recommend = 1
                            onDataChanged(topicListInfo, false)
                            "加精成功".toast()
                        }

                        5 -> {
                            // isShow is a String holding "1" or "0", while the other flags here
                            // are Ints.
                            topicListInfo.isShow = "1"
                            onDataChanged(topicListInfo, false)
                            "取消隐藏成功".toast()

                        }

                        6 -> {
                            topicListInfo.isShow = "0"
                            onDataChanged(topicListInfo, false)
                            "隐藏成功".toast()
                        }

                        7 -> {
                            topicListInfo.isIndexTop = 0
                            onDataChanged(topicListInfo, false)
                            "取消置顶成功".toast()
                        }

                        8 -> {
                            topicListInfo.isIndexTop = 1
                            onDataChanged(topicListInfo, false)
                            "置顶成功".toast()
                        }
                        11 -> {
                            topicListInfo.replyClosed = 1
                            onDataChanged(topicListInfo, false)
                            "关闭评论成功".toast()
                        }

                        12 -> {
                            topicListInfo.replyClosed = 0
                            onDataChanged(topicListInfo, false)
                            "打开评论成功".toast()
                        }

                    }
                }, {
                    // This dialog needs all three conditions: an ApiException, code "100", and
                    // action 8 (pinning). Code "100" on any other action falls through to the
                    // network check.
                    if (it is ApiException && it.code == "100" && action == 8) {
                        //前置条件限制
                        CustomDialog(activity).apply {
                            this.setContentText("最多设置2条置顶，请先取消1条置顶哦～")
                            this.setPositiveText("我知道了")
                            setSingleButton(true)
                            setContentSize(16)
                            setContentColor(getColor(R.color.title_text_color))
                        }.show()
                    } else {
                        // A non-network failure that is not the pin limit shows nothing, and is
                        // only printed below.
                        if (it.isNetError()) {
                            getString(R.string.net_exception).toast()
                        }
                    }
                    it.printStackTrace()
                }).removeOnDestroy(activity)
    }
}

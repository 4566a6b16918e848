/*
 * Sends like toggles and teacher comments for a video topic, and on each successful response
 * updates the shared ChildrenVideoDetailConsoleData in place before handing it back to the view to
 * re-render. Both calls subscribe to apiChildClient and pass the subscription to autoDispose.
 * Failures go to consumers that only print, so a failed request leaves the data as it was.
 */
package com.cyvozo.teacher.am.video_square.video_detail.presenter

import com.cyvozo.lib.common.base.stateful.StatefulP
import com.cyvozo.lib.common.base.stateful.loadable.ILoadable
import com.cyvozo.lib.common.extension.toast
import com.cyvozo.teacher.am.apiservices.apiChildClient
import com.cyvozo.teacher.am.model.BaseResponse
import com.cyvozo.teacher.common.util.EventReporter
import com.cyvozo.teacher.am.video_square.video_detail.model.ChildrenVideoDetailConsoleData
import com.cyvozo.teacher.am.video_square.video_detail.model.CommentParam
import com.cyvozo.teacher.am.video_square.video_detail.model.LikeModel
import com.cyvozo.teacher.am.video_square.video_detail.model.LikeParam
import com.cyvozo.teacher.am.video_square.video_detail.view.IChildrenVideoDetailConsole
import io.reactivex.functions.Consumer

class ChildrenVideoDetailConsolePresenter : StatefulP<IChildrenVideoDetailConsole, ChildrenVideoDetailConsoleData>() {

    /**
     * Null data sends nothing. The request asks for the opposite of the current liked flag, so a
     * liked topic gets unliked. The like event is tracked only when the returned state is liked.
     */
    fun likeOrNot(data: ChildrenVideoDetailConsoleData?, topicId: Int, eventFromPage: String?) {
        data?.apply {
            val disposable = apiChildClient.like(LikeParam(topicId, !liked))
                .subscribe(Consumer<BaseResponse<LikeModel>> {
                    it.data?.apply {
                        data.liked = liked
                        data.likeCount = likeCount
                        (view as ILoadable<ChildrenVideoDetailConsoleData>).onLoadDataSuccess(data)
                        if (data.liked) {
                            EventReporter.trackBegin("少儿-小老师视频详情-点赞", eventFromPage)
                        }
                    }
                }, LikeErrorConsumer)
            autoDispose(disposable)
        }
    }

    fun submitComment(
        data: ChildrenVideoDetailConsoleData?,
        comment: String?,
        recommend: Boolean,
        todoId: Int,
        topicId: Int
    ) {
        // A null, empty or whitespace-only comment, or null data, sends nothing. The body of a
        // successful response is ignored, so any success marks the data as commented.
        if (!comment.isNullOrBlank() && data != null) {
            val disposable = apiChildClient.comment(CommentParam(comment, recommend, todoId, topicId))
                .subscribe(Consumer<BaseResponse<Unit>> {
                    data.commented = true
                    data.teacherComment = comment
                    "评价成功".toast()
                    // Closes the comment panel before the re-render. The tracked event label
                    // records whether recommend was ticked.
                    view.switchCommentPanel(false)
                    (view as ILoadable<ChildrenVideoDetailConsoleData>).onLoadDataSuccess(data)
                    EventReporter.trackBegin("少儿-小老师视频详情-评价成功+1", if (recommend) "勾选推荐" else "未勾选推荐")
                }, CommentErrorConsumer)
            autoDispose(disposable)
        }
    }
}

package com.cyvozo.teacher.am.video_square.video_detail.view

import android.os.Bundle
import com.cyvozo.lib.common.annotation.FieldOption
import com.cyvozo.lib.common.base.FragmentArgs
import com.cyvozo.lib.common.base.stateful.StatefulFragment
import com.cyvozo.lib.common.base.stateful.request.LoadRequest
import com.cyvozo.lib.common.extension.booleanOrDefault
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.extension.intOrDefault
import com.cyvozo.lib.common.extension.setVisible
import com.cyvozo.lib.common.extension.valueOrDefault
import com.cyvozo.lib.common.util.SoftKeyBoardWatcher
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.common.util.EventReporter
import com.cyvozo.teacher.common.util.NumberFormatUtils
import com.cyvozo.teacher.am.video_square.video_detail.share.ChildrenVideoDetailHelper
import com.cyvozo.teacher.am.video_square.video_detail.share.ui.ChildrenVideoDetailKeyBoardWatcher
import com.cyvozo.teacher.am.video_square.video_detail.model.ChildrenVideoDetailConsoleData
import com.cyvozo.teacher.am.video_square.video_detail.model.ChildrenVideoDetailModel
import com.cyvozo.teacher.am.video_square.video_detail.presenter.ChildrenVideoDetailConsolePresenter
import io.reactivex.Observable
import kotlinx.android.synthetic.main.fragment_children_video_detail_console.*

/**
 * 少儿教师视频详情 操作栏片段
 *
 */
class ChildrenVideoDetailConsoleFragment : StatefulFragment<IChildrenVideoDetailConsole, ChildrenVideoDetailConsolePresenter, ChildrenVideoDetailConsoleData>(), IChildrenVideoDetailConsole, ICommentPanelView {
    companion object {
        fun newInstance(
            todoId: Int?, topicId: Int, eventFromPage: String?, enableShare: Boolean
        ): ChildrenVideoDetailConsoleFragment {
            return FragmentArgs.putParams(
                ChildrenVideoDetailConsoleFragment(),
                "key_todo_id" to todoId, "key_topic_id" to topicId,
                "key_event_from_page" to eventFromPage, "key_enable_share" to enableShare
            )
        }
    }

    @field:FieldOption("key_todo_id")
    var todoId: Int? = null

    @field:FieldOption("key_topic_id")
    var topicId: Int? = null

    @field:FieldOption("key_event_from_page")
    var eventFromPage: String? = null

    @field:FieldOption("key_enable_share")
    var enableShare: Boolean? = null

    // Nullable because it can only be built once the view exists; it is created in
    // onActivityCreated and released in onDestroyView.
    private var keyBoardWatcher: SoftKeyBoardWatcher? = null
    // Pull-to-refresh is turned off, so the console data is loaded through loadDataInObservable
    // rather than by a refresh gesture.
    override fun enableRefresh(): Boolean = false

    override fun pageLayoutId() = R.layout.fragment_children_video_detail_console

    override fun loadDataInObservable(loadRequest: LoadRequest): Observable<ChildrenVideoDetailConsoleData> {
        return ChildrenVideoDetailModel.getConsoleData(todoId, topicId.intOrDefault())
    }

    override fun initData() {
    }

    override fun submitComment(comment: String?, recommend: Boolean) {
        // mData is the last loaded console data and may still be null if loading has not finished.
        presenter.submitComment(mData, comment, recommend, todoId.intOrDefault(), topicId.intOrDefault())
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        tv_do_comment.delayClick { switchCommentPanel(true) }
        action_like.delayClick { presenter.likeOrNot(mData, topicId.intOrDefault(), eventFromPage) }
        // The share action is hidden only when enableShare is explicitly false; a null argument
        // leaves it visible.
        action_share.setVisible(enableShare.valueOrDefault(true))
        action_share.delayClick {
            ChildrenVideoDetailHelper.share(
                activity,
                mData?.stuName, mData?.shareUrl, mData?.coverImg, topicId
            ) {
                // The event is reported from the callback passed to share, not directly on click.
                EventReporter.trackBegin("少儿-小老师视频详情-分享+1", eventFromPage)
            }
        }
        // The panel reports submissions and visibility changes back through this fragment's
        // submitComment and switchCommentPanel.
        comment_panel.iCommentPanelView = this
        // requireView is safe to call here because onActivityCreated runs after the view has been
        // created.
        keyBoardWatcher = ChildrenVideoDetailKeyBoardWatcher(requireView(), this)
        keyBoardWatcher?.watch(comment_panel)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops watching the keyboard so the watcher does not keep acting on a destroyed view.
        keyBoardWatcher?.unWatch()
    }

    override fun switchCommentPanel(visible: Boolean) {
        comment_panel.switchCommentPanel(visible)
    }

    override fun updateUI(data: ChildrenVideoDetailConsoleData?) {
        tv_stu_info.text = data?.stuInfo
        tv_lesson_content.text = data?.lessonContent
        // tv_comment and tv_do_comment use opposite values of the same flag, so exactly one of
        // them is shown.
        tv_comment.setVisible(data?.commented.booleanOrDefault())
        tv_comment.text = data?.teacherComment
        tv_do_comment.setVisible(!data?.commented.booleanOrDefault())
        val likeRes = if (data?.liked.booleanOrDefault()) {
            R.mipmap.zm_child_teacher_video_detail_like
        } else {
            R.mipmap.zm_child_teacher_video_detail_unlike
        }
        action_like.ivIcon.setImageResource(likeRes)
        action_like.tvLabel.text = NumberFormatUtils.formatCount(data?.likeCount)
    }
}

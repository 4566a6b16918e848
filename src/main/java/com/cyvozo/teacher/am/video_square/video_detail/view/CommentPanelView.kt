/*
 * Comment input panel that inflates its layout into itself and hands the typed text and the
 * recommend checkbox state to a CommentSubmitListener. switchCommentPanel drives showing and
 * hiding: it toggles the guide and the soft keyboard, then the visibility of the comment_panel
 * view. The text watcher toasts once the length reaches a configured integer resource.
 */
package com.cyvozo.teacher.am.video_square.video_detail.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.extension.getInteger
import com.cyvozo.lib.common.extension.intOrDefault
import com.cyvozo.lib.common.extension.onTextChanged
import com.cyvozo.lib.common.extension.setGone
import com.cyvozo.lib.common.extension.toast
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.video_square.video_detail.share.ui.CommentGuideHelper
import com.cyvozo.teacher.lib_faceview.faceview.InputUtils
import kotlinx.android.synthetic.main.layout_children_video_detail_comment.view.*

class CommentPanelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // Stays null until the host assigns it, and submit then does nothing.
    var iCommentPanelView: CommentSubmitListener? = null

    init {
        LayoutInflater.from(context).inflate(
            R.layout.layout_children_video_detail_comment,
            this, true
        )
        // Must run after inflation, because the synthetic view references resolve against the
        // inflated children.
        initView()
    }

    private fun initView() {
        iv_submit.delayClick { submit() }
        cb_recommend.setOnCheckedChangeListener { _, _ ->
            comment_guide.setGone(false)
        }

        // A click that lands on the panel itself, rather than on a child that consumes it, closes
        // the panel.
        this.delayClick {
            switchCommentPanel(false)
        }
        et.onTextChanged { text, _, _, _ ->
            val maxLength = getInteger(R.integer.children_video_detail_comment_max_length)
            // For example, if the resource is 100, typing the 100th character shows the toast; a
            // null text falls back to intOrDefault's value.
            if (text?.length.intOrDefault() >= maxLength) {
                toast("最多输入${maxLength}个字")
            }
        }
    }

    /**
     * 提交评论
     */
    private fun submit() {
        // Passes null when the text is null; the recommend flag is read at the moment of
        // submission.
        iCommentPanelView?.submitComment(et.text?.toString(), cb_recommend.isChecked)
    }

    /**
     * 开关评论面板
     */
    fun switchCommentPanel(isNeedShow: Boolean) {
        if (isNeedShow) {
            CommentGuideHelper.showGuideOnce(comment_guide)
            InputUtils.showKeyboard(et, context)
        } else {
            comment_guide.setGone(false)
            InputUtils.hideKeyboardFromView(et, context)
        }
        // The flag also goes to setGone for the comment_panel view, which is looked up in this
        // view's own hierarchy.
        findViewById<CommentPanelView>(R.id.comment_panel).setGone(isNeedShow)
    }

}

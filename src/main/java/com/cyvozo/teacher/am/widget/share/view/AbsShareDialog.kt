/*
 * Base full-screen share sheet: subclasses supply the layout, a view id per share destination and
 * the ids that cancel. Callers set the share fields, iShare and shareDialogCallback before the
 * dialog is shown. onCreateView inflates layoutId() and initShareView binds each destination view,
 * so a tap calls iShare.shareTo with those fields and then dismisses. Each cancel view only
 * dismisses, and any null id is skipped, leaving that view unbound.
 */
package com.cyvozo.teacher.am.widget.share.view

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import com.gyf.immersionbar.ImmersionBar
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.extension.setGone
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.widget.share.IShare
import com.cyvozo.teacher.am.widget.share.ShareDest
import com.cyvozo.teacher.am.widget.share.ShareDialogCallback

abstract class AbsShareDialog : DialogFragment() {

    var title: String? = null
    var description: String? = null
    var url: String? = null
    var thumb: Bitmap? = null
    var extra: Bundle? = null

    /**
     * When null, tapping a destination still dismisses the dialog but shares nothing.
     */
    var iShare: IShare? = null

    var shareDialogCallback: ShareDialogCallback? = null

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the style is in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen_Dim)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val shareView = inflater.inflate(layoutId(), container, false)
        // Binding runs here, on the freshly inflated view, before it is returned to the fragment.
        initShareView(shareView)
        return shareView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Makes the status bar transparent with dark icons and lets the content draw under it.
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .statusBarColorInt(Color.TRANSPARENT)
            .fitsSystemWindows(false)
            .init()
    }

    @LayoutRes
    abstract fun layoutId(): Int

    open fun initShareView(shareView: View) {
        bindShareView(shareView, zmCircleViewId(), ShareDest.ZM_CIRCLE)
        bindShareView(shareView, weChatCircleViewId(), ShareDest.WE_CHAT_CIRCLE)
        bindShareView(shareView, weChatViewId(), ShareDest.WE_CHAT)
        bindShareView(shareView, qQViewId(), ShareDest.QQ)

        // A null list binds no cancel views; each listed id only dismisses.
        cancelViewIdList()?.forEach {
            bindOnClick(shareView, it) {
                dismiss()
            }
        }
    }

    open fun bindOnClick(shareView: View, @IdRes viewId: Int?, l: (() -> Unit)?) {
        // A null id means the subclass has no such view, so nothing is bound.
        viewId ?: return
        val v = shareView.findViewById<View>(viewId)
        v.delayClick {
            l?.invoke()
        }
    }

    open fun bindShareView(shareView: View, @IdRes viewId: Int?, shareDest: ShareDest) {
        bindOnClick(shareView, viewId) {
            // The share call is made before dismiss, while the dialog is still attached and
            // activity is still available.
            shareTo(shareDest)
            dismiss()
        }
    }

    open fun shareTo(shareDest: ShareDest) {
        iShare?.shareTo(
            activity,
            title,
            description,
            url,
            thumb,
            extra,
            shareDest,
            shareDialogCallback
        )
    }

    /**
     * The visible argument is passed unchanged to the setGone extension.
     */
    open fun setGone(shareView: View, @IdRes viewId: Int?, visible: Boolean) {
        viewId ?: return
        val v = shareView.findViewById<View>(viewId)
        v.setGone(visible)
    }

    /**
     * Returning null from any of these id methods leaves that destination unbound.
     */
    @IdRes
    abstract fun zmCircleViewId(): Int?

    @IdRes
    abstract fun weChatCircleViewId(): Int?

    @IdRes
    abstract fun weChatViewId(): Int?

    @IdRes
    abstract fun qQViewId(): Int?

    @IdRes
    abstract fun cancelViewIdList(): List<Int>?
}

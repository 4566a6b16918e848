/*
 * Wraps a caller-supplied view in a shared frame with an optional title, an optional positive
 * button and a close icon, and shows it as a full-screen dialog with a transparent background.
 * onCreateView inflates the frame and hides the title when it is null or empty and the button when
 * it has no text. It then inserts contentView and makes the button dismiss the dialog and then run
 * callback. setCloseBtnVisible works before or after the views exist: before, it stores the
 * request in two fields that onCreateView applies once the views are found.
 */
package com.cyvozo.teacher.am.widget

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.aries.ui.view.radius.RadiusTextView
import com.lance.simple_incons.SimpleIconView
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.teacher.am.R

/**
 * The constructor arguments live only in this instance, so the framework cannot restore them when
 * it recreates the fragment.
 */
class CommonDialog(val title : String? = null, private val buttonText : String? = null, val contentView: View? = null, val callback: (() -> Unit)?= null ) : DialogFragment() {
    var rtvPositive: RadiusTextView? = null
    var sivClose: SimpleIconView? = null
    var vLine: View? = null
    // Set when setCloseBtnVisible is called before the views exist
    private var needSetCloseBtnVisible = false
    private var closeBtnVisible = true

    /**
     * Null until onCreateView has found the button.
     */
    fun getButton(): RadiusTextView? {
        return rtvPositive
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Re-created by the framework (rotation, process restore), the dialog has lost the caller's view
        // and callback, so it closes.
        if (this.contentView == null) { dismiss(); return null }
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val contentView = layoutInflater.inflate(R.layout.dialog_common, null, false)
        rtvPositive = contentView.findViewById<View>(R.id.rtvPositive) as RadiusTextView?
        if (buttonText != null){
            rtvPositive?.visibility = View.VISIBLE
            rtvPositive?.text = buttonText
        }else{
            rtvPositive?.visibility = View.GONE
        }
        val tvTitle = contentView.findViewById<TextView>(R.id.tvTitle)
        if (TextUtils.isEmpty(title)) {
            tvTitle.visibility = View.GONE
        } else {
            tvTitle.text = title
        }
        // The caller's view must not already have a parent, since ViewGroup.addView throws when it
        // does.
        contentView.findViewById<FrameLayout>(R.id.flContent).addView(this.contentView)
        rtvPositive?.delayClick {
            // The dialog is dismissed before callback runs, so the callback sees the dialog
            // already closing.
            dismiss()
            callback?.invoke()
        }
        sivClose = contentView.findViewById(R.id.sivClose)
        sivClose?.setOnClickListener { dismiss() }
        vLine = contentView.findViewById(R.id.vLine)

        // Applies a visibility requested before the views existed, then clears the flag so it is
        // applied only once.
        if (needSetCloseBtnVisible) {
            setCloseBtnVisible(closeBtnVisible)
            needSetCloseBtnVisible = false
        }
        return contentView
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            // 调整宽高
            val dm = DisplayMetrics()
            activity?.getWindowManager()?.getDefaultDisplay()?.getMetrics(dm)
            dialog.getWindow()?.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            dialog.getWindow()?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            val window = dialog.window!!
            val wlp = window.attributes
            // With dimAmount 0 the dim-behind flag is set but dims nothing.
            wlp.dimAmount = 0f
            wlp.flags = wlp.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            dialog.window!!.attributes = wlp

        }
    }

    /**
     * Returns this for chaining, as in CommonDialog(...).setCloseBtnVisible(false) before show;
     * sivClose is still null then, so false is stored and applied later in onCreateView. The
     * divider vLine always follows the close icon's visibility.
     */
    fun setCloseBtnVisible(visible: Boolean): CommonDialog {
        if (sivClose != null) {
            sivClose!!.visibility = if (visible) View.VISIBLE else View.GONE
            if (vLine != null) {
                vLine!!.visibility = if (visible) View.VISIBLE else View.GONE
            }
        } else {
            needSetCloseBtnVisible = true
            closeBtnVisible = visible
        }
        return this
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}

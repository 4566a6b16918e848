/*
 * Provides the header bar for editing screens, with a back button, a title and a positive action
 * button. The title comes from the XML attribute or from setTitle. Callers must assign activity
 * for back to do anything. When isNeedShowDialog is set, back asks for confirmation through a
 * CustomDialog wired to ConfirmBackListener instead of finishing at once.
 */
package com.cyvozo.teacher.am.personal_introduction.widget

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.aries.ui.view.radius.RadiusTextView
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.widget.CustomDialog

class CommonEditHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Null until the hosting screen sets it; while it is null, back does nothing.
     */
    var activity: Activity? = null
    var rtvPositive: RadiusTextView
    private var backButton: ImageView
    private var titleView: TextView
    private var rootView: View
    var isHighLight = false
    var isNeedShowDialog = false

    init {
        rootView = LayoutInflater.from(context).inflate(R.layout.header_edit_personal_introduction, this, true)
        backButton = rootView.findViewById(R.id.ivBack)
        titleView = rootView.findViewById(R.id.tvTitle)
        rtvPositive = rootView.findViewById(R.id.rtvPositive)
        // Attributes are applied only after the child views are found, because applyAttr writes
        // into titleView.
        applyAttr(attrs, context, defStyleAttr)
        addListener()
    }

    private fun applyAttr(attrs: AttributeSet?, context: Context, defStyleAttr: Int) {
        if (attrs == null) {
            return
        }

        // Index 0 is the first attribute of the CommonEditHeaderView styleable and is read as the
        // title. recycle must follow so the TypedArray goes back to the pool.
        val attr = context.obtainStyledAttributes(attrs, R.styleable.CommonEditHeaderView, defStyleAttr, -1)
        var title = attr.getString(0)
        titleView.text = title
        attr.recycle()
    }

    private fun addListener() {
        backButton.setOnClickListener { back() }
    }

    fun back() {
        activity?.let {
            if (isNeedShowDialog) {
                CustomDialog(it)?.apply {
                    setContentText("返回后您编辑的内容将丢失，是否确认返回？")
                    setCancelText("取消")
                    setPositiveText("确认")
                    setPositiveListener(ConfirmBackListener(this, it))
                    // Showing a dialog on an activity that is finishing can fail, so the prompt is
                    // skipped in that case.
                    if (!it.isFinishing) {
                        show()
                    }
                }
            } else {
                it.finish()
                it.overridePendingTransition(R.anim.pre_enter, R.anim.pre_exit)
            }
        }
    }

    /**
     * Only the alpha differs between the two states: the low state uses the same red with alpha
     * 0x4D, about 30 percent opacity.
     */
    fun changePositiveStyle(isHighLight: Boolean) {
        this.isHighLight = isHighLight
        when (isHighLight) {
            true -> {
                rtvPositive.delegate.apply {
                    backgroundColor = Color.parseColor("#F32735")
                }
            }
            false -> {
                rtvPositive.delegate.apply {
                    backgroundColor = Color.parseColor("#4DF32735")
                }
            }
        }

    }

    fun setPositiveButtonText(text: String) {
        rtvPositive.text = text
    }

    fun setTitle(title: String) {
        titleView.text = title
    }


}

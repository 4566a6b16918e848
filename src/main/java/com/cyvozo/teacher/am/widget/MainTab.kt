/*
 * Home tab with a label, an SVGA-capable icon and a red dot inflated from item_main_tab, styled
 * from XML attributes or the public properties. Callers change selection through setTabStatus,
 * which records the request at once and posts the visual update. Style setters repaint only when
 * they match the current tabChecked, so other-state values are stored for the next switch.
 */
package com.cyvozo.teacher.am.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.opensource.svgaplayer.SVGAImageView
import com.cyvozo.lib.common.extension.loadSVGA
import com.cyvozo.lib.common.extension.setGone
import com.cyvozo.teacher.am.R
import kotlin.jvm.JvmOverloads

/**
 * 首页tab
 */
class MainTab @JvmOverloads constructor(context: Context,
                                        attrs: AttributeSet? = null,
                                        defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {
    //tab文本
    private val tvTab: TextView
    //tab图片
    private val ivTab: SVGAImageView
    //tab红点
    private val redDot: View
    //tab文本
    var tabName: String? = null
        set(value) {
            field = value
            tvTab.text = value
        }
    //未选中文本颜色
    var textColorN = 0
        set(value) {
            field = value
            if (!tabChecked) {
                tvTab.setTextColor(value)
            }
        }
    //选中文本颜色
    var textColorS = 0
        set(value) {
            field = value
            if (tabChecked) {
                tvTab.setTextColor(value)
            }
        }
    //未选中图片
    var drawableN: Drawable? = null
        set(value) {
            field = value
            if (!tabChecked) {
                ivTab.setImageDrawable(value)
            }
        }
    //选中图片
    var drawableS: Drawable? = null
        set(value) {
            field = value
            if (tabChecked) {
                ivTab.setImageDrawable(value)
            }
        }
    //是否选中tab,防止重复设置tab的选中状态
    private var tabChecked: Boolean = false
    //最近一次请求的选中状态
    private var requestedChecked: Boolean = false
    //选中svga资源文件
    var svgaResource: String? = null
    /**
     * These defaults must stay above the init blocks because Kotlin runs initializers in source
     * order, so applyAttr would otherwise read them as 0.
     */
    private val DEFAULT_TEXT_COLOR_N = 0xff999999.toInt()
    private val DEFAULT_TEXT_COLOR_S = 0xffEF4C4F.toInt()

    init {
        // Attaches the layout to this view first so the findViewById calls in the next init block
        // find its children.
        LayoutInflater.from(context).inflate(R.layout.item_main_tab, this, true)
    }
    init {
        tvTab = findViewById(R.id.tv_tab)
        ivTab = findViewById(R.id.iv_tab)
        redDot = findViewById(R.id.iv_red_dot)
        applyAttr(attrs, context, defStyleAttr)
        // Paints the unchecked look explicitly because with null attrs applyAttr sets nothing and
        // no setter has touched the views.
        tvTab.text = tabName
        tvTab.setTextColor(textColorN)
        ivTab.setImageDrawable(drawableN)
    }

    /**
     * 改为未选中
     */
    private fun setTabUnChecked() {
        // Runs later via post, so tabChecked and isTabChecked keep the old value until the main
        // thread runs this.
        post {
            tabChecked = false
            tvTab.setTextColor(textColorN)
            ivTab.setImageDrawable(drawableN)
        }
    }

    /**
     * 选中tab
     */
    private fun setTabChecked() {
        post {
            tabChecked = true
            tvTab.setTextColor(textColorS)
            // A non-empty svgaResource takes priority over drawableS for the checked icon.
            if (!TextUtils.isEmpty(svgaResource)){
                ivTab.loadSVGA(svgaResource, null, false)
            } else {
                ivTab.setImageDrawable(drawableS)
            }
        }
    }

    /**
     * 是否是选中状态
     */
    fun isTabChecked() = tabChecked

    /**
     * 获取自定义属性
     */
    private fun applyAttr(attrs: AttributeSet?, context: Context, defStyleAttr: Int) {
        attrs?.let {
            // The getters below read by position in the MainTab styleable array, so they depend on
            // its attribute order.
            val typedArray = context.obtainStyledAttributes(it, R.styleable.MainTab, defStyleAttr, -1)
            // tabChecked is still false here, so the checked colour and drawable are only stored,
            // not shown.
            tabName = typedArray.getString(2)
            textColorN = typedArray.getColor(4, DEFAULT_TEXT_COLOR_N)
            textColorS = typedArray.getColor(5, DEFAULT_TEXT_COLOR_S)
            drawableN = typedArray.getDrawable(0)
            drawableS = typedArray.getDrawable(1)
            svgaResource = typedArray.getString(3)
            typedArray.recycle()
        }
    }

    /**
     * 展示红点
     */
    fun showRedDot(visible: Boolean = true) {
        redDot.setGone(visible)
    }

    /**
     * 设置tab选项状态
     */
    fun setTabStatus(checked: Boolean) {
        // Compares with the last request, not tabChecked, because posted updates may still be
        // pending; a new tab starts at false, so setTabStatus(false) does nothing until it is
        // checked once.
        if (requestedChecked == checked) return
        requestedChecked = checked
        if (checked) {
            setTabChecked()
        } else {
            setTabUnChecked()
        }
    }

}

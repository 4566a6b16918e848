/*
 * Builds a centred empty-state placeholder: a TextView with a default image above a default
 * message, handed to AbsCenterView as its content. The factory methods all go through the main
 * create, which sets the centring mode, text and image only when given, so any argument left null
 * keeps the default. The named variants differ only in the CenterMode they pass. Text and image
 * can also be changed later through the setters.
 */
package com.cyvozo.lib.common.view.center_view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.cyvozo.lib.common.R
import com.cyvozo.lib.common.extension.dpToPx
import com.cyvozo.lib.common.extension.getString

class CenterEmptyView(context: Context) : AbsCenterView(buildView(context), context) {

    /**
     * The cast relies on child being the TextView that buildView passed to the base constructor.
     */
    val tvEmpty: TextView = child as TextView

    fun setEmptyViewContent(emptyViewContent: String?) {
        tvEmpty.text = emptyViewContent
    }

    fun setEmptyViewImage(resId: Int) {
        // Only the top drawable is set, so the image stays above the text and the other sides are
        // cleared. A resId of 0 removes the image.
        tvEmpty.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0)
    }

    fun setEmptyViewContent(resId: Int) {
        tvEmpty.text = resources.getString(resId)
    }

    companion object {

        //主要配置 未传入的居中模式、内容、图片保持默认
        @JvmStatic
        @JvmOverloads
        fun create(context: Context, mode: CenterMode? = null,text: String? = null, imageRes: Int? = null) : CenterEmptyView{
            val view = CenterEmptyView(context)
            // Each null argument skips its step, so the defaults from buildView and the base class
            // stay in place.
            mode?.let {
                view.inCenter = it
            }
            text?.let {
                view.setEmptyViewContent(it)
            }
            imageRes?.let {
                view.setEmptyViewImage(it)
            }
            return view
        }

        @JvmStatic
        @JvmOverloads
        fun create(context: Context, text: String?, imageRes: Int? = null): CenterEmptyView {
            // A call with text but no mode picks this overload, which fixes the mode to
            // CENTER_IN_PARENT.
            return create(context, CenterMode.CENTER_IN_PARENT,text, imageRes)
        }
        //居中于屏幕
        @JvmStatic
        @JvmOverloads
        fun createInScreen(context: Context, text: String? = null, imageRes: Int? = null): CenterEmptyView {
            return create(context, CenterMode.CENTER_IN_SCREEN, text, imageRes)
        }
        //居中于滚动面板div
        @JvmStatic
        @JvmOverloads
        fun createInScroll(context: Context, text: String? = null, imageRes: Int? = null): CenterEmptyView {
            return create(context, CenterMode.CENTER_IN_SCROLL, text, imageRes)
        }
        //居中于当前可见区域
        @JvmStatic
        @JvmOverloads
        fun createInVision(context: Context, text: String? = null, imageRes: Int? = null): CenterEmptyView {
            return create(context, CenterMode.CENTER_IN_VISION, text, imageRes)
        }

        @JvmStatic
        @JvmOverloads
        fun createDefault(context: Context): CenterEmptyView{
            // Only the first overload accepts a context alone, so nothing is overridden and the
            // mode keeps the base default.
            return create(context)
        }

        /**
         * It sits in the companion because it runs as a constructor argument, before the instance
         * exists.
         */
        private fun buildView(context: Context): View {
            return TextView(context).apply {
                setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.__common_list_empty, 0, 0)
                this.text = getString(R.string.fetch_data_empty)
                compoundDrawablePadding = 15.dpToPx()
                gravity = Gravity.CENTER
            }
        }

    }
}

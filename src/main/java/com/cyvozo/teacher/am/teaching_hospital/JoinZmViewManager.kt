/*
 * Inflates a join entry view whose click starts a discussion through ZmCollegeUtils, keeps that
 * view, and later pins it to the bottom end corner. create must run before adjustLayout, which
 * otherwise does nothing.
 */
package com.cyvozo.teacher.am.teaching_hospital

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.cyvozo.lib.common.base.UIInterface
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.extension.dpToPx
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.teaching_hospital.utils.ZmCollegeUtils

class JoinZmViewManager {

    private var mViewJoinZm: View? = null

    fun create(context: Context, uiInterface: UIInterface): View {
        // 加入入口视图
        val joinZm = LayoutInflater.from(context).inflate(R.layout.layout_join_zm, null)
        mViewJoinZm = joinZm
        mViewJoinZm!!.delayClick {
            ZmCollegeUtils.startDiscussion(uiInterface)

        }
        return mViewJoinZm!!
    }

    fun adjustLayout() {
        if (mViewJoinZm == null) {
            return
        }
        // 入口放在右下角，距底部 40dp
        val lp = mViewJoinZm!!.layoutParams as FrameLayout.LayoutParams
        // The view is inflated without a parent, so these params exist only once it is added to a
        // FrameLayout; before that the cast fails.
        lp.gravity = Gravity.END or Gravity.BOTTOM
        lp.bottomMargin = dpToPx(40)
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

}

/*
 * Binds the empty-state row of a list. The row is set to span every column of a staggered grid. It
 * shows the data's message text and, when an icon resource is given, draws that icon above the
 * text.
 */
package com.cyvozo.teacher.am.video_square.teacher.view

import android.view.ViewGroup
import android.widget.TextView
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.video_square.teacher.model.ZmChildTeacherEmptyData
import com.cyvozo.teacher.am.video_square.teacher.uitls.ZmChildTeacherSpanUtils

class ZmChildTeacherEmptyHolder(parent: ViewGroup) :
    BaseHolder<ZmChildTeacherEmptyData>(parent, R.layout.item_zm_teacher_empty) {

    override fun onContextSet() {
        super.onContextSet()

        // The span is set here, once the holder has its context, rather than on every bind.
        ZmChildTeacherSpanUtils.setFullSpanInStaggeredLayout(this)
    }

    override fun convert(data: ZmChildTeacherEmptyData) {
        containerView.findViewById<TextView>(R.id.tv_empty).apply {
            text = data.emptyViewContent
        }
        // With a null `resId`, no drawable call is made.
        data.resId?.let { resId ->
            containerView.findViewById<TextView>(R.id.tv_empty).apply {
                setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0)
            }
        }

    }
}

/*
 * Binds a section header row that spans all columns of a staggered grid. The header shows only the
 * data's label text, and the span is applied in `onContextSet` before any bind.
 */
package com.cyvozo.teacher.am.video_square.teacher.view

import android.view.ViewGroup
import android.widget.TextView
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.video_square.teacher.model.ZmChildTeacherExcellentVideoHeaderData
import com.cyvozo.teacher.am.video_square.teacher.uitls.ZmChildTeacherSpanUtils

class ZmChildTeacherExcellentVideoHeaderHolder(parent: ViewGroup) :
    BaseHolder<ZmChildTeacherExcellentVideoHeaderData>(
        parent,
        R.layout.item_zm_child_teacher_excellent_video_header
    ) {

    override fun onContextSet() {
        super.onContextSet()

        ZmChildTeacherSpanUtils.setFullSpanInStaggeredLayout(this)
    }

    override fun convert(data: ZmChildTeacherExcellentVideoHeaderData) {

        containerView.findViewById<TextView>(R.id.tv_label).apply {
            text = data.label
        }
    }
}

/*
 * Binds a ZmCircleEmptyData item to the empty-state layout by setting its icon resource and
 * message text on the layout's image and text views.
 */
package com.cyvozo.teacher.am.homepage

import android.view.ViewGroup
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.teacherscircle.model.ZmCircleEmptyData
import kotlinx.android.synthetic.main.item_child_bu_detail_empty.*

class EmptyViewHolder (View: ViewGroup) : BaseHolder<ZmCircleEmptyData>(View, R.layout.item_child_bu_detail_empty){
    override fun convert(data: ZmCircleEmptyData) {
        iv_icon.setImageResource(data.iconRes)
        tv_msg.run {
            setText(data.msg)
        }
    }
}

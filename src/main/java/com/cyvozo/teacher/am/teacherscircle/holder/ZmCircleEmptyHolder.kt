/*
 * Shows an empty-state row whose icon resource and message both come from the bound
 * ZmCircleEmptyData, so one holder serves any empty case.
 */
package com.cyvozo.teacher.am.teacherscircle.holder

import android.view.ViewGroup
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.teacherscircle.model.ZmCircleEmptyData
import kotlinx.android.synthetic.main.item_zm_circle_empty.*

class ZmCircleEmptyHolder(parent: ViewGroup) : BaseHolder<ZmCircleEmptyData>(parent, R.layout.item_zm_circle_empty) {

    override fun convert(data: ZmCircleEmptyData) {
        iv_icon.setImageResource(data.iconRes)
        tv_msg.text = data.msg
    }
}

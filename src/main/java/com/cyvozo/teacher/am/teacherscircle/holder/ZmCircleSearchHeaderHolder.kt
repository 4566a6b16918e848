/*
 * Binds a ZmCircleSearchHeader into the search header layout, setting the title from
 * displayLabel() and passing showTopSpace to setGone on the top spacer.
 */
package com.cyvozo.teacher.am.teacherscircle.holder

import android.view.ViewGroup
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.teacher.am.R

class ZmCircleSearchHeaderHolder(parent: ViewGroup) : BaseHolder<ZmCircleSearchHeader>(parent, R.layout.circle_layout_header_zm_search) {
    override fun convert(data: ZmCircleSearchHeader) {
        setText(com.cyvozo.lib.thirdparty.R.id.tv_title, data.displayLabel())
        setGone(R.id.topSpace, data.showTopSpace)
    }
}

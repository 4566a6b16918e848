/*
 * Binds one circle tab item by showing its tabName and styling it by isSelect. Clicks go to mBaseV
 * only when it implements ZmCircleTabHolderCallback. A click always passes true as the selected
 * flag. The holder never changes isSelect itself, so the new style appears only after convert runs
 * again with updated data.
 */
package com.cyvozo.teacher.am.teacherscircle.holder

import android.graphics.Color
import android.view.ViewGroup
import com.aries.ui.view.radius.RadiusTextView
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.teacherscircle.model.ZmCircleTabData
import kotlinx.android.synthetic.main.custom_tab_zm_circle_section_list_fragment.*

class ZmCircleTabHolder(parent: ViewGroup)
    : BaseHolder<ZmCircleTabData>(parent, R.layout.custom_tab_zm_circle_section_list_fragment) {

    init {
        itemView.delayClick {
            // If mData is null, or mBaseV is not a ZmCircleTabHolderCallback, the click does
            // nothing.
            mData?.let {
                (mBaseV as? ZmCircleTabHolderCallback)?.onClickTab(it, true)
            }
        }
    }

    override fun convert(data: ZmCircleTabData) {
        text1.text = data.tabName
        updateTabStyle(text1, data.isSelect)
    }

    private fun updateTabStyle(tv: RadiusTextView, isSelect: Boolean) {
        // A selected tab gets white text on a 0xFFF6503E fill. An unselected tab gets 0xFF333333
        // text on a transparent background.
        tv.setTextColor(if (isSelect) Color.WHITE else 0xFF333333.toInt())
        tv.delegate.setBackgroundColor(if (isSelect) 0xFFF6503E.toInt() else Color.TRANSPARENT)
    }
}

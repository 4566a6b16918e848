/*
 * Binds one CommonSelectInfo row: the name goes into tv_desc, and the selected flag chooses the
 * text color and the call made on imageViewSelect.
 */
package com.cyvozo.teacher.am.widget

import android.view.ViewGroup
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.extension.setGone
import com.cyvozo.lib.common.extension.setVisible
import com.cyvozo.lib.common.extension.stringOrEmpty
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.customer_service_and_feedback.model.CommonSelectInfo
import kotlinx.android.synthetic.main.item_common_select_dialog.*

class CommonSelectHolder(parent: ViewGroup) :
    BaseHolder<CommonSelectInfo>(parent, R.layout.item_common_select_dialog) {

    override fun convert(data: CommonSelectInfo) {
        tv_desc.text = data.name.stringOrEmpty()

        // Both branches set the color and the image state, so each convert call overwrites
        // whatever an earlier bind left on these views.
        if (data.selected) {
            tv_desc.setTextColor(mContext.resources.getColor(R.color.color_F6503E))
            imageViewSelect.setVisible(true)
        } else {
            tv_desc.setTextColor(mContext.resources.getColor(R.color.title_text_color))
            imageViewSelect.setGone(false)
        }
    }
}

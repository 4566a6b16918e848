/*
 * Binds one subject entry to a text indicator. It shows the entry's name, colours it by whether it
 * is selected, and on a click set up through delayClick passes the subject id to the host's
 * needRefresh.
 */
package com.cyvozo.teacher.am.teaching_hospital

import android.view.View
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.adapter.BindHolder
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.extension.getColor
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.model.SubjectHolderData
import kotlinx.android.synthetic.main.item_indicator.*

@BindHolder(R.layout.item_indicator)
class SubjectHolder(v: View?) : BaseHolder<SubjectHolderData>(v) {
    override fun convert(data: SubjectHolderData) {
        tv_indicator.apply {
            text = data.name
            delayClick {
                val activity = this@SubjectHolder.mBaseV
                // Nothing happens when the holder has no mBaseV, so a detached holder ignores the
                // click.
                if (activity != null) {
                    (activity as IPaperList).needRefresh(data.id)
                }
            }
            // Selected entries get common_color and all others get the dark gray text color. Both
            // branches set a color on each bind, so a reused row never keeps an earlier color.
            setTextColor(
                getColor(
                    if (data.selected) R.color.common_color
                    else R.color.common_text_dark_gray_color
                )
            )
        }
    }
}

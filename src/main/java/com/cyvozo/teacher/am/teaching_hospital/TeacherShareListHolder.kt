/*
 * Renders one teacher share list item. It loads the cover image from the full URL built by
 * toFullUrl and fills in the title, the subtitle and a labelled sharer line.
 */
package com.cyvozo.teacher.am.teaching_hospital

import android.view.View
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.adapter.BindHolder
import com.cyvozo.lib.common.extension.loadUrl
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.teaching_hospital.model.TeacherShareData
import com.cyvozo.teacher.common.util.toFullUrl
import kotlinx.android.synthetic.main.item_teacher_share_list.*

@BindHolder(R.layout.item_teacher_share_list)
class TeacherShareListHolder(v: View?) : BaseHolder<TeacherShareData>(v) {
    override fun convert(data: TeacherShareData) {
        rivCover.loadUrl(toFullUrl(data.cover))
        setText(R.id.tvTitle, data.title)
        setText(R.id.tvSubtitle,data.subtitle)
        // The sharer's name is shown after a fixed "sharing guest" label.
        setText(R.id.tvShareGuest,"分享嘉宾：${data.sharer}")
    }

}

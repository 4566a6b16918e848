/*
 * Binds a teacher-share card with its title, subtitle, sharer label and cover image. The more link
 * opens the full share list, and a tap elsewhere on the row opens the detail page for this item.
 */
package com.cyvozo.teacher.am.teaching_hospital.holder

import android.view.ViewGroup
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.extension.loadUrl
import com.cyvozo.lib.common.extension.stringOrEmpty
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.teaching_hospital.model.TeacherShareData
import com.cyvozo.teacher.common.util.AppNavigator
import com.cyvozo.teacher.common.util.toFullUrl
import kotlinx.android.synthetic.main.item_zm_teacher_share.*

class TeacherShareHolder(parent: ViewGroup) : BaseHolder<TeacherShareData>(parent, R.layout.item_zm_teacher_share) {
    override fun convert(data: TeacherShareData) {
        tv_title_teacher_share.text = data.title
        tv_describe_teacher_share.text = data.subtitle
        tv_guest_teacher_share.text = "分享嘉宾：${data.sharer.stringOrEmpty()}"
        // The cover path is passed through toFullUrl before it is loaded.
        iv_teacher_share.loadUrl(toFullUrl(data.cover))
        tv_more_teacher_share.delayClick {
            AppNavigator.openTeacherShareList(mBaseV)
        }
        // Both click listeners are set again on every bind, so they capture the current data.
        itemView.delayClick {
            AppNavigator.openNewsDetailFromShare(mBaseV, data)
        }
    }
}

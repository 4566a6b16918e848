/*
 * Binds a TeacherShareData to a list row: title, subtitle, a sharer label, and a cover image whose
 * URL goes through CoverUrlHelper. The "more" button and the whole row each report a click through
 * ActionTracker.
 */
package com.cyvozo.teacher.am.teaching_hospital

import android.view.ViewGroup
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.base.BaseHost
import com.cyvozo.lib.common.extension.load
import com.cyvozo.lib.common.extension.setOnClickWithDebounce
import com.cyvozo.lib.common.extension.toSafeString
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.model.TeacherShareData
import com.cyvozo.teacher.am.util.ActionTracker
import com.cyvozo.teacher.am.util.CoverUrlHelper
import kotlinx.android.synthetic.main.item_zm_teacher_share.*

class TeacherShareHolder(parent: ViewGroup) : BaseHolder<TeacherShareData>(parent, R.layout.item_zm_teacher_share) {

    override fun convert(data: TeacherShareData) {
        tv_title_teacher_share.text = data.title
        tv_describe_teacher_share.text = data.subtitle
        // The sharer passes through toSafeString before it is placed after the fixed label.
        tv_guest_teacher_share.text = "分享嘉宾：${data.sharer.toSafeString()}"
        iv_teacher_share.load(CoverUrlHelper.getUrl(data.cover))
        tv_more_teacher_share.setOnClickWithDebounce {
            // This call passes only the host, with no item data.
            ActionTracker.mineClickMoreSharing(mActivity as BaseHost)
        }
        // A click on the row passes this row's data, unlike the "more" button.
        itemView.setOnClickWithDebounce { ActionTracker.mineClickSharingItem(mActivity as BaseHost, data) }
    }
}

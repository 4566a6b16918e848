/*
 * Binds one TeacherClassifyInfo row in one of two styles chosen by fromWhere, and any other value
 * leaves the views unchanged. Style 1 shows the group name with a member count, and it sets both
 * text colors and the check icon from the selection. Style 2 shows the plain name and switches
 * only between two select icons.
 */
package com.cyvozo.teacher.am.widget

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.extension.intOrDefault
import com.cyvozo.lib.common.extension.setGone
import com.cyvozo.lib.common.extension.setVisible
import com.cyvozo.lib.common.extension.stringOrEmpty
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.teacherscircle.model.TeacherClassifyInfo

/**
 * 分类列表项Holder
 */
class ZmTeacherClassifyHolder (parent: ViewGroup)
    : BaseHolder<TeacherClassifyInfo>(parent, R.layout.item_zm_teacher_classify) {

    override fun convert(data: TeacherClassifyInfo) {
        when (data.fromWhere) {
            1 -> {
                // For example, a groupName of "Math" with 12 members gives "Math(12人)".
                val groupName = data.groupName.stringOrEmpty() + "(" + data.members.intOrDefault() + "人)"
                containerView.findViewById<TextView>(R.id.textViewGroupName).text = groupName
                containerView.findViewById<TextView>(R.id.textViewDesc).text = data.remark
                // The visibility of the description view follows whether remark has any text.
                containerView.findViewById<TextView>(R.id.textViewDesc).setGone(!data.remark.isNullOrEmpty())
                // Divider visibility depends only on whether this row is at adapter position 0.
                containerView.findViewById<View>(R.id.viewDivider).setGone(adapterPosition != 0)
                // Selected rows use color_F6503E for both texts and show the selected icon, while
                // unselected rows restore the regular colors and change the icon through
                // setGone(false).
                if (data.selected) {
                    containerView.findViewById<TextView>(R.id.textViewGroupName).setTextColor(context.resources.getColor(R.color.color_F6503E))
                    containerView.findViewById<TextView>(R.id.textViewDesc).setTextColor(context.resources.getColor(R.color.color_F6503E))
                    containerView.findViewById<ImageView>(R.id.imageViewSelect).setImageResource(R.mipmap.selected)
                    containerView.findViewById<ImageView>(R.id.imageViewSelect).setVisible(true)
                } else {
                    containerView.findViewById<TextView>(R.id.textViewGroupName).setTextColor(context.resources.getColor(R.color.title_text_color))
                    containerView.findViewById<TextView>(R.id.textViewDesc).setTextColor(context.resources.getColor(R.color.common_text_dark_gray_color))
                    containerView.findViewById<ImageView>(R.id.imageViewSelect).setGone(false)
                }
            }
            2 -> {
                containerView.findViewById<TextView>(R.id.textViewGroupName).text = data.groupName
                containerView.findViewById<TextView>(R.id.textViewDesc).text = data.remark
                containerView.findViewById<TextView>(R.id.textViewDesc).setGone(!data.remark.isNullOrEmpty())
                // Divider visibility depends on groupName equalling "全部" by value, and a null
                // groupName counts as not equal.
                containerView.findViewById<View>(R.id.viewDivider).setGone("全部" != data.groupName)
                // Only the icon changes with selection here, and this branch never sets text
                // colors.
                if (data.selected) {
                    containerView.findViewById<ImageView>(R.id.imageViewSelect).setImageResource(R.mipmap.draft_select_s)
                } else {
                    containerView.findViewById<ImageView>(R.id.imageViewSelect).setImageResource(R.mipmap.draft_select_n)
                }
            }
            else -> {
            }
        }
    }
}

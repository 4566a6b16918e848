/*
 * Binds one courseware row in the prepare-courseware list. It shows an icon chosen from the type
 * and name, the name label, three badges driven by the model's flags, and a check icon that
 * reflects isSelected. Clicks on the row root are registered here, but handled outside this
 * holder.
 */
package com.cyvozo.teacher.am.course_ware.holder

import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.aries.ui.view.radius.RadiusTextView
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.extension.setGone
import com.cyvozo.lib.common.extension.setVisible
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.course_ware.model.CourseWareModel
import com.cyvozo.teacher.am.teaching_data.resource.CourseWareUtil

class PrepareCourseWareViewCWHolder(parent: ViewGroup) :
        BaseHolder<CourseWareModel>(parent, R.layout.item_zm_course_ware_second) {

    override fun convert(data: CourseWareModel) {
        itemView.setBackgroundColor(Color.WHITE)
        itemView.findViewById<ImageView>(R.id.iv_type).setImageResource(CourseWareUtil.getCourseWareFileIcon(data.coursewareType, data.name))
        itemView.findViewById<TextView>(R.id.tv_label).text = data.name
        // Each badge gets its own flag through setGone, and the three are independent, so any
        // combination can appear.
        itemView.findViewById<RadiusTextView>(R.id.tv_ila_flag).setGone(data.isIla)
        itemView.findViewById<RadiusTextView>(R.id.tv_v_screen).setGone(data.isVScreen)
        itemView.findViewById<RadiusTextView>(R.id.tv_recommend).setGone(data.isRecommendFlag)
        // The check icon's visibility follows the inverse of isIla, the same flag that drives the
        // ILA badge above.
        itemView.findViewById<ImageView>(R.id.iv_checked).setVisible(!data.isIla)
        val checkedImg = if (data.isSelected) R.mipmap.draft_select_s else R.mipmap.draft_select_n
        itemView.findViewById<ImageView>(R.id.iv_checked).setImageResource(checkedImg)
        addOnClickListener(R.id.item_zm_course_ware_second)
    }
}

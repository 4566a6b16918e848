/*
 * Shows one of today's lesson figures as a label with its unit above a value in a bold asset font.
 * Clicking it navigates to the item's home path and then runs its optional callback.
 */
package com.cyvozo.teacher.am.homepage.holder

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.homepage.model.HomeTodayLesson
import com.cyvozo.teacher.am.homepage.navigation.navigate

class HomeTodayLessonHolder(parent: ViewGroup) : BaseHolder<HomeTodayLesson>(parent, R.layout.item_home_today_lesson) {

    init {
        // The listener reads mData at click time, so it uses the item last bound. Before any bind,
        // the path is null and no callback runs.
        itemView.delayClick {
            navigate(mData?.homePath, mBaseV)
            mData?.onEvent?.invoke()
        }

        // The font is loaded once per holder at construction, not on each bind.
        val typeface = Typeface.createFromAsset(mContext.assets, "fonts/din_alternate_bold.ttf")
        containerView.findViewById<TextView>(R.id.tv_today_lesson_value).typeface = typeface
    }

    override fun convert(data: HomeTodayLesson) {
        // Joins label and unit as label(unit); for example, label Count with unit h shows
        // Count(h).
        containerView.findViewById<TextView>(R.id.tv_today_lesson_label).text = "${data.label}(${data.unit})"
        containerView.findViewById<TextView>(R.id.tv_today_lesson_value).text = data.value
    }
}

/*
 * Renders one weekday cell of the practice history. The status picks the sign-in icon, and a cell
 * whose label matches today's weekday gets its own background and label colour.
 */
package com.cyvozo.teacher.am.teaching_data.holder

import android.view.ViewGroup
import com.aries.ui.view.radius.RadiusFrameLayout
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.extension.getWeekday
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.teaching_data.model.DailyPracticeHistoryData
import com.cyvozo.teacher.common.util.GlobalValue

class DailyPracticeHistoryHolder(parent: ViewGroup) : BaseHolder<DailyPracticeHistoryData>(parent, R.layout.item_daily_practice_history) {

    override fun convert(data: DailyPracticeHistoryData) {
        // True only when the user's period is 4, 5 or 6; of the icons, only the one for status 0
        // depends on it.
        val isHighSchool = GlobalValue.getUser().originalTeacherPeriod == 4 || GlobalValue.getUser().originalTeacherPeriod == 5 || GlobalValue.getUser().originalTeacherPeriod == 6
        setImageResource(
            R.id.iv_status, when (data.status) {
                0 -> if (isHighSchool) R.mipmap.daily_practice_history_un_signed else R.mipmap.daily_practice_history_un_signed2
                1 -> R.mipmap.daily_practice_history_signed
                2 -> R.mipmap.daily_practice_history_un_start
                else -> 0
            }
        )

        // Highlights the cell only when its label string exactly equals the weekday computed from
        // the current time.
        val today = System.currentTimeMillis().getWeekday() == data.label
        // sets the background colour of the rounded container
        getView<RadiusFrameLayout>(R.id.bg).delegate.setBackgroundColor((if (today) 0xFFFCB01D else 0xFFDE2C29).toInt())
        setText(R.id.tv_label, data.label)
        setTextColor(R.id.tv_label, (if (today) 0xFF333333 else 0xFFFFFFFF).toInt())
    }
}

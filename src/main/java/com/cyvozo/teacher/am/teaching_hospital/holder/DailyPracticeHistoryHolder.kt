/*
 * Draws one history entry. The icon depends on the entry's status, on whether its label matches
 * today's weekday, and on whether the user's original teacher period is 4, 5 or 6; today's entry
 * also gets a highlighted background and label colour.
 */
package com.cyvozo.teacher.am.teaching_hospital.holder

import android.view.ViewGroup
import com.aries.ui.view.radius.RadiusFrameLayout
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.extension.getWeekday
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.teaching_data.model.DailyPracticeHistoryData
import com.cyvozo.teacher.common.util.GlobalValue

class DailyPracticeHistoryHolder(parent: ViewGroup) : BaseHolder<DailyPracticeHistoryData>(
    parent,
    R.layout.item_daily_practice_history
) {
    override fun convert(data: DailyPracticeHistoryData) {
        // Today is found by comparing the current time's weekday with the label, so the label must
        // use the same format that getWeekday returns.
        val isCurrentDay = System.currentTimeMillis().getWeekday() == data.label
        val isEarlyLateGroup = GlobalValue.getUser().originalTeacherPeriod == 4 ||
                GlobalValue.getUser().originalTeacherPeriod == 5 ||
                GlobalValue.getUser().originalTeacherPeriod == 6
        // On any day other than today, statuses 0 and 2 share an icon chosen by period group, and
        // status 1 uses the signed icon; today shows the signed icon only for status 1.
        val iconRes = when {
            // 非当天
            !isCurrentDay -> when (data.status) {
                0 -> if (isEarlyLateGroup) R.mipmap.daily_practice_history_un_signed else R.mipmap.daily_practice_history_un_signed2
                1 -> R.mipmap.daily_practice_history_signed
                2 -> if (isEarlyLateGroup) R.mipmap.daily_practice_history_un_signed else R.mipmap.daily_practice_history_un_signed2
                else -> 0
            }
            // 当天
            data.status == 1 -> R.mipmap.daily_practice_history_signed
            else -> R.mipmap.daily_practice_history_un_start
        }
        setImageResource(R.id.iv_icon, iconRes)
        // These ARGB literals are beyond Int range, so they are Long, and toInt keeps the same 32
        // bits for the colour.
        val bgColor = if (isCurrentDay) 0xFFF6503E else 0xEEEEEEEE
        getView<RadiusFrameLayout>(R.id.bg).delegate.setBackgroundColor(bgColor.toInt())
        setText(R.id.tv_label, data.label)
        setTextColor(R.id.tv_label, (if (isCurrentDay) 0xFFFFFFFF else 0xFF999999).toInt())
    }
}

/*
 * Renders the entry card for daily practice: it shows a label and detail text and, on tap, opens
 * the daily practice screen and records three analytics events.
 */
package com.cyvozo.teacher.am.teaching_data.holder

import android.view.ViewGroup
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.teaching_data.model.DailyPracticeEntranceData
import com.cyvozo.teacher.common.util.AppNavigator
import com.cyvozo.teacher.common.util.EventReporter

class DailyPracticeEntranceHolder(parent: ViewGroup) : BaseHolder<DailyPracticeEntranceData>(parent, R.layout.item_daily_practice_entrance) {

    override fun convert(data: DailyPracticeEntranceData) {
        setText(R.id.tv_label, data.label)
        setText(R.id.tv_detail, data.detail)
        // The listener is set again on each bind. Navigation runs first, then one plain event, one
        // begin event and a second plain event are reported in that order.
        itemView.delayClick {
            AppNavigator.openDailyPractice(mBaseV, "教学资源打开", 0)
            EventReporter.track("教学资料-点击每日一练")
            EventReporter.trackBegin("se_teachresource_clickdailypractice")
            EventReporter.track("jxzy_clickpractice")
        }
    }
}

/*
 * Binds one history row to its date and result text and draws a thin light divider inset from the
 * left. Tapping the row opens the score-detail screen with the row's student, grade, subject and
 * bean.
 */
package com.cyvozo.teacher.am.study_report

import android.view.ViewGroup
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.extension.dpToPx
import com.cyvozo.lib.common.extension.intOrDefault
import com.cyvozo.lib.common.extension.stringOrEmpty
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.common.util.AppNavigator
import com.cyvozo.teacher.common.util.EventReporter
import kotlinx.android.synthetic.main.item_history_result.*

/**
 * 历史成绩
 */
class HistoryResultHolder(parent: ViewGroup) : BaseHolder<HistoryResultData>(parent, R.layout.item_history_result) {

    override fun divideLeftMargin(): Int {
        return dpToPx(16)
    }

    override fun divideSize(): Int {
        return dpToPx(0.5)
    }

    override fun divideColor(): Int {
        // Opaque ARGB light gray. toInt keeps the bit pattern, so the value becomes negative as an
        // Int.
        return 0xFFEDEDED.toInt()
    }

    override fun convert(data: HistoryResultData) {
        tv_date.text = data.date
        tv_result.text = data.result
        // The click listener is set again on each bind, so it always uses the latest data. Null
        // ids and strings are defaulted; the bean is passed unchanged.
        itemView.delayClick {
            AppNavigator.openLookExamResult(
                mBaseV,
                data.stuId.intOrDefault(),
                data.grade.stringOrEmpty(),
                data.subject.stringOrEmpty(),
                data.bean
            )
            EventReporter.track("全部成绩-进入成绩详情")
        }
    }

}

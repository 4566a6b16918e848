/*
 * Binds one ChildSummaryData row by copying its date, lesson start and end times, label, summary
 * and detail text into the item_child_summary views, and opens the small-lesson detail page for
 * that row's lessonId when the row is tapped.
 */
package com.cyvozo.teacher.am.teaching_work.summary

import android.view.ViewGroup
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.extension.setGone
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.common.util.AppNavigator
import kotlinx.android.synthetic.main.item_child_summary.*

class ChildSummaryHolder(parent: ViewGroup) : BaseHolder<ChildSummaryData>(parent, R.layout.item_child_summary) {

    init {
        itemView.delayClick {
            // mData is read when the tap happens, not captured in init, where no row is bound yet;
            // while it is null a tap does nothing.
            mData?.let {
                AppNavigator.openChildSmallLessonDetail(mBaseV, it.lessonId)
            }
        }
    }

    override fun convert(data: ChildSummaryData) {
        tv_date.setGone(data.showDate)
        tv_date.text = data.date
        tv_start_time.text = data.lessonStart
        tv_end_time.text = data.lessonEnd
        tv_label.text = data.label
        tv_summary_count.text = data.summary
        tv_detail.text = data.detail
    }
}

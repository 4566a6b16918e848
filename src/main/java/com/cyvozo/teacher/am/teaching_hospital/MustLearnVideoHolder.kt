/*
 * Binds a MustLearnThematic to a list row. Connector lines above and below depend on the row's
 * position, and the row shows the item's name. One of three state buttons is chosen by comparing
 * finished and total video counts. All three buttons share dealClick, which reports the click
 * through ActionTracker and EventTracker.
 */
package com.cyvozo.teacher.am.teaching_hospital

import android.view.ViewGroup
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.app.App
import com.cyvozo.lib.common.base.BaseHost
import com.cyvozo.lib.common.extension.goneIfTrue
import com.cyvozo.lib.common.extension.setOnClickWithDebounce
import com.cyvozo.lib.common.extension.showIfTrue
import com.cyvozo.lib.common.extension.toSafeInt
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.model.MustLearnThematic
import com.cyvozo.teacher.am.util.ActionTracker
import com.cyvozo.teacher.am.util.EventTracker
import kotlinx.android.synthetic.main.item_must_learn_video.*

class MustLearnVideoHolder(parent: ViewGroup) : BaseHolder<MustLearnThematic>(parent, R.layout.item_must_learn_video) {

    override fun convert(data: MustLearnThematic) {
        // Position 0 gets no top line and position itemCount - 1 gets no bottom line; with 3 rows,
        // row 0 lacks the top and row 2 the bottom.
        val withTop = layoutPosition != 0
        val withBottom = layoutPosition != itemCount - 1
        line_top.showIfTrue(withTop)
        line_bottom.showIfTrue(withBottom)
        tv_name_must_learn.text = data.name
        // All three buttons run the same handler, so only which one is marked tells the states
        // apart.
        tv_completed.setOnClickWithDebounce { data.dealClick() }
        tv_continue.setOnClickWithDebounce { data.dealClick() }
        tv_to_study.setOnClickWithDebounce { data.dealClick() }
        data.renderingState()
    }

    // Shows one state button, chosen by how many of the videos are finished
    private fun MustLearnThematic.renderingState() {
        // All three are reset with false first, so that only the branch below passes true to one
        // of them.
        tv_completed.goneIfTrue(false)
        tv_continue.goneIfTrue(false)
        tv_to_study.goneIfTrue(false)
        val finished = finishVideoNum.toSafeInt()
        val total = totalNum.toSafeInt()
        // The checks run in order: 0 of 5 picks tv_to_study, 3 of 5 picks tv_continue, and 5 of 5
        // or more picks tv_completed; 0 of 0 still picks tv_to_study.
        if (finished == 0) {
            tv_to_study.goneIfTrue(true)
        } else if (finished < total) {
            tv_continue.goneIfTrue(true)
        } else {
            tv_completed.goneIfTrue(true)
        }
    }

    private fun MustLearnThematic.dealClick() {
        // Nothing is tracked when id is null; otherwise id is converted with toInt for the entry
        // call.
        id?.run {
            ActionTracker.mineClickAcademyEntry(
                mActivity as BaseHost,
                null,
                toInt(),
                "入职培训", false
            )
            EventTracker.addEvent(App.getContext(), "教学院-入职培训-点任一专题")
            EventTracker.addEventWithExtra(App.getContext(), "少儿-教学院-点击专题视频", null)
        }
    }
}

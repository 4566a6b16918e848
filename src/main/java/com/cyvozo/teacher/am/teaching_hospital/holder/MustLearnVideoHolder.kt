/*
 * Binds one must-learn thematic row in a list. The connector lines above and below depend on the
 * row's adapter position, and the thematic name is shown. All three action buttons route to the
 * same handler, which opens the thematic's video and logs statistics. renderingState picks which
 * single button gets setGone(true) from the finished and total video counts.
 */
package com.cyvozo.teacher.am.teaching_hospital.holder

import android.view.ViewGroup
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.app.App
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.extension.intOrDefault
import com.cyvozo.lib.common.extension.setGone
import com.cyvozo.lib.common.extension.setVisible
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.teaching_hospital.model.MustLearnThematic
import com.cyvozo.teacher.common.util.AppNavigator
import com.cyvozo.teacher.common.util.EventStatisticUtils
import kotlinx.android.synthetic.main.item_must_learn_video.*

class MustLearnVideoHolder(parent: ViewGroup) : BaseHolder<MustLearnThematic>(parent, R.layout.item_must_learn_video) {
    override fun convert(data: MustLearnThematic) {
        // True for every row except position 0, so the top connector is drawn for all but the
        // first row.
        val isFirst = layoutPosition != 0
        // True for every row except the last index, mAdapterCount - 1.
        val isLast = layoutPosition != (mAdapterCount - 1)

        line_top.setVisible(isFirst)
        line_bottom.setVisible(isLast)

        tv_name_must_learn.text = data.name

        tv_completed.delayClick {
            dealClick(data)
        }
        tv_continue.delayClick {
            dealClick(data)
        }
        tv_to_study.delayClick {
            dealClick(data)
        }

        renderingState(data)
    }

    private fun dealClick(thematic: MustLearnThematic) {
        // Nothing happens when id is null; the converted id drives the navigation and both events.
        thematic.id?.toInt()?.let { videoId ->
            AppNavigator.openVideoPlayByVideoId(mBaseV, videoId, null,
                "入职培训", false)
            EventStatisticUtils.onEvent(
                App.instance,
                "教学院-入职培训-点任一专题"
            )
            EventStatisticUtils.onChildrenBUEventWithLabel(App.instance,"少儿-教学院-点击专题视频",null)
        }
    }

    private fun renderingState(thematic: MustLearnThematic) {
        tv_completed.setGone(false)
        tv_continue.setGone(false)
        tv_to_study.setGone(false)

        // Example: 0 of 5 selects tv_to_study, 3 of 5 selects tv_continue, and 5 of 5 or more
        // selects tv_completed.
        val finishVideoNum = thematic.finishVideoNum.intOrDefault()
        val totalNum = thematic.totalNum.intOrDefault()
        when {
            finishVideoNum == 0 -> {
                tv_to_study.setGone(true)
            }
            finishVideoNum < totalNum -> {
                tv_continue.setGone(true)
            }
            else -> {
                tv_completed.setGone(true)
            }
        }
    }
}

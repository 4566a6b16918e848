/*
 * Binds one basic-learning list entry into a row with its cover image, its name and a progress
 * line of finished videos over the total. Clicking the row opens the video player for that entry's
 * id and records two statistic events.
 */
package com.cyvozo.teacher.am.teaching_hospital.adapter

import android.view.ViewGroup
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.app.App
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.extension.intOrDefault
import com.cyvozo.lib.common.extension.loadUrl
import com.cyvozo.lib.common.extension.stringOrEmpty
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.teaching_hospital.model.InterviewModel
import com.cyvozo.teacher.common.util.EventStatisticUtils
import com.cyvozo.teacher.common.util.AppNavigator
import kotlinx.android.synthetic.main.item_interview_base_study_item.*

class InterviewBaseStudyItemHolder(parent: ViewGroup) :
    BaseHolder<InterviewModel.BasicsLearnBean.BasicsLearnListBean>(parent, R.layout.item_interview_base_study_item) {

    override fun convert(data: InterviewModel.BasicsLearnBean.BasicsLearnListBean) {
        iv_cover.loadUrl(data.cover)
        tv_name.text = data.name.stringOrEmpty()
        // Both counts go through intOrDefault, so a missing count still prints as a number; for
        // example, 3 finished of 10 shows 已完成 3/10.
        tv_process.text =
            "已完成 ${data.finishVideoNum.intOrDefault()}/${data.totalNum.intOrDefault()}"

        // Navigation and both events run only when the row is clicked, not when it is bound, and
        // delayClick wraps the listener.
        itemView.delayClick {
            AppNavigator.openVideoPlayByVideoId(mBaseV, data.id.intOrDefault(), null, null, true)
            EventStatisticUtils.onEvent(App.instance,"教学院-专题培训-点任一专题")
            EventStatisticUtils.onChildrenBUEventWithLabel(App.instance,"少儿-教学院-点击专题视频",null)
        }
    }
}

/*
 * Binds a smart-scheduled test-lesson card with a countdown until the offer ends. The model may be
 * a full-time or a part-time lesson. That type decides both the button label and which accept or
 * grab call the button makes. The card tap opens the smart lesson detail and records tracking. The
 * page reloads through HomePageCallback in three cases: after an accept or grab, when the
 * countdown ends, and at once when the card is bound with no time left.
 */
package com.cyvozo.teacher.am.homepage.holder

import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import cn.iwgang.countdownview.CountdownView
import com.makeramen.roundedimageview.RoundedImageView
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.base.UIInterface
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.extension.setGone
import com.cyvozo.lib.common.loading.IActionLoading
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.course_arranging.model.SmartTestLessonFullTimeModel
import com.cyvozo.teacher.am.course_arranging.model.SmartTestLessonPartTimeModel
import com.cyvozo.teacher.am.homepage.HomePageCallback
import com.cyvozo.teacher.am.homepage.model.HomeSmartSchedule
import com.cyvozo.teacher.common.util.AppNavigator
import com.cyvozo.teacher.common.util.EventReporter
import com.cyvozo.teacher.common.util.NumberFormatUtils

class HomeSmartScheduleHolder(parent: ViewGroup) : BaseHolder<HomeSmartSchedule>(parent, R.layout.item_home_smart_schedule) {
    init {
        containerView.findViewById<TextView>(R.id.tv_smart_schedule_ok).delayClick {
            // The model type picks the action: full-time calls acceptLesson, part-time calls
            // grabLesson. Any other type leaves the tap with no effect. Both actions reload the
            // page afterwards.
            mBaseV?.activity?.let { activity ->
                mData?.let { schedule ->
                    when (schedule.model) {
                        is SmartTestLessonFullTimeModel -> {
                            (schedule.model as SmartTestLessonFullTimeModel).acceptLesson(activity, activity as IActionLoading, afterRefresh = { refreshLessonData() })
                        }
                        is SmartTestLessonPartTimeModel -> {
                            (schedule.model as SmartTestLessonPartTimeModel).grabLesson(activity, activity as IActionLoading, afterRefresh = { refreshLessonData() })
                        }
                    }
                }
            }
        }
        itemView.delayClick {
            var lessonModel = mData?.model

            lessonModel?.let {
                // lessonMode is only passed for full-time models and is null for part-time ones.
                AppNavigator.openSmartTestLessonDetail(mContext as UIInterface, it.pushId, (lessonModel as? SmartTestLessonFullTimeModel)?.lessonMode, 100)
            }

            // Tracking runs even when no model is bound, because it sits outside the let.
            EventReporter.track("homepage_assessmentcourse_card", hashMapOf("type" to "intelligentcourse"))
            EventReporter.trackEnd("wrz_homepage_assessmentcourse_card")
        }
    }

    /**
     * Shared by the button actions and the countdown. Nothing happens when the bound view does not
     * implement HomePageCallback.
     */
    private fun refreshLessonData() {
        val callback = mBaseV as? HomePageCallback
        callback?.onRetry()
    }

    override fun convert(data: HomeSmartSchedule) {
        adjustTestLessonItemLayout(itemView, mAdapterCount)
        containerView.findViewById<RoundedImageView>(R.id.iv_smart_schedule_bg).setImageResource(0)
        containerView.findViewById<RoundedImageView>(R.id.iv_smart_schedule_bg).setImageResource(R.mipmap.bg_smart_schedule)
        containerView.findViewById<TextView>(R.id.tv_smart_schedule_grade).text = data.grade
        containerView.findViewById<TextView>(R.id.tv_smart_schedule_edition).text = data.edition
        containerView.findViewById<TextView>(R.id.tv_smart_schedule_knowledge_point).text = data.knowledgePoint
        containerView.findViewById<TextView>(R.id.tv_smart_schedule_date).text = NumberFormatUtils.formatTimeRange(data.lessonStartTime, data.lessonEndTime)
        // The label matches the call made on tap: the accept label for full-time, the grab label
        // otherwise.
        val actionText = if (data.model is SmartTestLessonFullTimeModel) "接课" else "抢课"
        containerView.findViewById<TextView>(R.id.tv_smart_schedule_ok).text = actionText

        // For a positive duration, for example 90000 ms, the countdown runs and reloads the page
        // when it reaches zero. A value of 0 or less goes to the else branch.
        val duration = data.remainDuration()
        if (duration > 0L) {
            containerView.findViewById<CountdownView>(R.id.tv_smart_schedule_remain_duration).start(duration)
            containerView.findViewById<CountdownView>(R.id.tv_smart_schedule_remain_duration).setOnCountdownEndListener(object : CountdownView.OnCountdownEndListener {
                override fun onEnd(cv: CountdownView?) {
                    refreshLessonData()
                }
            })
        } else {
            // The no-op listener replaces any listener left from an earlier binding of this
            // recycled view, so stopping or finishing it cannot fire that reload. The page is then
            // reloaded straight away because the offer has already ended.
            containerView.findViewById<CountdownView>(R.id.tv_smart_schedule_remain_duration).setOnCountdownEndListener(EmptyCountdownEndListener)
            containerView.findViewById<CountdownView>(R.id.tv_smart_schedule_remain_duration).stop()
            refreshLessonData()
        }

        // The action group's visibility follows whether time remains.
        containerView.findViewById<Group>(R.id.action_smart_schedule).setGone(duration > 0L)
    }

    /**
     * One stateless listener is shared by all cards, so no new object is created on each bind.
     */
    private object EmptyCountdownEndListener : CountdownView.OnCountdownEndListener {
        override fun onEnd(cv: CountdownView?) {
        }

    }
}

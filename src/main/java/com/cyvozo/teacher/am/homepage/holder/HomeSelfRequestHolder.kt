/*
 * Binds a self-requested test-lesson card in the homepage list and handles its two taps. A tap on
 * the whole card opens the lesson detail and records tracking events. A tap on the OK button first
 * loads the teacher's arrangement config. It grabs the lesson only when that config does not block
 * taking lessons. After a grab, the page is asked to reload through HomePageCallback. convert
 * fills the card's texts and badges from a HomeSelfRequest each time the view is bound.
 */
package com.cyvozo.teacher.am.homepage.holder

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.aries.ui.view.radius.RadiusFrameLayout
import com.aries.ui.view.radius.RadiusTextView
import com.makeramen.roundedimageview.RoundedImageView
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.extension.setGone
import com.cyvozo.lib.common.extension.toast
import com.cyvozo.lib.common.loading.IActionLoading
import com.cyvozo.lib.common.loading.withActionLoading
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.apiservices.apiClient
import com.cyvozo.teacher.am.homepage.HomePageCallback
import com.cyvozo.teacher.am.homepage.model.HomeSelfRequest
import com.cyvozo.teacher.common.util.AppNavigator
import com.cyvozo.teacher.common.util.EventReporter
import com.cyvozo.teacher.common.util.NumberFormatUtils
import com.cyvozo.teacher.common.util.observe

class HomeSelfRequestHolder(parent: ViewGroup) : BaseHolder<HomeSelfRequest>(parent, R.layout.item_home_self_request) {
    init {
        // The OK button only starts the grab flow; the config check and the grab itself happen in
        // grabLesson.
        containerView.findViewById<TextView>(R.id.tv_self_request_ok).delayClick {
            grabLesson()
        }
        itemView.delayClick {
            // mData is empty until convert has run, so taps before binding do nothing.
            mData?.let {
                AppNavigator.openLibertyTestLessonDetail(mBaseV, it.model)

                EventReporter.track("homepage_assessmentcourse_card", hashMapOf("type" to "grabcourse"))
                EventReporter.trackEnd("wrz_homepage_assessmentcourse_card")
            }
        }
    }

    /**
     * Needs both the bound view and its activity; if either is null the tap is ignored. The
     * activity is passed as IActionLoading so a loading indicator can show while the config
     * request runs.
     */
    private fun grabLesson() {
        mBaseV?.let { basView ->
            basView.activity?.let { activity ->
                apiClient.arrangeConfig.withActionLoading(activity as? IActionLoading).observe(activity) {
                    // state 0: the teacher cannot take lessons right now
                    if (it.data?.state ?: 1 == 0) {
                        toast("您当前为不可接课状态")
                    } else {
                        mData?.let {
                            // The cast here is unchecked, unlike the safe cast used for the
                            // loading call above. The lambda asks the page to reload, so the
                            // grabbed lesson's new state is shown.
                            it.model?.grabLesson(activity, activity as IActionLoading, {
                                val callback = mBaseV as? HomePageCallback
                                callback?.onRetry()
                            })
                        }
                    }
                }
            }
        }
    }

    override fun convert(data: HomeSelfRequest) {
        // Uses the adapter's item count to size or lay out the card alongside the other
        // test-lesson cards.
        adjustTestLessonItemLayout(itemView, mAdapterCount)
        // Clearing the image to 0 first means the next call changes the resource id. The
        // background is then reapplied even when a recycled view already holds the same id.
        containerView.findViewById<RoundedImageView>(R.id.iv_self_request_bg).setImageResource(0)
        containerView.findViewById<RoundedImageView>(R.id.iv_self_request_bg).setImageResource(R.mipmap.bg_self_request)
        containerView.findViewById<TextView>(R.id.tv_self_request_knowledge_point).text = data.knowledgePoint
        containerView.findViewById<TextView>(R.id.tv_self_request_date).text = NumberFormatUtils.formatTimeRange(data.lessonStartTime, data.lessonEndTime)
        containerView.findViewById<TextView>(R.id.tv_self_request_grade).text = data.grade
        containerView.findViewById<TextView>(R.id.tv_self_request_edition).text = data.edition
        // The divider's visibility follows whether a target text exists, so an empty target leaves
        // no dangling separator.
        containerView.findViewById<RadiusFrameLayout>(R.id.divide2_self_request).setGone(data.target.isNotEmpty())
        containerView.findViewById<TextView>(R.id.tv_self_request_target).text = data.target
        containerView.findViewById<TextView>(R.id.tv_self_request_watch_count).text = "${data.watchCount}人在看"

        // An empty or null specialFlag hides the badge, so a recycled view never shows the
        // previous item's flag.
        containerView.findViewById<RadiusTextView>(R.id.rtv_special_flag).visibility = if (TextUtils.isEmpty(data.specialFlag)) View.GONE else View.VISIBLE
        containerView.findViewById<RadiusTextView>(R.id.rtv_special_flag).text = data.specialFlag

        // Only an isUrgent value of exactly 1 shows the urgent icon; any other value hides it.
        containerView.findViewById<ImageView>(R.id.iv_urgent).visibility = if (data.model.isUrgent == 1) View.VISIBLE else View.GONE
    }
}

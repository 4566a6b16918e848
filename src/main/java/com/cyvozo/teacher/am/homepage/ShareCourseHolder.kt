/*
 * Shows the success message from a ShareCourseHolderData and wires the share button to open the
 * share flow with that data's link, title and description. Two analytics events are recorded: one
 * on each tap and one when the share reports success.
 */
package com.cyvozo.teacher.am.homepage

import android.view.View
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.adapter.BindHolder
import com.cyvozo.lib.common.app.App
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.model.ShareCourseHolderData
import com.cyvozo.teacher.common.util.EventStatisticUtils
import com.cyvozo.teacher.common.util.ShareHelper
import kotlinx.android.synthetic.main.header_arrange_courses_success.*

@BindHolder(R.layout.header_arrange_courses_success)
class ShareCourseHolder(view: View?) : BaseHolder<ShareCourseHolderData>(view) {
    // Fills the header each time the holder is bound, so the click handler is replaced on every
    // bind and always captures the current data.
    override fun convert(data: ShareCourseHolderData) {

        val tvSuccessCount = tv_success_count
        tvSuccessCount.text = data.successMsg
        val tvShare = tv_share
        tvShare.delayClick({
            // The share needs the hosting activity: mBaseV and its activity must both be non-null
            // at tap time, or the !! throws.
            ShareHelper.share(mBaseV?.activity!!,
                    data.shareUrl,
                    data.title,
                    data.description,
                    success = { EventStatisticUtils.onEvent(App.instance, "开课成功页-分享课表成功+1") }
            )
            // The tap event is logged right after the share call returns; the success event fires
            // separately, only through the success callback.
            EventStatisticUtils.onEvent(App.instance, "开课成功页-点击【分享课表】")
        })
    }
}

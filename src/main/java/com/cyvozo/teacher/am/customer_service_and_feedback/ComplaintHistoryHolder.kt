/*
 * Binds one past complaint into a list row showing respondent, category, submission time and
 * result status. The time is parsed from the raw created value and reformatted. Tapping the row
 * opens the complaint detail screen and passes the id and status fields as extras.
 */
package com.cyvozo.teacher.am.customer_service_and_feedback

import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.base.TransitionType
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.util.DateUtils
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.model.ComplaintListData
import com.cyvozo.teacher.common.util.track
import com.cyvozo.teacher.common.util.trackBegin
import java.text.SimpleDateFormat
import java.util.Locale

class ComplaintHistoryHolder(view: ViewGroup) :
    BaseHolder<ComplaintListData>(view, R.layout.item_complaint_history) {
    override fun convert(data: ComplaintListData) {
        itemView.findViewById<TextView>(R.id.tvName).text = "被投诉人：" + data.respondent
        itemView.findViewById<TextView>(R.id.tvType).text = "投诉类型：" + data.category
        // 时间格式化
        val value = DateUtils.parseDateTime(data.created)
        // The pattern gives year/month/day with 24-hour hours and minutes. A new formatter is
        // built on every bind.
        val format = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA)
        val date = format.format(value)
        itemView.findViewById<TextView>(R.id.tvTime).text = "提交时间：" + date
        itemView.findViewById<TextView>(R.id.tvResult).text = "投诉结果：" + data.status_name

        // delayClick wraps the click handler. The two track calls record the tap before
        // navigation.
        itemView.delayClick {
            track("ts_clickrecordresult")
            trackBegin("sets_clickrecordresult")
            // If mBaseV is null, the safe call skips the launch, so the tap only records the
            // tracking events.
            mBaseV?.launchActivity(
                AppInternalComplainDetailActivity::class.java, TransitionType.CAN_BACK.apply {
                    // The detail screen gets the complaint id plus its status code and status
                    // name, so it can show the status without fetching it first.
                    extras = bundleOf("id" to data.id,
                        "status" to data.status,"status_name" to data.status_name)
                })
        }
    }
}

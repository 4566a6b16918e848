/*
 * Binds one Tracks entry of a complaint ticket's progress list to the step row layout. convert
 * builds the sponsor line and the formatted creation time, then styles the row. Only the item
 * flagged isLast can get the current-step icon and the highlight colour. A rejected status on that
 * last item turns it back to the grey used for earlier steps. Every branch sets the view state
 * explicitly, so a holder that is bound again keeps nothing from the previous item.
 */
package com.cyvozo.teacher.am.customer_service_and_feedback

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.extension.intOrDefault
import com.cyvozo.lib.common.extension.setGone
import com.cyvozo.lib.common.extension.stringOrEmpty
import com.cyvozo.lib.common.util.DateUtils
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.customer_service_and_feedback.model.Tracks
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 进度的条目
 */
class StepHolder(parent: ViewGroup) : BaseHolder<Tracks>(parent, R.layout.item_complain_ticket_step) {

    override fun convert(data: Tracks) {
        val sponsorContent: String
        val sponsorName = data.name
        // With a non-empty name the line is desc, a colon, a space, then the name, so desc "A" and
        // name "B" show "A: B". A null or empty name shows only the desc text passed through
        // stringOrEmpty.
        sponsorContent = if (!sponsorName.isNullOrEmpty()) {
            stringOrEmpty(data.desc) + ": " + sponsorName
        } else {
            stringOrEmpty(data.desc)
        }

        containerView.findViewById<TextView>(R.id.tv_sponsor).text = sponsorContent



        // A null or empty created value hides the time view. Otherwise the view is made visible
        // again, because an earlier binding may have hidden it.
        if (!data.created.isNullOrEmpty()) {
            val parse = DateUtils.parseDateTime(data.created)
            // The pattern gives a four-digit year, two-digit month and day separated by slashes,
            // then 24-hour hour and minute. It uses Locale.CHINA rather than the device default.
            val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA)
            containerView.findViewById<TextView>(R.id.tv_start_time).text =  sdf.format(parse)
            containerView.findViewById<TextView>(R.id.tv_start_time).visibility = View.VISIBLE
        } else {
            containerView.findViewById<TextView>(R.id.tv_start_time).visibility = View.GONE
        }


        // The icon and both text colours are set in every branch, so a rebound row never carries
        // over the highlight of another step.
        if (data.isLast) {
            // status goes through intOrDefault before it is compared with the rejected constant of
            // the detail activity.
            if (intOrDefault(data.status) == AppInternalComplainDetailActivity.STATUS_REJECTED) {
                containerView.findViewById<ImageView>(R.id.imageViewStepIcon).setImageResource(R.mipmap.icon_complain_step_pre)
                containerView.findViewById<TextView>(R.id.tv_sponsor).setTextColor(mContext.getResources().getColor(R.color.common_text_dark_gray_color))
                containerView.findViewById<TextView>(R.id.tv_start_time).setTextColor(mContext.getResources().getColor(R.color.common_text_dark_gray_color))
            } else {
                containerView.findViewById<ImageView>(R.id.imageViewStepIcon).setImageResource(R.mipmap.icon_complain_step_cur)
                containerView.findViewById<TextView>(R.id.tv_sponsor).setTextColor(mContext.getResources().getColor(R.color.common_color))
                containerView.findViewById<TextView>(R.id.tv_start_time).setTextColor(mContext.getResources().getColor(R.color.common_color))
            }
        } else {
            containerView.findViewById<ImageView>(R.id.imageViewStepIcon).setImageResource(R.mipmap.icon_complain_step_pre)
            containerView.findViewById<TextView>(R.id.tv_sponsor).setTextColor(mContext.getResources().getColor(R.color.common_text_dark_gray_color))
            containerView.findViewById<TextView>(R.id.tv_start_time).setTextColor(mContext.getResources().getColor(R.color.common_text_dark_gray_color))

        }
        // setGone receives false only for the last item and true for every earlier one. The same
        // flag drives both the line view and the divider.
        containerView.findViewById<View>(R.id.view_line).setGone(!data.isLast)
        containerView.findViewById<View>(R.id.divider_view).setGone(!data.isLast)

    }
}

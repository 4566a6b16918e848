/*
 * Binds the announcement row: a tap anywhere on it opens AnnouncementListActivity with back
 * navigation and an empty bundle, and each bind shows the label in a marquee text view.
 */
package com.cyvozo.teacher.am.teacherscircle.holder

import android.os.Bundle
import android.view.ViewGroup
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.base.TransitionType
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.teacherscircle.AnnouncementListActivity
import com.cyvozo.teacher.am.teacherscircle.model.ZmCircleAnnouncementData
import com.cyvozo.teacher.am.widget.MarqueeTextView

class ZmCircleAnnouncementHolder(parent: ViewGroup) : BaseHolder<ZmCircleAnnouncementData>(parent, R.layout.item_zm_circle_announcement) {

    /**
     * Set once at construction because it does not depend on bound data; mBaseV is read at tap
     * time, and when it is null the tap does nothing.
     */
    init {
        itemView.delayClick {
            mBaseV?.launchActivity(
                    AnnouncementListActivity::class.java,
                    TransitionType.CAN_BACK.setExtras(Bundle()))
        }
    }

    override fun convert(data: ZmCircleAnnouncementData) {
        itemView.findViewById<MarqueeTextView>(R.id.tv_label).text = data.label
        // isSelected is set again on every bind, so a recycled row is selected after its text
        // changes.
        itemView.findViewById<MarqueeTextView>(R.id.tv_label).isSelected = true
    }

}

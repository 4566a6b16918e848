/*
 * Shows a horizontal banner of college news items together with a button that opens the full news
 * list. On each bind, convert builds a new BaseAdapter on the host view and registers
 * CollegeNewsHolder for the news items. It then loads the data's news list into that adapter and
 * attaches it to the BannerLayout. The button's click handler launches ZmNewsListActivity and then
 * logs a statistics event.
 */
package com.cyvozo.teacher.am.teaching_hospital.holder

import android.os.Bundle
import android.view.ViewGroup
import com.aries.ui.view.radius.RadiusTextView
import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.app.App
import com.cyvozo.lib.common.base.TransitionType
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.util.SuperTypeResolver
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.teaching_hospital.ZmNewsListActivity
import com.cyvozo.teacher.am.teaching_hospital.model.CollegeNews
import com.cyvozo.teacher.am.teaching_hospital.model.CollegeNewsEntrance
import com.cyvozo.teacher.common.util.EventStatisticUtils
import com.cyvozo.teacher.am.widget.banner_layout.BannerLayout

class CollegeNewsEntranceHolder(parent: ViewGroup):BaseHolder<CollegeNewsEntrance>(parent, R.layout.item_college_news_entrance) {
    override fun convert(data: CollegeNewsEntrance) {
        // A new adapter is created on every bind. The !! throws if mBaseV is null at this point.
        val adapter = BaseAdapter(mBaseV!!).apply {
            holderManager.apply {
                // registers the news holder under the hash of its resolved data type
                SuperTypeResolver.resolveTypeArgument(CollegeNewsHolder::class.java, HolderData::class.java)?.let {
                    // If resolveTypeArgument returns null, no holder class is registered at all.
                    holderClasses.put(it.name.hashCode(), CollegeNewsHolder::class.java)
                }
            }
            // The news list is loaded only after the holder map is filled.
            setNewData(data.news)
        }
        itemView.findViewById<BannerLayout>(R.id.banner_news).apply {
            setAdapter(adapter)
        }
        itemView.findViewById<RadiusTextView>(R.id.edu_news).delayClick {
            // The safe call means the click does nothing while mBaseV is null. The activity gets
            // an empty Bundle as extras and the CAN_BACK transition.
            mBaseV?.launchActivity(ZmNewsListActivity::class.java, TransitionType.CAN_BACK.setExtras(Bundle()))
            EventStatisticUtils.onEvent(App.instance,  "教学院-进入资讯首页")
        }
    }
}

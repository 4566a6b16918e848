/*
 * Binds the news entrance row. Each bind builds a new BaseAdapter over the entry's news list,
 * registers CollegeNewsHolder as the holder for its items, and gives the adapter to the
 * BannerLayout, so each news item is shown as one banner page. A click on edu_news opens
 * ZmNewsListActivity with back navigation allowed and records a tracking event.
 */
package com.cyvozo.teacher.am.teaching_hospital

import android.os.Bundle
import android.view.ViewGroup
import com.aries.ui.view.radius.RadiusTextView
import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.app.App
import com.cyvozo.lib.common.base.ActivityOpenMode
import com.cyvozo.lib.common.extension.ViewExt
import com.cyvozo.lib.common.util.ClassUtils
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.model.CollegeNewsEntrance
import com.cyvozo.teacher.am.util.EventTracker
import com.cyvozo.teacher.am.widget.banner_layout.BannerLayout

class CollegeNewsEntranceHolder(parent: ViewGroup) : BaseHolder<CollegeNewsEntrance>(parent, R.layout.item_college_news_entrance) {
    override fun convert(data: CollegeNewsEntrance) {
        val adapter = BaseAdapter(baseView!!)
        // 按数据类型注册资讯条目的 holder
        val dataClass = ClassUtils.getGenericClass(CollegeNewsHolder::class.java, HolderData::class.java)
        if (dataClass != null) {
            adapter.holderMap[dataClass.name.hashCode()] = CollegeNewsHolder::class.java
        }
        adapter.setNewData(data.news)
        itemView.findViewById<BannerLayout>(R.id.banner_news).adapter = adapter
        ViewExt.setOnClickListener(itemView.findViewById<RadiusTextView>(R.id.edu_news)) {
            baseView?.startActivity(ZmNewsListActivity::class.java, ActivityOpenMode.CAN_BACK.putInto(Bundle()))
            EventTracker.trackModeEvent(App.instance, "教学院-进入资讯首页")
        }
    }
}

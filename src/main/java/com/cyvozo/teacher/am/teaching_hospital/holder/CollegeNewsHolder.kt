/*
 * Binds one news item into the banner_news layout and makes its title clickable. The title
 * TextView shows data.title. Its delayClick handler uses AppNavigator to open the item's detail
 * page, passing the content type, url, id and title. It then records four statistics events. The
 * host view mBaseV must be present when the click happens, otherwise neither the navigation nor
 * the events run.
 */
package com.cyvozo.teacher.am.teaching_hospital.holder

import android.view.ViewGroup
import android.widget.TextView
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.app.App
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.teaching_hospital.model.CollegeNews
import com.cyvozo.teacher.common.util.AppNavigator
import com.cyvozo.teacher.common.util.EventStatisticUtils

class CollegeNewsHolder(parent: ViewGroup): BaseHolder<CollegeNews>(parent, R.layout.banner_news) {
        override fun convert(data: CollegeNews) {
            // The title view is both the text display and the click target, so the click handler
            // is registered on it.
            itemView.findViewById<TextView>(R.id.tv_banner_title)
                    .apply {
                        text = data.title
                        delayClick {
                            mBaseV?.let {
                                // The content type, url, id and title are all taken from the bound
                                // item. The last argument is the literal 2.
                                AppNavigator.openNewsDetailByType(
                                        it,
                                        data.contentType,
                                        data.url,
                                        data.id,
                                        data.title,
                                        2
                                )
                                // These four calls run in order after the navigation call. One is
                                // a plain event and three carry the same label. The second and
                                // third calls use the same event name.
                                EventStatisticUtils.onEvent(
                                        App.instance, "教学院-点击单个资讯")
                                EventStatisticUtils.onEventWithLabel(
                                        App.instance, "资讯详情页-打开+1", "行业资讯")
                                EventStatisticUtils.onNoEntryEventWithLabel(
                                        App.instance, "资讯详情页-打开+1", "行业资讯")
                                EventStatisticUtils.onChildrenBUEventWithLabel(
                                        App.instance, "少儿-资讯详情页-打开+1", "行业资讯")
                            }
                        }
                    }
        }
}

/*
 * Binds one news entry with a single cover image into a list row: cover, title, publish time,
 * source, view count and an optional divider. Clicking the row opens the news detail through
 * AppNavigator and then records several statistics events for that open.
 */
package com.cyvozo.teacher.am.teaching_hospital

import android.view.ViewGroup
import android.widget.TextView
import com.makeramen.roundedimageview.RoundedImageView
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.app.App
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.extension.loadUrl
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.model.ZmNewsSinglePic
import com.cyvozo.teacher.common.util.AppNavigator
import com.cyvozo.teacher.common.util.EventStatisticUtils

class ZmNewsSinglePicHolder(parent: ViewGroup) : BaseHolder<ZmNewsSinglePic>(parent, R.layout.item_zm_news_single_pic) {
    override fun convert(data: ZmNewsSinglePic) {
        val ivCover = itemView.findViewById<RoundedImageView>(R.id.iv_cover)
        ivCover.loadUrl(data.cover)

        val tvTitle = itemView.findViewById<TextView>(R.id.tv_title)
        tvTitle.text = data.title

        val tvPublishTime = itemView.findViewById<TextView>(R.id.tv_publish_time)
        tvPublishTime.text = data.publishTime

        val tvSource = itemView.findViewById<TextView>(R.id.tv_source)
        tvSource.text = data.source

        val tvViews = itemView.findViewById<TextView>(R.id.tv_views)
        tvViews.text = data.views

        // The divider is shown or hidden per item from showDivider, so the list data decides which
        // rows get one.
        setVisible(R.id.v_divider, data.showDivider)

        itemView.delayClick {
            // Navigation runs first; the statistics calls below follow it on each click, all with
            // App.instance as their context.
            AppNavigator.openNewsDetailByType(mBaseV!!, data.contentType,
                data.url, data.id, data.title, 2)
            // 资讯列表页的，点击某个资讯
            EventStatisticUtils.onEvent(App.instance, "资讯列表页-点击某个资讯")
            // 资讯详情页的，打开人数+1
            EventStatisticUtils.onEventWithLabel(App.instance, "资讯详情页-打开+1", "行业资讯")
            // Same event name and label as the line above, sent through the no-entry channel as
            // well.
            EventStatisticUtils.onNoEntryEventWithLabel(App.instance, "资讯详情页-打开+1", "行业资讯")
            // 少儿资讯详情页的，打开人数+1
            EventStatisticUtils.onChildrenBUEventWithLabel(App.instance, "少儿-资讯详情页-打开+1", "行业资讯")
        }
    }
}

/*
 * Binds one daily item as a cover image. Clicking it opens the item's news detail page and records
 * the same open event, labelled 讲师日常, through three statistic calls.
 */
package com.cyvozo.teacher.am.teaching_hospital.holder

import android.view.ViewGroup
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.app.App
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.extension.loadUrl
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.teaching_hospital.model.CollegeDaily
import com.cyvozo.teacher.common.util.EventStatisticUtils
import com.cyvozo.teacher.common.util.openNewsDetailByType
import kotlinx.android.synthetic.main.item_zm_daily.*

/**
 * 教学院-讲师日常-item
 */
class CollegeDailyHolder(parent: ViewGroup) : BaseHolder<CollegeDaily>(parent, R.layout.item_zm_daily) {

    override fun convert(data: CollegeDaily) {
        iv_daily.loadUrl(data.cover)
        itemView.delayClick {
            // Passes the item's content type, url, id and title with a fixed trailing 1; mBaseV
            // must be non-null at click time, or the !! throws.
            mBaseV!!.openNewsDetailByType(data.contentType, data.url, data.id, data.title, 1)
            EventStatisticUtils.onEventWithLabel(App.instance, "资讯详情页-打开+1", "讲师日常")
            EventStatisticUtils.onNoEntryEventWithLabel(App.instance, "资讯详情页-打开+1", "讲师日常")
            EventStatisticUtils.onChildrenBUEventWithLabel(App.instance, "少儿-资讯详情页-打开+1",  "讲师日常")
        }
    }

}

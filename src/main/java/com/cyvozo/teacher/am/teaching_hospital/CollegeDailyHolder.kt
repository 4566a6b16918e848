/*
 * Binds one CollegeDaily cell: loads its cover into the image and, on click, hands content type,
 * url, id and title to CollegeNewsNavigator to open the item.
 */
package com.cyvozo.teacher.am.teaching_hospital

import android.view.ViewGroup
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.extension.ImageExt
import com.cyvozo.lib.common.extension.clickTouch
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.model.CollegeDaily
import com.cyvozo.teacher.am.util.CollegeNewsNavigator
import kotlinx.android.synthetic.main.item_zm_daily.*

class CollegeDailyHolder(parent: ViewGroup) :
        BaseHolder<CollegeDaily>(parent, R.layout.item_zm_daily) {

    override fun convert(data: CollegeDaily) {
        ImageExt.loadImage(iv_daily, data.cover)
        // The whole item view is the click target, not just the image.
        itemView.clickTouch {
            CollegeNewsNavigator.openNews(host()!!,
                    data.contentType, data.url, data.id, data.title)
        }
    }

}

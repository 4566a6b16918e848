/*
 * Binds one today-message row: its label, its date and a red-dot view driven by the read flag.
 * Tapping the row opens the entry's path.
 */
package com.cyvozo.teacher.am.homepage.holder

import android.view.ViewGroup
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.extension.setGone
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.homepage.model.HomeTodayMessage
import com.cyvozo.teacher.am.homepage.navigation.navigate
import kotlinx.android.synthetic.main.item_home_today_message.*

class HomeTodayMessageHolder(parent: ViewGroup) : BaseHolder<HomeTodayMessage>(parent, R.layout.item_home_today_message){
    override fun convert(data: HomeTodayMessage) {
        tv_today_message_label.text = data.label
        tv_today_message_date.text = data.dateStr
        tv_today_message_red_dot.setGone(!data.haveRead)
    }

    init {
        // The listener is set once when the holder is created and reads mData only at click time,
        // so it always uses the item bound last.
        itemView.delayClick {
            navigate(mData?.path,mBaseV)
        }
    }

}

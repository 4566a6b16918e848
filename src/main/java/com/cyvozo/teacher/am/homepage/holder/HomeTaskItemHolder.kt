/*
 * Shows one task row with a cover image, a label and a description. Clicking the row navigates to
 * the item's path and then runs the item's optional onEvent callback.
 */
package com.cyvozo.teacher.am.homepage.holder

import android.view.ViewGroup
import android.widget.TextView
import com.makeramen.roundedimageview.RoundedImageView
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.extension.loadUrl
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.homepage.model.HomeTaskItem
import com.cyvozo.teacher.am.homepage.navigation.navigate

class HomeTaskItemHolder(parent: ViewGroup) : BaseHolder<HomeTaskItem>(parent, R.layout.item_home_rv_task) {

    /**
     * The listener is attached once at construction and reads mData only when clicked, so it acts
     * on the item most recently bound. If nothing has been bound yet, navigate receives a null
     * path and no callback runs.
     */
    init {
        itemView.delayClick {
            navigate(mData?.path, mBaseV)
            // Runs after navigate, and only when the bound item has a callback.
            mData?.onEvent?.invoke()
        }
    }

    override fun convert(data: HomeTaskItem) {
        containerView.findViewById<RoundedImageView>(R.id.iv_task_cover).loadUrl(data.cover)
        containerView.findViewById<TextView>(R.id.tv_task_label).text = data.label
        containerView.findViewById<TextView>(R.id.tv_task_description).text = data.description
    }
}

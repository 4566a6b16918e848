/*
 * Binds a RainbowExplain item into a list row by copying its title and explain text into two
 * TextViews of item_rainbow_explain.
 */
package com.cyvozo.teacher.am.homepage

import android.view.ViewGroup
import android.widget.TextView
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.model.RainbowExplain

class RainbowExplainHolder(parent: ViewGroup)
    : BaseHolder<RainbowExplain>(parent, R.layout.item_rainbow_explain) {

    /**
     * Both views are looked up again on every bind.
     */
    override fun convert(data: RainbowExplain) {
        containerView.findViewById<TextView>(R.id.tvTitle).text = data.title
        containerView.findViewById<TextView>(R.id.tvExplain).text = data.explain

    }
}

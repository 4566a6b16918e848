/*
 * Binds a level-two knowledge point row with its index, title, a star score derived from the
 * mastery rate and an expand icon. A tap on the row expands or collapses its children through the
 * adapter.
 */
package com.cyvozo.teacher.am.teaching_hospital

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.extension.intOrDefault
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.widget.StarView

class KnowledgePointLevelTwoHolder(parent: ViewGroup)
    : BaseHolder<KnowledgePointLevelTwoData>(parent, R.layout.item_knowledge_point_level_two) {
    override fun convert(data: KnowledgePointLevelTwoData) {
        itemView.findViewById<TextView>(R.id.tv_index).text = data.index
        itemView.findViewById<TextView>(R.id.tv_title).text = data.name
        itemView.findViewById<StarView>(R.id.sv_score).set(masterRateToStarRate(data.masterRate.intOrDefault()))
        // The icon follows isExpanded, so it stays in step with the toggle below.
        itemView.findViewById<ImageView>(R.id.iv_expand).setImageResource(if (data.isExpanded) R.mipmap.icon_shouqi else R.mipmap.icon_zhankai)
        itemView.delayClick {
            // layoutPosition gives the row's current adapter position; with no adapter attached
            // the tap does nothing.
            if (data.isExpanded) {
                mBaseAdapter?.collapse(layoutPosition)
            } else {
                mBaseAdapter?.expand(layoutPosition)
            }
        }
    }

    /**
     * Maps a mastery rate to a star count in steps, and the ranges cover every Int: 45 gives 4, 55
     * gives 4.5, 61 or more gives 5, and 0 or below keeps 0.
     */
    private fun masterRateToStarRate(masterRate: Int): Float {
        var starRate = 0f
        if (masterRate in Int.MIN_VALUE..0) {
        } else if (masterRate in 1..20) {
            starRate = 1f
        } else if (masterRate in 21..30) {
            starRate = 2f
        } else if (masterRate in 31..40) {
            starRate = 3f
        } else if (masterRate in 41..50) {
            starRate = 4f
        } else if (masterRate in 51..60) {
            starRate = 4.5f
        } else if (masterRate in 61..Int.MAX_VALUE) {
            starRate = 5f
        }
        return starRate
    }
}

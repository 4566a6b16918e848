/*
 * Binds a CollegeRank row by turning each rank entry into a tagged TeachingHospitalRankingInfo and
 * showing the results as a horizontal list of cards.
 */
package com.cyvozo.teacher.am.teaching_hospital.holder

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.extension.getContextFromBaseV
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.teaching_hospital.adapter.RankingListAdapter
import com.cyvozo.teacher.am.teaching_hospital.model.*

/**
 * 教学院-排行榜: one card per ranking type, scrolled sideways; a card opens its full list.
 */
class CollegeRankHolder(parent: ViewGroup) : BaseHolder<CollegeRank>(parent, R.layout.item_college_rank) {

    override fun convert(data: CollegeRank) {
        // Items are tagged 0 for growth, 1 for hours, 2 for progress and 3 for teaching-student
        // days. Unknown items are dropped, and a null list gives no cards. Example: [RankHour,
        // RankGrowUp] yields tags 1 then 0, in input order.
        val infoList = (data.rankList as? List<*>).orEmpty().mapNotNull {
            when (it) {
                is RankGrowUp -> TeachingHospitalRankingInfo(0, it.growUpRanks)
                is RankHour -> TeachingHospitalRankingInfo(1, it.hourRanks)
                is RankProgress -> TeachingHospitalRankingInfo(2, it.progressRateRanks)
                is RankStudentDay -> TeachingHospitalRankingInfo(3, it.teachingStudentDayRanks)
                else -> null
            }
        }
        val context = mBaseV.getContextFromBaseV()
        // A new adapter and layout manager are set on every convert, so a recycled holder shows
        // only the current row's cards.
        val adapter = RankingListAdapter(R.layout.item_college_ranking, context)
        itemView.findViewById<RecyclerView>(R.id.rv_rank).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            this.adapter = adapter
        }
        adapter.setNewData(infoList)
    }
}

/*
 * Maps a tapped row of the total-score list to its value by position in the list the adapter was
 * given, then passes it to the activity's companion handler.
 */
package com.cyvozo.teacher.am.personal_introduction

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class ScoreItemClickListener(private val list: ArrayList<Int>, private val activity: EditGoodCasesActivity) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
        val score = list[position]
        EditGoodCasesActivity.onTotalScoreSelected(activity, score)
    }
}

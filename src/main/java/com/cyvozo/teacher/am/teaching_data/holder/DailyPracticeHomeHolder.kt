/*
 * Binds the daily-practice head row: title, tip and avatar, a grid of history items, a horizontal
 * strip of labels, and a start button whose text depends on whether practice has begun. The two
 * inner adapters are built once per holder in onContextSet, and each convert only replaces their
 * data.
 */
package com.cyvozo.teacher.am.teaching_data.holder

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.extension.loadUrl
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.teaching_data.model.DailyPracticeHomeData
import com.cyvozo.teacher.common.util.AppNavigator

/**
 * 每日一练 page head: title and tip, the week's history, the labels, and the start button.
 */
class DailyPracticeHomeHolder(parent: ViewGroup) : BaseHolder<DailyPracticeHomeData>(parent, R.layout.item_daily_practice_home) {

    private lateinit var historyAdapter: BaseAdapter
    private lateinit var labelAdapter: BaseAdapter

    /**
     * convert reads both lateinit adapters, so they must be created here before the first bind, or
     * Kotlin throws on access.
     */
    override fun onContextSet() {
        super.onContextSet()
        historyAdapter = createBaseAdapter { register<DailyPracticeHistoryHolder>() }
        labelAdapter = createBaseAdapter { register<DailyPracticeLabelHolder>() }
        itemView.findViewById<RecyclerView>(R.id.rv_history).apply {
            adapter = historyAdapter
            // The grid has seven columns, so each run of seven history items fills one row.
            layoutManager = GridLayoutManager(mContext, 7)
        }
        itemView.findViewById<RecyclerView>(R.id.rv_label).apply {
            adapter = labelAdapter
            layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        }
    }

    override fun convert(data: DailyPracticeHomeData) {
        setText(R.id.tv_title, data.title)
        setText(R.id.tv_tip, data.tip)
        itemView.findViewById<android.widget.ImageView>(R.id.iv_avatar).loadUrl(data.avatar)
        historyAdapter.setNewData(data.historyList)
        labelAdapter.setNewData(data.labelList)
        itemView.findViewById<TextView>(R.id.tv_start).apply {
            // When isPracticed is true the button shows 继续挑战, otherwise 开始挑战; both open the same
            // web page.
            text = if (data.isPracticed) "继续挑战" else "开始挑战"
            delayClick { AppNavigator.openDailyPracticeWebView(mBaseV, false) }
        }
    }
}

/*
 * Binds the daily practice card, which has three parts: a nested seven-column grid of past
 * practice entries, a title that depends on whether today's practice is done, and two buttons that
 * navigate and then report tracking events. onContextSet builds the nested adapter and attaches it
 * to rv_history. convert reads mHistoryAdapter, so it relies on onContextSet having run first, or
 * the lateinit access throws. DailyPracticeHistoryHolder draws each history entry and is
 * registered on the nested adapter's holder manager.
 */
package com.cyvozo.teacher.am.teaching_hospital.holder

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aries.ui.view.radius.RadiusTextView
import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.extension.dpToPx
import com.cyvozo.lib.common.util.SuperTypeResolver
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.teaching_data.model.DailyPracticeHomeData
import com.cyvozo.teacher.am.teaching_hospital.ZmCollegeFragment
import com.cyvozo.teacher.common.util.AppNavigator
import com.cyvozo.teacher.common.util.EventReporter
import com.cyvozo.teacher.common.util.GlobalValue

/**
 * Description : 教学医院 每日一练
 */
class DailyPracticeCollegeHolder(parent: ViewGroup) : BaseHolder<DailyPracticeHomeData>(
    parent,
    R.layout.item_college_daily_practice
) {

    /**
     * Nested adapter for the history grid, created in onContextSet and given new data on every
     * convert.
     */
    private lateinit var mHistoryAdapter: BaseAdapter

    private fun createHistoryItemDecoration(): RecyclerView.ItemDecoration {
        return object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // With 6dp, an inner item gets 3dp on each side, so two neighbours end up 6dp
                // apart, while the outer edges of the first and last adapter positions get 0.
                val spacing = 6.dpToPx()
                val isFirst = parent.getChildAdapterPosition(view) == 0
                // The last position comes from the adapter's item count, which works because
                // onContextSet attaches the adapter before adding this decoration.
                val isLast = parent.getChildAdapterPosition(view) == parent.adapter!!.itemCount - 1
                // 首项不留左边距、末项不留右边距，其余两侧各留一半间距
                outRect.left = if (isFirst) 0 else spacing / 2
                outRect.right = if (isLast) 0 else spacing / 2
            }
        }
    }

    override fun onContextSet() {
        super.onContextSet()
        mHistoryAdapter = createBaseAdapter {
            // 以 Holder 对应数据类型名的哈希为键注册该 Holder
            val factory = holderManager
            val dataType = SuperTypeResolver.resolveTypeArgument(
                DailyPracticeHistoryHolder::class.java,
                HolderData::class.java
            )
            // If the bound data type cannot be resolved, no holder is registered for history
            // entries.
            if (dataType != null) {
                factory.holderClasses.put(dataType.name.hashCode(), DailyPracticeHistoryHolder::class.java)
            }
        }
        itemView.findViewById<RecyclerView>(R.id.rv_history).apply {
            adapter = mHistoryAdapter
            // Seven columns per row, so entries beyond seven wrap onto further rows.
            layoutManager = GridLayoutManager(context, 7)
            addItemDecoration(createHistoryItemDecoration())
        }
    }

    override fun convert(data: DailyPracticeHomeData) {
        // 练习记录
        mHistoryAdapter.setNewData(data.historyList)
        // 今日练习是否已完成
        setText(R.id.tv_practice_title, if (data.isPracticed) "继续挑战" else "开始挑战")
        // 开始挑战
        itemView.findViewById<RadiusTextView>(R.id.tv_status).delayClick {
            AppNavigator.openDailyPracticeWebView(mBaseV, false)
            val map = hashMapOf(
                "page_id" to ZmCollegeFragment::class.java.name,
                "state" to if (GlobalValue.getUser().isTrueEntryTeacher) "rz" else "wrz"
            )
            EventReporter.track("jxy_clickchallenge", map)
            EventReporter.trackEnd("jxy_clickchallenge", map)
        }
        itemView.findViewById<TextView>(R.id.tv_practice_history).delayClick {
            AppNavigator.openDailyPractice(mBaseV, "教学院首页打开", 1)
            val map = hashMapOf(
                "page_id" to ZmCollegeFragment::class.java.name,
                "state" to if (GlobalValue.getUser().isTrueEntryTeacher) "rz" else "wrz"
            )
            EventReporter.track("jxy_clickpractice", map)
            EventReporter.trackEnd("jxy_clickpractice", map)
        }
    }
}

/*
 * Shows onboarding progress as finished over total thematics and lists up to three thematics in a
 * nested RecyclerView. onContextSet builds that inner adapter and registers MustLearnVideoHolder
 * for its rows. It must run before convert, which reads the lateinit adapter and would otherwise
 * throw. convert picks the window of three that holds the first unfinished thematic and passes it
 * to the adapter.
 */
package com.cyvozo.teacher.am.teaching_hospital.holder

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.app.App
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.extension.intOrDefault
import com.cyvozo.lib.common.extension.logD
import com.cyvozo.lib.common.util.SuperTypeResolver
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.teaching_hospital.model.MustLearnData
import com.cyvozo.teacher.am.teaching_hospital.model.MustLearnThematic
import com.cyvozo.teacher.common.util.AppNavigator
import com.cyvozo.teacher.common.util.EventStatisticUtils

class MustLearnHolder(parent: ViewGroup) : BaseHolder<MustLearnData>(parent, R.layout.item_zm_must_learn) {
    private lateinit var baseAdapter: BaseAdapter

    override fun onContextSet() {
        super.onContextSet()
        // mBaseV!! throws if no view is set yet; if the type argument resolves to null, no row
        // holder gets registered.
        baseAdapter = BaseAdapter(mBaseV!!)
        val holderManager = baseAdapter.holderManager
        // 以数据类型名的哈希注册视频条目的 holder
        val dataType = SuperTypeResolver.resolveTypeArgument(MustLearnVideoHolder::class.java, HolderData::class.java)
        dataType?.run {
            holderManager.holderClasses.put(name.hashCode(), MustLearnVideoHolder::class.java)
        }
        itemView.findViewById<RecyclerView>(R.id.rv_must_learn).run {
            adapter = baseAdapter
            layoutManager = LinearLayoutManager(mContext)
        }
    }

    override fun convert (data: MustLearnData) {
        val finishNum = intOrDefault(data.finishedThematicNum)
        val totalNum = intOrDefault(data.totalThematicNum)
        val progress = "已完成${finishNum}/${totalNum}"
        itemView.findViewById<TextView>(R.id.tv_progress_must_learn).text = progress
        itemView.findViewById<TextView>(R.id.tv_all_must_learn).delayClick {
            AppNavigator.openNewMustLearn(mBaseV)
            EventStatisticUtils.onEvent(App.getInstance(), "教学院-入职培训-点更多")
        }
        val thematicInfoList = selectDisplayThematics(data.thematicInfoList)
        baseAdapter.setNewData(thematicInfoList)
    }

    /**
     * A null list, or one of three or fewer items, is returned unchanged; a longer list is cut to
     * a three-item slice whose start is a multiple of three.
     */
    private fun selectDisplayThematics(thematicInfoList: List<MustLearnThematic>?): List<MustLearnThematic>? {
        if (thematicInfoList != null && thematicInfoList.size > 3) {
            val lastIndex = thematicInfoList.size - 1
            var unFinishedIndex = thematicInfoList.size
            // 先找到第一个未完成专题的索引
            run findFirst@{
                thematicInfoList.forEachIndexed { index, thematic ->
                    if (!isThematicFinished(thematic)) {
                        unFinishedIndex = index
                        return@findFirst
                    }
                }
            }
            // 说明走完了也没找到未完成的专题，在展示最后3个
            val start = unFinishedIndex / 3 * 3
            val end = start + 3
            logD("lastIndex = $lastIndex, unFinishedIndex = $unFinishedIndex, [$start,$end)")
            // When the aligned window runs past the end, the last three items are used instead:
            // with eight items and an index of 7 or 8, end = 9 exceeds 8, so indices 5 to 7 come
            // back.
            return if (end > lastIndex + 1) thematicInfoList.subList(lastIndex - 2, lastIndex + 1) else {
                thematicInfoList.subList(start, end)
            }
        }
        return thematicInfoList
    }

    private fun isThematicFinished(thematic: MustLearnThematic): Boolean {
        val finishVideoNum = intOrDefault(thematic.finishVideoNum)
        val total = intOrDefault(thematic.totalNum)
        // A thematic whose total is zero counts as finished whenever its watched count is zero or
        // more.
        val isFinished = finishVideoNum >= total
        thematic.logD("finishVideoNum = $finishVideoNum, total = $total, isFinished = $isFinished")
        return isFinished
    }
}

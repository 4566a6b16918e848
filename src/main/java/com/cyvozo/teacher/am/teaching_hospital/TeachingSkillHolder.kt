/*
 * Shows a teaching-skill section: one item holder that contains a two-column grid of video cards
 * and an "all" label. onContextSet builds the inner adapter, registers TeachingSkillVideoHolder
 * with it and attaches it to the grid. onContextSet must therefore run before convert, because
 * convert calls bindThematicSkills, which uses the lateinit adapter.
 */
package com.cyvozo.teacher.am.teaching_hospital

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import android.widget.TextView

import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.base.BaseHost
import com.cyvozo.lib.common.extension.dp
import com.cyvozo.lib.common.extension.onClick
import com.cyvozo.lib.common.extension.visibleOrGone
import com.cyvozo.lib.common.util.SuperTypeResolver
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.model.TeachingSkillData
import com.cyvozo.teacher.am.util.ActionTracker
import com.cyvozo.teacher.am.widget.ZmGridDecoration

class TeachingSkillHolder(parent: ViewGroup) : BaseHolder<TeachingSkillData>(parent, R.layout.item_zm_teaching_skill) {

    /**
     * Assigned only in onContextSet; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var baseAdapter: BaseAdapter

    override fun convert(data: TeachingSkillData) {
        bindThematicSkills(data)
    }

    override fun onContextSet() {
        super.onContextSet()
        // host()!! throws if no host is attached when the context is set.
        baseAdapter = BaseAdapter(host()!!).apply {
            // Register the holder under the class-name hash of its data type
            SuperTypeResolver.resolveTypeArgument(TeachingSkillVideoHolder::class.java, HolderData::class.java)?.also { holderClazz ->
                holderManager.holderClasses[holderClazz.name.hashCode()] = TeachingSkillVideoHolder::class.java
            }
        }
        itemView.findViewById<RecyclerView>(R.id.rv_teaching_skill).apply {
            adapter = baseAdapter
            // Span count 2, so cards are laid out two per row.
            layoutManager = GridLayoutManager(holderContext(), 2)
            addItemDecoration(ZmGridDecoration(12.dp, 28.dp))
        }
    }

    fun bindThematicSkills(data: TeachingSkillData) {
        // Example: 9 skills gives showAll true, so the first 6 are shown and the label is visible;
        // exactly 6 shows all of them and hides the label.
        val showAll = data.thematicInfoList.size > 6
        // subList returns a view over the source list, not a copy.
        val datas = if (showAll) data.thematicInfoList.subList(0, 6) else data.thematicInfoList
        baseAdapter.setNewData(datas)
        itemView.findViewById<TextView>(R.id.tv_all_teaching_skill).apply {
            onClick {
                ActionTracker.trace(host() as BaseHost?, 3, "教学技能","教学技能",null)
            }
            visibleOrGone(showAll)
        }
    }
}

/*
 * Binds the local teaching row as a two-column grid whose cells are drawn by LocalTeachingHolder.
 */
package com.cyvozo.teacher.am.teaching_hospital.holder

import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.extension.getContextFromBaseV
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.teaching_hospital.model.LocalTeachingBankModel

/**
 * 教学院-本地教案: the cities in two columns, each opening its local knowledge page.
 */
class LocalTeachingBankHolder(parent: ViewGroup) : BaseHolder<LocalTeachingBankModel>(parent, R.layout.item_zm_local_teaching_bank) {

    @Suppress("UNCHECKED_CAST")
    override fun convert(data: LocalTeachingBankModel) {
        // A fresh adapter is built on each bind, with LocalTeachingHolder as its one registered
        // holder.
        val cityAdapter = createBaseAdapter { register<LocalTeachingHolder>() }
        itemView.findViewById<RecyclerView>(R.id.rv_local_teaching).apply {
            layoutManager = GridLayoutManager(mBaseV.getContextFromBaseV(), 2)
            adapter = cityAdapter
        }
        // The city list is cast to HolderData items, which is the unchecked cast the suppression
        // covers. A null list gives an empty grid.
        cityAdapter.setNewData((data.cityDataList as? List<HolderData>).orEmpty())
    }
}

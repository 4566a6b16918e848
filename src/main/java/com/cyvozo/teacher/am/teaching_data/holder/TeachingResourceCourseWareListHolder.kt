/*
 * Shows a courseware group with a header, a "show all" link and a nested list of courseware
 * entries. onContextSet builds the nested adapter, using HolderRegistrar to register
 * TeachingResourceCourseWareHolder, and attaches it to the inner RecyclerView. convert then fills
 * the header, makes the link open OneByOneCourseWareLibActivity with tracking, and hands data.list
 * to that adapter. mAdapter is lateinit, so onContextSet must run before convert.
 */
package com.cyvozo.teacher.am.teaching_data.holder

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.base.TransitionType
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.extension.setGone
import com.cyvozo.lib.common.util.SuperTypeResolver
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.course_ware.OneByOneCourseWareLibActivity
import com.cyvozo.teacher.am.teaching_data.model.TeachingResourceCourseWareListData
import com.cyvozo.teacher.common.util.EventReporter

import android.os.Bundle

class TeachingResourceCourseWareListHolder(parent: ViewGroup) : BaseHolder<TeachingResourceCourseWareListData>(parent, R.layout.item_teaching_resource_courseware_list) {

    /**
     * Created once per holder in onContextSet and kept across binds; convert only replaces its
     * data.
     */
    private lateinit var mAdapter: BaseAdapter

    override fun onContextSet() {
        super.onContextSet()
        mAdapter = createBaseAdapter(HolderRegistrar)
        itemView.findViewById<RecyclerView>(R.id.rv_course_ware).apply {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(mContext)
            addItemDecoration(HorizontalDividerItemDecoration.Builder(mContext)
                    .size(1)
                    .color(0xFFEEEEEE.toInt())
                    .build())
        }
    }

    override fun convert(data: TeachingResourceCourseWareListData) {
        setText(R.id.tv_name, data.label)
        setText(R.id.tv_file_type_size, data.detail)
        val showAll = getView<View>(R.id.tv_show_all)
        showAll.setGone(data.showAll)
        showAll.delayClick {
            mBaseV?.launchActivity(OneByOneCourseWareLibActivity::class.java, TransitionType.CAN_BACK.setExtras(Bundle()))
            EventReporter.track("教学资料-点击全部课件")
            EventReporter.trackBegin("se_teachresource_clickcourseware")
        }
        // Gives the nested adapter this group's list on every bind, so a recycled holder's inner
        // list follows the current group.
        mAdapter.setNewData(data.list)
    }

    // Registers the courseware item holder with the nested list's adapter
    private object HolderRegistrar: (BaseAdapter) -> Unit {
        override fun invoke(baseAdapter: BaseAdapter) {
            baseAdapter.holderManager.run {
                // Resolves the HolderData type argument of TeachingResourceCourseWareHolder and
                // stores the holder class under the hash of that type's name; when the result is
                // null, nothing is registered.
                SuperTypeResolver.resolveTypeArgument(TeachingResourceCourseWareHolder::class.java, HolderData::class.java)?.let {
                    holderClasses.put(it.name.hashCode(), TeachingResourceCourseWareHolder::class.java)
                }
            }
        }
    }
}

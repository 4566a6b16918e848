/*
 * Renders a first-level courseware group and handles its expand and collapse. A click collapses an
 * expanded group, or expands one whose children are already cached. Otherwise it fetches the
 * children through the holder's owner, stores them on the model and then expands. convert draws
 * the arrow icon from isExpanded.
 */
package com.cyvozo.teacher.am.course_ware.holder

import android.view.ViewGroup
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.loading.ActionLoading
import com.cyvozo.lib.common.loading.withActionLoading
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.course_ware.CourseWareRepository
import com.cyvozo.teacher.am.course_ware.model.ZmCourseWareFirstData
import com.cyvozo.teacher.common.util.observe

class ZmCourseWareFirstHolder(parent: ViewGroup) :
        BaseHolder<ZmCourseWareFirstData>(parent, R.layout.item_zm_course_ware_first) {

    init {
        // Toggles the group; the second-level items are loaded once, on the first expand.
        delayClick(itemView) {
            mData?.run {
                if (isExpanded) {
                    mBaseAdapter?.collapse(layoutPosition)
                } else {
                    if (childInit) {
                        mBaseAdapter?.expand(layoutPosition)
                    } else {
                        // If the owner is not a CourseWareRepository, the click does nothing and
                        // the group stays collapsed.
                        val x = mBaseV as? CourseWareRepository ?: return@run
                        val data = x.loadSecondCourseWares(id)
                        // A loading indicator is attached only when the activity implements
                        // ActionLoading, and the result is observed against mBaseV.
                        data.withActionLoading((mBaseV?.activity as? ActionLoading)).observe(mBaseV) {
                            subItems = it
                            // childInit is set before expanding, so later clicks reuse subItems
                            // instead of loading them again.
                            childInit = true
                            mBaseAdapter?.expand(layoutPosition)
                        }
                    }
                }
            }
        }
    }

    override fun convert(data: ZmCourseWareFirstData) {
        setImageResource(R.id.iv_status, if (data.isExpanded) R.mipmap.icon_tiku_zhankai else R.mipmap.icon_tiku_shouqi)
        setText(R.id.tv_label, data.label)
    }
}

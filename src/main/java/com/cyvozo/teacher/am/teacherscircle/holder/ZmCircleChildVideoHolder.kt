/*
 * Renders a row holding a nested three-column grid of child videos, plus a "more" link that opens
 * the teacher listing screen and reports a click event. onContextSet builds the inner adapter and
 * registers ZmCircleChildVideoItemHolder with it. convert only swaps the grid's data. Because
 * videoAdapter is lateinit, calling convert before onContextSet throws
 * UninitializedPropertyAccessException. The divider overrides draw a 0.5dp line inset 20dp on each
 * side.
 */
package com.cyvozo.teacher.am.teacherscircle.holder

import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.base.TransitionType
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.extension.dpToPx
import com.cyvozo.lib.common.util.SuperTypeResolver
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.teacherscircle.ZmCircleFragment
import com.cyvozo.teacher.am.teacherscircle.model.ZmCircleChildVideoData
import com.cyvozo.teacher.common.util.EventReporter
import com.cyvozo.teacher.am.video_square.teacher.view.CircleChildTeacherActivity
import kotlinx.android.synthetic.main.item_zm_circle_child_video.*

class ZmCircleChildVideoHolder(parent: ViewGroup) : BaseHolder<ZmCircleChildVideoData>(parent, R.layout.item_zm_circle_child_video) {

    // Created once per onContextSet and reused across binds, so each convert replaces items
    // instead of rebuilding the adapter.
    private lateinit var videoAdapter: BaseAdapter

    init {
        // Set once in init because the action does not depend on the bound data. If mBaseV is
        // null, navigation is skipped but the event is still reported.
        tv_more.delayClick {
            mBaseV?.launchActivity(CircleChildTeacherActivity::class.java, TransitionType.CAN_BACK.setExtras(Bundle()))
            EventReporter.trackBegin("sezmq_xlssp_clickall", pageName = ZmCircleFragment::class.java.name)
        }
    }

    override fun divideSize() = dpToPx(0.5)

    override fun divideLeftMargin() = 20.dpToPx()

    override fun divideRightMargin() = 20.dpToPx()

    // 0xFFEDEDED (4293848557) exceeds Int.MAX_VALUE, so Kotlin types it as Long, and toInt() keeps
    // the 32 ARGB bits as a negative Int.
    override fun divideColor() = 0xFFEDEDED.toInt()

    override fun onContextSet() {
        super.onContextSet()
        // registers the item holder under the hash of its data type's class name
        videoAdapter = createBaseAdapter {
            // If resolveTypeArgument returns null, nothing is registered and the grid has no
            // holder for its items.
            holderManager.also { manager ->
                SuperTypeResolver.resolveTypeArgument(ZmCircleChildVideoItemHolder::class.java, HolderData::class.java)
                        ?.let { clazz -> manager.holderClasses[clazz.name.hashCode()] = ZmCircleChildVideoItemHolder::class.java }
            }
        }
        rv_video.apply {
            adapter = videoAdapter
            // Three columns, so a list of 7 items lays out as 3 rows.
            layoutManager = GridLayoutManager(mContext, 3)
        }
    }

    override fun convert(data: ZmCircleChildVideoData) {
        videoAdapter.setNewData(data.list)
    }
}

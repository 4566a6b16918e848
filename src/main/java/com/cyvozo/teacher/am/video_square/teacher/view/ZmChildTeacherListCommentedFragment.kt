/*
 * Supplies the "commented" tab's behaviour to AbsZmChildTeacherListFragment. It provides an
 * empty-state view, the paged data source and the tracking event for opening a video. Paging and
 * list display are handled by the base class, which calls these three overrides.
 */
package com.cyvozo.teacher.am.video_square.teacher.view

import android.content.Context
import android.graphics.Color
import android.view.View
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.view.center_view.CenterEmptyView
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.common.util.EventReporter
import com.cyvozo.teacher.am.video_square.teacher.model.ZmChildTeacherModel
import io.reactivex.Observable

class ZmChildTeacherListCommentedFragment : AbsZmChildTeacherListFragment() {

    override fun createEmptyView(context: Context): View? {
        return CenterEmptyView.createInScreen(
            context,
            "还没有评价过的学生视频哦",
            R.mipmap.zm_child_teacher_empty
        ).apply {
            // The empty view is given a white background.
            setBackgroundColor(Color.WHITE)
        }
    }

    override fun loadHolderData(pageNo: Int, pageSize: Int): Observable<List<HolderData>> {
        // The page number and size are passed unchanged to the model along with this fragment.
        return ZmChildTeacherModel.getCommentedData(this, pageNo, pageSize)
    }

    override fun toVideoDetailEvent() {
        EventReporter.trackBegin("少儿-青禾小老师-点击我的学生视频", "已点评")
    }
}

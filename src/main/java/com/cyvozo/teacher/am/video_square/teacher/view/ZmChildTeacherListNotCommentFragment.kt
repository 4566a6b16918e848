/*
 * Pending-review variant of the teacher video list. Pages are loaded from ZmChildTeacherModel's
 * not-commented query, passing this fragment along with the page numbers. Opening a video detail
 * logs a tracking event tagged for this tab.
 */
package com.cyvozo.teacher.am.video_square.teacher.view

import android.content.Context
import android.view.View
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.teacher.common.util.EventReporter
import com.cyvozo.teacher.am.video_square.teacher.model.ZmChildTeacherModel
import io.reactivex.Observable

/**
 * description: 待点评的学生视频列表
 */
class ZmChildTeacherListNotCommentFragment : AbsZmChildTeacherListFragment(), IZmChildTeacher {
    /**
     * Stays -1 until a non-null count arrives; null updates are ignored.
     */
    private var totalNotComment: Int = -1

    override fun loadHolderData(pageNo: Int, pageSize: Int): Observable<List<HolderData>> {
        return ZmChildTeacherModel.getNotCommentData(this, pageNo, pageSize)
    }

    override fun toVideoDetailEvent() {
        EventReporter.trackBegin("少儿-掌门小老师-点击我的学生视频", "待点评")
    }

    override fun updateNotCommentNum(number: Int?) {
        if (null != number)
            this.totalNotComment = number
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun createEmptyView(context: Context): View? {
        return null
    }
}

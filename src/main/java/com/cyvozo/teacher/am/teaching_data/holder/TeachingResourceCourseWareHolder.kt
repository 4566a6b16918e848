/*
 * Shows one courseware entry with its icon, name and detail text. A tap opens the courseware
 * viewer for that entry in save-or-remove mode with a not-collected status, then records a
 * tracking event.
 */
package com.cyvozo.teacher.am.teaching_data.holder

import android.view.ViewGroup

import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.course_ware.WatchCourseWareActivity
import com.cyvozo.teacher.am.teaching_data.model.TeachingResourceCourseWareData
import com.cyvozo.teacher.common.util.AppNavigator
import com.cyvozo.teacher.common.util.EventReporter

class TeachingResourceCourseWareHolder(parent: ViewGroup) : BaseHolder<TeachingResourceCourseWareData>(parent, R.layout.item_teaching_resource_courseware) {
    override fun convert(data: TeachingResourceCourseWareData) {
        setImageResource(R.id.iv_courseware_icon, data.iconRes)
        setText(R.id.tv_name, data.label)
        setText(R.id.tv_file_type_size, data.detail)

        // Set inside convert, so the lambda captures the courseware model from the data passed to
        // this bind.
        itemView.delayClick {
            AppNavigator.openCourseWareWatch(mBaseV!!, data.courseWareModel,
                    WatchCourseWareActivity.WatchMode.SAVE_OR_REMOVE,
                    WatchCourseWareActivity.CourseWareStatus.NOT_COLLECTION,
                    101)
            // Runs after the navigation call, so the event is recorded only if openCourseWareWatch
            // returns without throwing.
            EventReporter.track("教学资料-点击课件")
        }
    }
}

/*
 * Renders the lesson section of the student detail list, with a nested vertical list of lesson
 * rows and a "more" button that opens course management for this student. The nested adapter and
 * list setup are created once in onContextSet. Each convert call then rebinds the click and
 * replaces the rows, so onContextSet must run before convert.
 */
package com.cyvozo.teacher.am.homepage

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.app.App
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.extension.dpToPx
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.homepage.model.StudentDetailLesson
import com.cyvozo.teacher.common.util.AppNavigator
import com.cyvozo.teacher.common.util.EventStatisticUtils
import kotlinx.android.synthetic.main.item_student_detail_lesson.*

class StudentDetailLessonHolder(parent: ViewGroup): BaseHolder<StudentDetailLesson>(parent, R.layout.item_student_detail_lesson) {

    // Created in onContextSet and shared by all later convert calls; being lateinit, it throws if
    // read before that.
    private lateinit var mAdapter: BaseAdapter

    override fun onContextSet() {
        super.onContextSet()
        mAdapter = createBaseAdapter {
            register<StudentDetailLessonItemHolder>()
        }
        rv_lesson.apply {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(this@StudentDetailLessonHolder.context)
            // Adds a light grey divider, 1 dp thick, between lesson rows.
            addItemDecoration(HorizontalDividerItemDecoration.Builder(this@StudentDetailLessonHolder.context).color(0xFFEEEEEE.toInt()).size(1.dpToPx()).build())
        }
    }

    override fun convert(data: StudentDetailLesson) {
        // Rebound on each bind so the click uses the current data. It passes both studentId and
        // stuUserId from data.info, then logs the event.
        iv_more_lesson.delayClick {
            data.info.apply {
                AppNavigator.openHomeCourseManage(mBaseV, studentId, stuUserId, studentName, teacherPlatForm)
            }
            EventStatisticUtils.onEvent(App.instance, "学生详情页-与我-全部课程")
        }

        // The same adapter is reused, so rebinding replaces the old section's rows with this list.
        mAdapter.setNewData(data.list)
    }
}

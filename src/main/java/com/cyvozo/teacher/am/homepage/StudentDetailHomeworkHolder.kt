/*
 * Renders one homework section of the student detail list, with a nested vertical list of homework
 * rows and a "more" button that opens the homework center for this student. The nested adapter and
 * list setup are built once in onContextSet. Each convert call then swaps in new data and binds
 * the click again, so onContextSet has to run before convert.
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
import com.cyvozo.teacher.am.homepage.model.StudentDetailHomework
import com.cyvozo.teacher.common.util.AppNavigator
import com.cyvozo.teacher.common.util.EventStatisticUtils
import kotlinx.android.synthetic.main.item_student_detail_homework.*

class StudentDetailHomeworkHolder(parent: ViewGroup): BaseHolder<StudentDetailHomework>(parent, R.layout.item_student_detail_homework) {

    // Created in onContextSet and reused by every convert call; as a lateinit property, reading it
    // earlier throws UninitializedPropertyAccessException.
    private lateinit var mAdapter: BaseAdapter

    override fun onContextSet() {
        super.onContextSet()
        mAdapter = createBaseAdapter {
            register<StudentDetailHomeworkItemHolder>()
        }
        rv_homework.apply {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(this@StudentDetailHomeworkHolder.context)
            // Adds a 1 dp light grey divider between rows, converted with dpToPx.
            addItemDecoration(HorizontalDividerItemDecoration.Builder(this@StudentDetailHomeworkHolder.context).color(0xFFEEEEEE.toInt()).size(1.dpToPx()).build())
        }
    }

    override fun convert(data: StudentDetailHomework) {
        // The same adapter is reused, so binding this holder to another section replaces the rows
        // with only the new list.
        mAdapter.setNewData(data.list)

        // Set again on each bind so the click uses the current data: it passes data.info's student
        // fields to openHomeworkCenter, then logs the event.
        iv_more_homework.delayClick {
            data.info.apply {
                AppNavigator.openHomeworkCenter(mBaseV, stuUserId, studentName, teacherPlatForm)
            }
            EventStatisticUtils.onEvent(App.instance, "学生详情页-与我-作业情况")
        }
    }
}

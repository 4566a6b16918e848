/*
 * Binds a header row of the homework lesson list by writing the HomeworkAssignmentHeader's label
 * into the layout's total_count text view.
 */
package com.cyvozo.teacher.am.homework

import android.view.ViewGroup
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.homepage.model.HomeworkAssignmentHeader
import kotlinx.android.synthetic.main.header_homework_assignment_lesson_list.*

class HomeworkAssignmentHeaderHolder(parent: ViewGroup) :
    BaseHolder<HomeworkAssignmentHeader>(parent, R.layout.header_homework_assignment_lesson_list) {
    override fun convert(data: HomeworkAssignmentHeader) {
        total_count.text = data.label
    }
}

/*
 * Shows a popup with a student's name, a count of selected lessons, and those lessons in a
 * vertical list. The init block sizes the popup, inflates its layout and wires the views, and
 * setLessonInfoList then fills them and replaces the adapter's data. Clicks on the root layout or
 * the close icon dismiss the popup.
 */
package com.cyvozo.teacher.am.add_and_change_time_lesson.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.homepage.model.LessonModel

class SelectedLessonsInfoPopupWindow(
    context: Context,
    width: Int,
    height: Int
) : PopupWindow(context) {

    private val tvName: TextView
    private val tvLessonSize: TextView
    private val rvLessonInfo: RecyclerView
    private val lessonInfoAdapter: LessonInfoAdapter

    init {
        this.width = width
        this.height = height
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_ppw_select_lesson_info, null, false)

        tvName = contentView.findViewById(R.id.tvName)
        tvLessonSize = contentView.findViewById(R.id.tvLessonSize)

        contentView.findViewById<ConstraintLayout>(R.id.parent).setOnClickListener {
            dismiss()
        }

        contentView.findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }

        rvLessonInfo = contentView.findViewById(R.id.rvLessonInfo)

        rvLessonInfo.layoutManager = LinearLayoutManager(context)
        // The transparent background, with focusable and outside-touchable set, lets a touch
        // outside the popup dismiss it.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isFocusable = true
        isTouchable = true
        isOutsideTouchable = true

        lessonInfoAdapter = LessonInfoAdapter()
        rvLessonInfo.adapter = lessonInfoAdapter
    }

    fun setLessonInfoList(stuName: String, list: List<LessonModel>) {
        tvName.text = stuName
        // The count is list.size, so an empty list shows (0) next to the name and leaves the list
        // empty.
        val lessonSizeText = """的已选课程(${list.size})"""
        tvLessonSize.text = lessonSizeText
        lessonInfoAdapter.setNewData(list)
    }
}

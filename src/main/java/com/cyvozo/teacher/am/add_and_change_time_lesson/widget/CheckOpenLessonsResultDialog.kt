/*
 * Shows two two-column grids of lesson time ranges, one built from ableList and one from
 * unableList, and asks the user to go on or think again. Each LessonTimeModel becomes a label:
 * lessonStart is parsed to millis, its duration in minutes is added, and getTimeFormat formats the
 * start and end. Going on hands the callback only ableList, thinking again calls onCancel, and
 * both then dismiss the dialog. An instance the framework recreates has empty lists and a no-op
 * callback, and it closes itself in onCreate.
 */
package com.cyvozo.teacher.am.add_and_change_time_lesson.widget

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aries.ui.view.radius.RadiusTextView
import com.cyvozo.lib.common.base.BaseDialogFragment
import com.cyvozo.lib.common.extension.dpToPx
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.util.DateUtils
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.add_and_change_time_lesson.model.LessonTimeModel
import com.cyvozo.teacher.am.widget.ZmGridDecoration
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CheckOpenLessonsResultDialog(
    private val ableList: List<LessonTimeModel>,
    private val unableList: List<LessonTimeModel>,
    val callback: Callback
) : BaseDialogFragment() {

    /** Only for the framework's recreation (rotation, process restore), which keeps neither the lists nor the callback. */
    constructor() : this(emptyList(), emptyList(), object : Callback {
        override fun onConfirm(list: List<LessonTimeModel>) = Unit
        override fun onCancel() = Unit
    })

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Recreated by the framework: the request's lists and callback are gone, so the dialog closes.
        if (bundle != null) dismissAllowingStateLoss()
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_open_lessons_result
    }

    override fun initView() {
        super.initView()

        // unableList is only displayed; no path returns it to the caller.
        requireView().findViewById<RadiusTextView>(R.id.rtvGoOn).delayClick {
            callback.onConfirm(ableList)
            dismissAllowingStateLoss()
        }

        requireView().findViewById<RadiusTextView>(R.id.rtvThinkAgain).delayClick {
            callback.onCancel()
            dismissAllowingStateLoss()
        }


        val rvAbleLessons = requireView().findViewById<RecyclerView>(R.id.rvAbleLessons)
        // Both grids are filled the same way; only the value passed to ItemAdapter differs between
        // them.
        val ableAdapter = ItemAdapter(0xFFF6503E.toInt())
        rvAbleLessons.adapter = ableAdapter
        ableAdapter.setNewData(ableList.map {
            val timeStart = DateUtils.parseMillis(it.lessonStart, DateUtils.getDateTimeFormat())
            // Example: a duration of 45 adds 45 * 60 * 1000 = 2,700,000 ms to the parsed start.
            val timeEnd = timeStart + it.duration * 60 * 1000L  //获取一节课的结束时间
            getTimeFormat(timeStart, timeEnd)
        })
        // Two columns, with 10 dp passed to the decoration for both of its spacing arguments.
        rvAbleLessons.layoutManager = GridLayoutManager(rvAbleLessons.context, 2)
        rvAbleLessons.addItemDecoration(ZmGridDecoration(10.dpToPx(), 10.dpToPx()))


        val rvUnableLessons = requireView().findViewById<RecyclerView>(R.id.rvUnableLessons)
        val unableAdapter = ItemAdapter(0xFF999999.toInt())
        rvUnableLessons.adapter = unableAdapter
        unableAdapter.setNewData(unableList.map {
            val timeStart = DateUtils.parseMillis(it.lessonStart, DateUtils.getDateTimeFormat())
            val timeEnd = timeStart + it.duration * 60 * 1000L  //获取一节课的结束时间
            getTimeFormat(timeStart, timeEnd)
        })
        rvUnableLessons.layoutManager = GridLayoutManager(rvUnableLessons.context, 2)
        rvUnableLessons.addItemDecoration(ZmGridDecoration(10.dpToPx(), 10.dpToPx()))

    }



    /**
     * 构造一个时间Format
     */
    private fun getTimeFormat(startTime: Long, endTime: Long): String {
        // New formatters are made on each call, and both use the device's default time zone. Only
        // the start carries MM/dd, so a lesson ending after midnight shows just the end's clock
        // time, as in 23:30-00:15.
        val dateFormat = SimpleDateFormat("MM/dd HH:mm", Locale.CHINA)
        val endFormat = SimpleDateFormat("HH:mm", Locale.CHINA)
        return "${dateFormat.format(Date(startTime))}-${endFormat.format(Date(endTime))}"
    }

}

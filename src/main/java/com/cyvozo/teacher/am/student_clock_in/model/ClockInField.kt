/*
 * Lists the editable fields of a student clock-in task and lets a field open its own picker.
 * showSelectDialog builds a list dialog only for STUDENT, ONCE_QUESTIONS and FREQUENCY, and
 * registers the row holder for the list's data type before showing it. showDateTimePicker handles
 * START_DATE and REMIND_TIME, and seeds the wheel from the task's current value. Both entry points
 * return without showing anything when the host has no activity or the field has no picker. Picked
 * values reach the caller only through the supplied callback, either as whatever the list dialog
 * returns or as a formatted string.
 */
package com.cyvozo.teacher.am.student_clock_in.model

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.base.BaseV
import com.cyvozo.lib.common.util.DateUtils
import com.cyvozo.lib.common.util.SuperTypeResolver
import com.bigkoo.pickerview.TimePickerView
import com.bigkoo.pickerview.listener.CustomListener
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.model.StudentClockInData
import com.cyvozo.teacher.am.student_clock_in.ListSelectDialogFragment
import com.cyvozo.teacher.am.student_clock_in.view_holder.SelectStudentHolder
import com.cyvozo.teacher.am.student_clock_in.view_holder.SelectTextHolder
import java.util.Calendar

enum class ClockInField {

    TASK_NAME,

    STUDENT,

    QUESTIONS,

    ONCE_QUESTIONS,

    DESCRIPTION,

    FREQUENCY,

    START_DATE,

    END_DATE,

    REMIND_TIME;

    /**
     * Mode 1 goes with the single-choice titles and mode 2 with the multiple-choice title; the
     * callback receives whatever the dialog hands back.
     */
    fun <T> showSelectDialog(baseV: BaseV, dataList: List<ListSelectParentModel<T>>, callback: (Any) -> Unit) {
        val activity = baseV.activity ?: return
        var dialog: ListSelectDialogFragment<T>? = null
        when (this) {
            STUDENT -> {
                dialog = ListSelectDialogFragment(1, "选择学生（单选）", dataList, callback)
                // 按数据类型注册列表项的 ViewHolder
                val holderFactory = dialog.adapter.holderManager
                // Resolves the HolderData type argument of the holder class, and the hash of that
                // type's name becomes the key for the holder in holderClasses; if the type cannot
                // be resolved, no holder is registered here.
                val dataType = SuperTypeResolver.resolveTypeArgument(SelectStudentHolder::class.java, HolderData::class.java)
                if (dataType != null) {
                    holderFactory.holderClasses.put(dataType.name.hashCode(), SelectStudentHolder::class.java)
                }
            }
            ONCE_QUESTIONS -> {
                dialog = ListSelectDialogFragment(1, "每次题量（单选）", dataList, callback)
                // 按数据类型注册列表项的 ViewHolder
                val holderFactory = dialog.adapter.holderManager
                val dataType = SuperTypeResolver.resolveTypeArgument(SelectTextHolder::class.java, HolderData::class.java)
                if (dataType != null) {
                    holderFactory.holderClasses.put(dataType.name.hashCode(), SelectTextHolder::class.java)
                }
            }
            FREQUENCY -> {
                dialog = ListSelectDialogFragment(2, "选择打卡方式（多选）", dataList, callback)
                // 按数据类型注册列表项的 ViewHolder
                val holderFactory = dialog.adapter.holderManager
                val dataType = SuperTypeResolver.resolveTypeArgument(SelectTextHolder::class.java, HolderData::class.java)
                if (dataType != null) {
                    holderFactory.holderClasses.put(dataType.name.hashCode(), SelectTextHolder::class.java)
                }
            }
            else -> {
            }
        }
        // The dialog stays null for every other field, so nothing is shown; the dialog class name
        // serves as the fragment tag.
        dialog?.show(activity.supportFragmentManager, ListSelectDialogFragment::class.java.name)
    }

    fun showDateTimePicker(baseV: BaseV, data: StudentClockInData, callback: (String) -> Unit) {
        val activity = baseV.activity ?: return
        // 时间选择器
        when (this) {
            START_DATE -> {
                // 开始时间
                val now = DateUtils.newCalendar()
                val min = DateUtils.newCalendar()
                // max -> 下个月的最后一天
                val max = DateUtils.newCalendar()
                // Calendar is lenient, so adding two months and then setting day 0 rolls back to
                // the last day of next month: in March this sets May, day 0, which gives April 30.
                max.set(Calendar.MONTH, max.get(Calendar.MONTH) + 2)
                max.set(Calendar.DAY_OF_MONTH, 0)
                val startDate = data.startDate
                if (startDate != null) {
                    // An existing start date preselects that day, while the selectable range still
                    // begins today.
                    now.time = DateUtils.parseDate(startDate)
                }
                showDateRangePicker(activity, now, min, max, callback)
            }
            REMIND_TIME -> {
                // 选择提醒时间
                val now = DateUtils.newCalendar()
                val remindTime = data.remindTime
                if (remindTime != null) {
                    // Expects "H:mm", so "07:30" sets hour 7 and minute 30 while the date part
                    // stays today; a value with no colon or with non-digits throws here.
                    now.set(Calendar.HOUR_OF_DAY, Integer.parseInt(remindTime.split(":")[0]))
                    now.set(Calendar.MINUTE, Integer.parseInt(remindTime.split(":")[1]))
                }
                showTimePicker(activity, now, callback)
            }
            else -> {
                return
            }
        }
    }

    private fun showDateRangePicker(activity: Activity, now: Calendar, min: Calendar, max: Calendar, callback: (String) -> Unit) {
        // Declared before the build so the button listeners, which run only after the build, can
        // reach the finished picker.
        var pvTime: TimePickerView? = null
        // The selected date is turned into a string by DateUtils.formatDate before it reaches the
        // callback.
        pvTime = TimePickerView.Builder(activity, TimePickerView.OnTimeSelectListener { date, v ->
            callback.invoke(DateUtils.formatDate(date))
        })
                // 只显示年月日
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .setDate(now)
                .setRangDate(min, max)
                .setTextColorCenter(Color.parseColor("#333333"))
                .setTextColorOut(Color.parseColor("#BBBBBB"))
                .setBackgroundId(Color.parseColor("#aa000000"))
                .setDecorView(null)
                .setLayoutRes(R.layout.layout_select_student_clock_in_date, CustomListener {
                    it.findViewById<TextView>(R.id.tvPositive).setOnClickListener {
                        // returnData passes the wheel's current date to the OnTimeSelectListener
                        // above, which formats it for the callback; Close dismisses without
                        // calling it.
                        pvTime?.returnData()
                        pvTime?.dismiss()
                    }
                    it.findViewById<TextView>(R.id.tvClose).setOnClickListener {
                        pvTime?.dismiss()
                    }
                })
                .build()
        pvTime.show()
    }

    private fun showTimePicker(activity: Activity, now: Calendar, callback: (String) -> Unit) {
        var pvTime: TimePickerView? = null
        // Only the hour and minute reach the callback, formatted with timeMinuteFormat.
        pvTime = TimePickerView.Builder(activity, TimePickerView.OnTimeSelectListener { date, v ->
            callback.invoke(DateUtils.timeMinuteFormat.format(date))
        })
                // 只显示时分
                .setType(booleanArrayOf(false, false, false, true, true, false))
                .setDate(now)
                .setTextColorCenter(Color.parseColor("#333333"))
                .setTextColorOut(Color.parseColor("#BBBBBB"))
                .setBackgroundId(Color.parseColor("#aa000000"))
                .setDecorView(null)
                .setLabel("", "", "", "", "", "")
                .setLayoutRes(R.layout.layout_select_student_clock_in_date, CustomListener {
                    it.findViewById<TextView>(R.id.tvPositive).setOnClickListener {
                        // Uses the same confirm and close wiring as the date picker.
                        pvTime?.returnData()
                        pvTime?.dismiss()
                    }
                    it.findViewById<TextView>(R.id.tvClose).setOnClickListener {
                        pvTime?.dismiss()
                    }
                })
                .build()
        pvTime.show()
    }
}

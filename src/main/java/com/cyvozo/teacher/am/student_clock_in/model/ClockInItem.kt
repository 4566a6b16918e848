/*
 * Builds the ordered list of input rows for a clock-in task form. Each row is prefilled from an
 * existing StudentClockInData when one is given, and otherwise left empty or null. Every row is
 * marked required and carries its own field tag, label and hint. Stored values are turned into
 * display text before being placed in a row, such as question ids into a count, dates into
 * month-day form, and weekday numbers into day names.
 */
package com.cyvozo.teacher.am.student_clock_in.model

import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.util.DateUtils
import com.cyvozo.teacher.am.model.StudentClockInData
import com.cyvozo.teacher.am.student_clock_in.model.ClockInField.*

/**
 * 单个录入项
 */
abstract class ClockInItem(open val title: String, open val isMust: Boolean, open val content: ClockInField, open var text: String?, open val hint: String?, open var showTips: Boolean = false) : HolderData {

    companion object {
        fun buildItems(data: StudentClockInData?): MutableList<ClockInItem> {
            val list: MutableList<ClockInItem> = mutableListOf()
            val taskClockInItem = SingleInputItem("任务名", true, TASK_NAME, data?.name, "请输入任务名", 10)
            list.add(taskClockInItem)
            val student = SelectItem("学生", true, STUDENT, data?.studentInfo, "请选择")
            list.add(student)
            // Shows the number of comma-separated entries, so "3,8,12" becomes "共3道".
            val question = SelectItem("题目", true, QUESTIONS, data?.checkInTarget?.let {
                "共${it.split(",").size}道"
            }
                    ?: "", "请选择")
            list.add(question)
            //每次题量
            val onceQuestions = SelectItem("每次题量", true, ONCE_QUESTIONS, data?.onceAmount?.let { "${it}道题" }
                    ?: "", "请选择")
            list.add(onceQuestions)
            //任务介绍
            val description = MultiInputItem("任务介绍", true, DESCRIPTION, data?.description, "输入任务介绍", 200)
            list.add(description)
            //打卡频次
            val frequency = SelectItem("打卡频次", true, FREQUENCY, formatFrequency(data?.frequencyList), "请选择")
            list.add(frequency)
            //开始日期
            val startDate = SelectItem("开始日期", true, START_DATE, data?.startDate?.let {
                // Parses the stored date and shows it again in month-day format.
                DateUtils.getMonthDayFormat().format(DateUtils.parseDate(it))
            } ?: "", "请选择")
            list.add(startDate)
            //结束时间
            val endDate = EndDateItem("结束日期", true, END_DATE, data?.endDate?.let {
                DateUtils.getMonthDayFormat().format(DateUtils.parseDate(it))
            } ?: "", "", data?.totalDay ?: 0)

            list.add(endDate)
            //每日提醒打卡时间
            val remind = SelectItem("每日提醒打卡时间", true, REMIND_TIME, data?.remindTime, "请选择")
            list.add(remind)
            return list
        }

        /**
         * Returns "" for null, and "每天" for any list of exactly seven entries, whatever they
         * contain.
         */
        fun formatFrequency(cycles: List<Int>?): String {
            var ret = ""
            cycles?.let {
                if (it.size == 7) {
                    return "每天"
                }
                for (cycle in it) {
                    // Values 1 to 7 add a day name followed by "、". Any other value adds nothing,
                    // so it is silently dropped.
                    ret += when (cycle) {
                        1 -> "周一、"
                        2 -> "周二、"
                        3 -> "周三、"
                        4 -> "周四、"
                        5 -> "周五、"
                        6 -> "周六、"
                        7 -> "周日、"
                        else -> ""
                    }

                }
                // Each name plus its separator is three characters long, so this trims the
                // trailing "、" only when at least one day was added. For example, [1,3] gives
                // "周一、周三、", which becomes "周一、周三".
                if (ret.length >= 3) {
                    ret = ret.substring(0, ret.length - 1)
                }
                return@formatFrequency ret
            }
            return ""
        }
    }
}

/*
 * Binds one row of the student clock-in list: it builds the title, the frequency and progress
 * lines with coloured spans, and a status label and colour chosen from the progress and check-in
 * states. A latest check-in card is shown only while that record still awaits a teacher response.
 * The card's like button calls the API, and its comment button asks the host activity for input.
 * On success they mutate the bound data so that later binds keep the card hidden, hide it at once,
 * and for likes post a SelectionState event. Tapping the row opens the task detail screen.
 */
package com.cyvozo.teacher.am.student_clock_in.view_holder

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.base.TransitionType
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.extension.toast
import com.cyvozo.lib.common.glide.GlideImageLoader
import com.cyvozo.lib.common.loading.ActionLoading
import com.cyvozo.lib.common.loading.withActionLoading
import com.cyvozo.lib.common.util.DateUtils
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.apiservices.apiClient
import com.cyvozo.teacher.am.homepage.StudyClockInTaskDetailActivity
import com.cyvozo.teacher.am.model.ApiException
import com.cyvozo.teacher.am.model.RecentlyCheckInRecord
import com.cyvozo.teacher.am.model.StudentClockInListData
import com.cyvozo.teacher.am.student_clock_in.StudentClockInHomePageActivity
import com.cyvozo.teacher.am.student_clock_in.model.ClockInItem
import com.cyvozo.teacher.am.student_clock_in.model.SelectionState
import com.cyvozo.teacher.common.util.EventReporter
import com.cyvozo.teacher.common.util.removeOnDestroy
import com.cyvozo.teacher.am.widget.RadiusConstraintLayout
import de.hdodenhof.circleimageview.CircleImageView
import org.greenrobot.eventbus.EventBus

class StudentClockInListHolder(parent: ViewGroup) : BaseHolder<StudentClockInListData>(parent, R.layout.item_student_clock_in) {
    override fun convert(data: StudentClockInListData) {
        var studentName = ""
        // Joins the student name and task name, adding the hyphen only when both exist: name alone
        // gives "name", both give "name-task", and a task alone gives "task" with no leading
        // hyphen.
        data.stuName?.let { studentName += it }
        data.taskName?.let {
            if (studentName.isNotEmpty()) {
                studentName += "-"
            }
            studentName += it
        }
        containerView.findViewById<TextView>(R.id.tvTitle).text = studentName

        // 频次
        var frequency = "频次：" + ClockInItem.formatFrequency(data.frequencyList)
        SpannableString(frequency).apply {
            // Greys only the three-character label prefix "频次：" and leaves the formatted frequency
            // in the default colour.
            setSpan(ForegroundColorSpan(Color.parseColor("#999999")), 0, 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }.also {
            containerView.findViewById<TextView>(R.id.tvFrequency).text = it
        }

        // 进度
        frequency = "进度：已进行 ${data.finishDay ?: 0}/${data.totalDay}次"
        SpannableString(frequency).apply {
            setSpan(ForegroundColorSpan(Color.parseColor("#999999")), 0, 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            val colorText = (data.finishDay ?: 0).toString()
            // indexOf finds the first occurrence of the finished count, and the label before it
            // holds no digits, so the finished count is what gets marked. With finishDay 3 and
            // totalDay 10 the text is "进度：已进行 3/10次" and only the "3" turns red. A null finishDay
            // is shown as 0.
            setSpan(ForegroundColorSpan(Color.parseColor("#F6503E")), indexOf(colorText), indexOf(colorText) + colorText.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }.also {
            containerView.findViewById<TextView>(R.id.tvProgress).text = it
        }

        // 状态
        var color: String = "#999999"
        // Only progressState 1 with checkInState 0 switches the colour to red. Every other case
        // keeps grey, and unknown states give a null label.
        val todayStatus: String? = when (data.progressState) {
            // 0 未开始
            0 -> "未开始"
            1 -> {
                if (data.checkInState != null) {
                    val typeReport = data.checkInState == 0
                    color = if (typeReport) "#F6503E" else "#999999"
                    if (typeReport) "今日待打卡" else "今日已打卡"
                } else {
                    if (data.nextCheckInDate != null) {
                        // Drops the first five characters, turns each remaining hyphen into 月 and
                        // appends 日, so a yyyy-MM-dd value becomes MM月dd日. A string shorter than
                        // five characters would throw here.
                        val dateStr = data.nextCheckInDate.let { it!!.substring(5, it.length).replace("-", "月") + "日" }
                        "下次${dateStr}打卡"
                    } else
                        null
                }
            }
            // 2 已结束
            2 -> "已结束"
            else -> null
        }
        // The colour is set on every bind with grey as the default, so this view never keeps the
        // red from an earlier binding.
        containerView.findViewById<TextView>(R.id.tvTodayStatus).setTextColor(Color.parseColor(color))
        containerView.findViewById<TextView>(R.id.tvTodayStatus).text = todayStatus

        // 今日打卡记录
        if (isShowClockInfo(data.recentlyCheckInRecord)) {
            containerView.findViewById<RadiusConstraintLayout>(R.id.rtlDaily).visibility = View.VISIBLE
            containerView.findViewById<View>(R.id.vLine).visibility = View.VISIBLE
            setClockInInfo(data)
        } else {
            containerView.findViewById<RadiusConstraintLayout>(R.id.rtlDaily).visibility = View.GONE
            containerView.findViewById<View>(R.id.vLine).visibility = View.GONE
        }

        itemView.delayClick {
            mBaseV?.launchActivity(
                StudyClockInTaskDetailActivity::class.java, TransitionType.CAN_BACK.also {
                    // The detail screen receives the task id, progress state and date range as
                    // extras under these keys.
                    it.extras = bundleOf(
                        "taskId" to data.taskId,
                        "progressState" to data.progressState,
                        "startDate" to data.startDate,
                        "endDate" to data.endDate
                    )
                }
            )
            EventReporter.track("clockin_list_opentask", null, "ZMTPunchCardTaskListVC")
        }
    }

    /**
     * 是否展示打卡记录
     */
    private fun isShowClockInfo(record: RecentlyCheckInRecord?): Boolean {
        // The card is shown only for a non-null record that is not liked ("1") and whose
        // checkInState is 1. The like and comment handlers below change these fields so that the
        // card stays hidden on later binds.
        return when {
            record == null -> false
            // 已点赞
            record.liked == "1" -> false
            else -> record.checkInState == 1
        }
    }

    /**
     * 绑定最近一次打卡的记录
     */
    private fun setClockInInfo(data: StudentClockInListData) {
        // 头像
        GlideImageLoader.loadWithPlaceholder(mContext, data.stuAvatar, containerView.findViewById<CircleImageView>(R.id.civAvatar), R.mipmap.default_head_image, R.mipmap.default_head_image)

        // The !! relies on the caller: setClockInInfo runs only after isShowClockInfo has
        // confirmed the record is non-null. A null checkInTime is passed on to DateUtils
        // unchanged.
        val isCurrent = DateUtils.isSameDay(data.recentlyCheckInRecord!!.checkInTime, DateUtils.getCurrentDateTime())
        containerView.findViewById<TextView>(R.id.tvDailyStatus).text = if (isCurrent) "完成今日打卡" else "完成昨日打卡"

        // 打卡时间
        data.recentlyCheckInRecord?.let {
            it.checkInTime?.let {
                // A check-in from today shows only the time in minutes, and an older one shows the
                // dotted date-time format.
                val timeStr = if (isCurrent) DateUtils.getTimeMinuteFormat().format(DateUtils.parseDateTime(it)) else DateUtils.getDotDateTimeFormat().format(DateUtils.parseDateTime(it))
                containerView.findViewById<TextView>(R.id.tvClockInTime).text = "打卡时间: $timeStr"
            }
        }

        // Without a record id no like or comment listener is attached in this bind.
        val id = data.recentlyCheckInRecord?.recordId?.toInt()
        if (id != null) {
            // 点赞
            containerView.findViewById<ImageView>(R.id.ivLike).delayClick {
                val map = hashMapOf("recordId" to id)
                apiClient.studentCheckInLike(map).withActionLoading(mBaseV as? ActionLoading).subscribe(
                    {
                        // Marking the record as liked on the shared data object keeps
                        // isShowClockInfo false if this item is bound again.
                        data.recentlyCheckInRecord?.liked = "1"
                        containerView.findViewById<RadiusConstraintLayout>(R.id.rtlDaily).visibility = View.GONE
                        containerView.findViewById<View>(R.id.vLine).visibility = View.GONE
                        "点赞成功".toast()
                        EventBus.getDefault().post(SelectionState(id, true))
                        EventReporter.track("clockin_list_like", null, "ZMTPunchCardTaskListVC")
                    },
                    {
                        // An ApiException with code 4002 is handled like a success, with the
                        // message that the record was already liked. Every other error only prints
                        // its stack trace, and the card stays visible.
                        if (it is ApiException && it.code == "4002") {
                            data.recentlyCheckInRecord?.liked = "1"
                            containerView.findViewById<RadiusConstraintLayout>(R.id.rtlDaily).visibility = View.GONE
                            containerView.findViewById<View>(R.id.vLine).visibility = View.GONE
                            "已经点过赞了".toast()
                            EventBus.getDefault().post(SelectionState(id, true))
                        }
                        it.printStackTrace()
                    }
                ).removeOnDestroy(mBaseV?.activity)
            }

            // 评论
            containerView.findViewById<ImageView>(R.id.ivComment).delayClick {
                (mBaseV?.activity as? StudentClockInHomePageActivity)?.let { activity ->
                    activity.inputComment(id) {
                        // Setting checkInState to 2 makes isShowClockInfo return false afterwards,
                        // which hides the card on later binds. Only hosts that are
                        // StudentClockInHomePageActivity react to the comment button.
                        data.recentlyCheckInRecord?.checkInState = 2
                        containerView.findViewById<RadiusConstraintLayout>(R.id.rtlDaily).visibility = View.GONE
                        containerView.findViewById<View>(R.id.vLine).visibility = View.GONE
                        EventReporter.track("clockin_list_comment", null, "ZMTPunchCardTaskListVC")
                    }
                }
            }
        }

        if (data.stuGender != null) {
            containerView.findViewById<ImageView>(R.id.ivGender).visibility = View.VISIBLE
            // Any non-null gender other than "男" gets the women icon.
            containerView.findViewById<ImageView>(R.id.ivGender).setImageResource(if (data.stuGender == "男") R.mipmap.gender_man else R.mipmap.gender_women)
        } else
            containerView.findViewById<ImageView>(R.id.ivGender).visibility = View.GONE
    }
}

/*
 * Binds one salary lesson record to a list row: date, time, lesson fields, labelled status and
 * student lines, and a complaint badge with an entry link. convert fills every view from the
 * Recordes object on each bind and wires two click handlers. The complaint handler either shows
 * SalaryComplainDialog or goes straight to ChildLessonComplainActivity, passing the record as Gson
 * JSON. The arrow toggles a detail panel through showOrHideDetail, which gets the show flag before
 * the handler flips it. It leaves the end of its animations to ArrowAnimationListener and
 * HideAnimationListener.
 */
package com.cyvozo.teacher.am.personal

import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.LeadingMarginSpan
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.base.TransitionType
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.extension.setVisible
import com.cyvozo.lib.common.util.ScreenUtils2
import com.cyvozo.lib.common.util.DateUtils
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.personal.model.Recordes
import com.cyvozo.teacher.am.personal.model.SalaryDetailItem
import com.cyvozo.teacher.common.util.EventReporter
import com.cyvozo.teacher.am.widget.SalaryComplainDialog
import com.google.gson.Gson
import kotlinx.android.synthetic.main.item_child_bu_salary_header.*
import java.text.SimpleDateFormat
import java.util.Locale

class SalaryHolder(parent: ViewGroup?) : BaseHolder<Recordes>(parent, R.layout.item_child_bu_salary_header) {
    /**
     * Pattern yyyy/MM/dd gives a four-digit year and a two-digit month and day, separated by
     * slashes; the same parsed date also feeds timeFormat.
     */
    private val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.CHINA)
    private val timeFormat: SimpleDateFormat = DateUtils.getTimeMinuteFormat()

    override fun convert(data: Recordes) {
        // When time is null, the date and time views are cleared.
        data.time?.let {
            // One parsed Date feeds both formatters, so the date and time views always show the
            // same instant.
            val date = DateUtils.parseDateTime(it)
            textViewDate.text = dateFormat.format(date)
            textViewTime.text = timeFormat.format(date)
        } ?: run {
            textViewDate.text = ""
            textViewTime.text = ""
        }
        textViewLessonType.text = data.type
        // The suffix 节 is added only when hours is present, so hours "2" shows 2节, while null or
        // empty shows nothing rather than a bare suffix.
        textViewLessonHour.text = when {
            data.hours.isNullOrEmpty() -> ""
            else -> "${data.hours}节"
        }
        textViewSubject.text = when {
            data.subject.isNullOrEmpty() -> ""
            else -> data.subject
        }
        textViewDuration.text = when {
            data.lastMins.isNullOrEmpty() -> ""
            else -> "${data.lastMins}"
        }
        // One gray span object colors the label part of both the status line and the student line
        // below.
        val color = ForegroundColorSpan(mContext.resources.getColor(R.color.common_text_dark_gray_color))
        val content = when {
            data.status.isNullOrEmpty() -> "课程情况: 暂无"
            else -> ("课程情况: " + data.status)
        }
        val courseCondition = SpannableString(content)
        // Both lines share this span: with a first-line indent of 0 and a 60dp rest indent, only
        // text that wraps past the first line is pushed right.
        val span = LeadingMarginSpan.Standard(0, ScreenUtils2.dpToPx(mContext, 60f))//设置第一行的缩进和总体的缩进
        courseCondition.setSpan(span, 0, content.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        // Only the label is grayed: "课程情况:" is 5 characters, so in "课程情况: 暂无" the span covers
        // indices 0 to 5, and the space and value keep the view's own color.
        courseCondition.setSpan(color, 0, "课程情况:".length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        textViewLessonCondition.text = courseCondition

        val studentText = when {
            data.name.isNullOrEmpty() -> "上课学生: 暂无"
            else -> ("上课学生: " + data.name)
        }
        val studentName = SpannableString(studentText)
        studentName.setSpan(span, 0, studentText.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        studentName.setSpan(color, 0, "上课学生:".length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        textViewStudentName.text = studentName

        var dr: Drawable
        // Values "0" to "3" mean a complaint exists and show the badge with its own text and
        // colors plus a right arrow. "4", null and any other value hide the badge and show the
        // explanation label with a question icon. dr is assigned in every branch, so it can be
        // used below.
        when (data.complainState) {
            "0" -> {
                textViewComplainState.setVisible(true)
                textViewComplainState.text = "申诉中"
                textViewComplainState.delegate.setStrokeColor(mContext.resources.getColor(R.color.color_80_999999))
                textViewComplainState.setTextColor(mContext.resources.getColor(R.color.common_text_dark_gray_color))
                textViewComplaint.text = "申诉情况"
                dr = mContext.resources.getDrawable(R.mipmap.icon_blue_arrow_right)
            }
            "1" -> {
                textViewComplainState.setVisible(true)
                textViewComplainState.text = "申诉成功"
                textViewComplainState.delegate.setStrokeColor(mContext.resources.getColor(R.color.color_8028AF22))
                textViewComplainState.setTextColor(mContext.resources.getColor(R.color.color_28AF22))
                textViewComplaint.text = "申诉情况"
                dr = mContext.resources.getDrawable(R.mipmap.icon_blue_arrow_right)
            }
            "2" -> {
                textViewComplainState.setVisible(true)
                textViewComplainState.text = "申诉失败"
                textViewComplainState.delegate.setStrokeColor(mContext.resources.getColor(R.color.color_80F15158))
                textViewComplainState.setTextColor(mContext.resources.getColor(R.color.color_F15158))
                textViewComplaint.text = "申诉情况"
                dr = mContext.resources.getDrawable(R.mipmap.icon_blue_arrow_right)
            }
            "3" -> {
                textViewComplainState.setVisible(true)
                textViewComplainState.text = "已撤销"
                textViewComplainState.delegate.setStrokeColor(mContext.resources.getColor(R.color.editText_hint_text_color))
                textViewComplainState.setTextColor(mContext.resources.getColor(R.color.common_text_dark_gray_color))
                textViewComplaint.text = "申诉情况"
                dr = mContext.resources.getDrawable(R.mipmap.icon_blue_arrow_right)

            }
            "4" -> {
                textViewComplainState.setVisible(false)
                textViewComplaint.text = "申诉说明"
                dr = mContext.resources.getDrawable(R.mipmap.icon_blue_question)
            }
            else -> {
                textViewComplainState.setVisible(false)
                textViewComplaint.text = "申诉说明"
                dr = mContext.resources.getDrawable(R.mipmap.icon_blue_question)
            }
        }
        // setCompoundDrawables draws within the drawable's current bounds, so they must be set
        // first or the icon is not drawn at its size.
        dr.setBounds(0, 0, dr.minimumWidth, dr.minimumHeight)

        textViewComplaint.setCompoundDrawables(null, null, dr, null)
        textViewComplaint.delayClick {
            // Only null and "4" open the explanation dialog first. Every other value, including
            // unknown ones that were drawn like "4" above, goes straight to the complaint screen
            // with complainId.
            if (data.complainState == null || data.complainState == "4") {
                //尚无申诉时先弹出申诉说明弹窗
                EventReporter.trackBegin("semysalary_clickstatementofcomplaint", "", ChildBUSalaryFragment::class.java.name)
                val salaryDetailItem = SalaryDetailItem()
                salaryDetailItem.complainState = data.complainState
                salaryDetailItem.classType = data.classType
                // The dialog gets a new SalaryDetailItem carrying only complainState and
                // classType. Its listener opens the complaint screen with the record as JSON but
                // without complainId.
                val sheetDialog = SalaryComplainDialog().setSalaryDetailItem(salaryDetailItem)
                        .setListener {
                            // When mBaseV is null no screen opens, though the click event below is
                            // still reported.
                            mBaseV?.let {
                                val transitionType = TransitionType.CAN_BACK
                                transitionType.extras = bundleOf("complain_info" to Gson().toJson(data))
                                it.launchActivity(ChildLessonComplainActivity::class.java, transitionType)
                            }
                            EventReporter.trackBegin("semysalary_clickcomplaint", "", ChildBUSalaryFragment::class.java.name)
                        }
                // The cast requires the holder's context to be a FragmentActivity; any other
                // context throws ClassCastException here.
                sheetDialog.show((mContext as FragmentActivity).supportFragmentManager, "")
                return@delayClick
            }
            mBaseV?.let {
                // The whole Recordes is serialized with Gson under complain_info, next to its
                // complainId.
                val bundle = bundleOf("complainId" to data.complainId, "complain_info" to Gson().toJson(data))
                val transitionType = TransitionType.CAN_BACK
                transitionType.extras = bundle
                it.launchActivity(ChildLessonComplainActivity::class.java, transitionType)
            }
        }
        // Panel and arrow are restored from data.show on every bind, so the expanded state lives
        // in the model and survives view recycling.
        if (data.show) {
            childBuSalaryExpandDetail.visibility = View.VISIBLE
            imageViewAction.setImageResource(R.mipmap.icon_arrow_up)
        } else {
            childBuSalaryExpandDetail.visibility = View.GONE
            imageViewAction.setImageResource(R.mipmap.icon_arrow_down)
        }
        imageViewAction.delayClick() {
            // The animation gets the state before the toggle: show true means the panel is open
            // and is now collapsing.
            showOrHideDetail(childBuSalaryExpandDetail, imageViewAction, data.show)
            data.show = !data.show
            // The event is sent only when this click collapsed the panel.
            if (!data.show)
            EventReporter.trackBegin("semysalary_clickclasshourdetails", "", ChildBUSalaryFragment::class.java.name)
        }
    }

    /**
     * Animates the panel and arrow out of the state that isShow describes: isShow false means
     * expand and true means collapse. Example: with data.show false, the panel scales from zero
     * height to full height from its top edge, the arrow turns 180 degrees, and
     * ArrowAnimationListener then sets icon_arrow_up.
     */
    private fun showOrHideDetail(view: View, ivArrow: ImageView, isShow: Boolean) {
        // The view is made visible first so that an expand from GONE can be seen; on collapse,
        // HideAnimationListener sets it back to GONE when the shrink ends.
        view.visibility = View.VISIBLE

        // The rotation turns about the image center and lasts 500ms, the same as the panel scale,
        // so the arrow and the panel finish together.
        val animationSet = RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        animationSet.duration = 500

        ivArrow.startAnimation(animationSet)
        animationSet.setAnimationListener(ArrowAnimationListener(isShow, ivArrow))
        //展开时从上向下拉伸，收起时向上收缩
        val anim = if (!isShow)  ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f) else ScaleAnimation(1.0f, 1.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f)
        if (isShow) {
            anim.setAnimationListener(HideAnimationListener(view))
        }
        // fillAfter keeps the end scale applied after the 500ms, so an expanded panel stays at
        // full height and a collapsing one stays at zero height until it is gone.
        anim.fillAfter = true
        anim.duration = 500
        view.startAnimation(anim)
        anim.start()
    }


}

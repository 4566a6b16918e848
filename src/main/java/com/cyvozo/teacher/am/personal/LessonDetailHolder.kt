/*
 * Binds one lesson's salary row into the item_salary layout and wires its two tap targets. convert
 * fills the date, time, pay, subsidy and appeal views from a SalaryDetailItem. Tapping the appeal
 * label opens the complaint page through the hosting SalaryActivity when an appeal exists, or
 * shows SalaryComplainDialog first otherwise. Tapping the arrow animates the clInfo panel open or
 * shut through showOrHideDetail, then flips data.isShow, so the item's flag decides the panel
 * state when the row is bound again.
 */
package com.cyvozo.teacher.am.personal

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

import com.aries.ui.view.radius.RadiusTextView
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.util.DateUtils
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.personal.model.SalaryDetailItem
import com.cyvozo.teacher.common.util.GlobalValue
import com.cyvozo.teacher.am.widget.SalaryComplainDialog

import java.text.MessageFormat
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * @Description : 课时信息Holder
 * @Package : com.cyvozo.teacher.am.personal
 */
class LessonDetailHolder(parent: ViewGroup) : BaseHolder<SalaryDetailItem>(parent, R.layout.item_salary) {

    /**
     * Formats the lesson start as month/day, e.g. 03/07; one instance per holder is reused on
     * every bind.
     */
    private val dateFormat: SimpleDateFormat = SimpleDateFormat("MM/dd", Locale.CHINA)
    private val timeFormat: SimpleDateFormat = DateUtils.getTimeMinuteFormat()

    /**
     * Does something only when mBaseV is a SalaryActivity; for any other value the cast yields
     * null and the call is skipped.
     */
    private fun toComplaintPage(item: SalaryDetailItem) {
        (mBaseV as? SalaryActivity)?.toComplaintPage(item)
    }


    /**
     * Needs a FragmentActivity context for its fragment manager; otherwise no dialog appears. The
     * dialog's listener sends the same item on to toComplaintPage.
     */
    private fun showComplaintDialog(item: SalaryDetailItem) {
        if (mContext is FragmentActivity) {
            val dialog: DialogFragment = SalaryComplainDialog().setSalaryDetailItem(item).setListener { toComplaintPage(item) }
            dialog.show((mContext as FragmentActivity).supportFragmentManager, "")
        }
    }

    /**
     * Views are looked up on every bind, and each branch below sets both the shown and hidden
     * state, so nothing left over from the previous item bound to this holder stays visible. The
     * lesson time uses lesStartTime when present, else time; if both are null, the date and time
     * texts are not touched.
     */
    override fun convert(data: SalaryDetailItem) {
        containerView.findViewById<ConstraintLayout>(R.id.clInfo).setBackgroundColor(Color.parseColor("#F4F5F7"))
        (if (data.lesStartTime != null) data.lesStartTime else data.time)?.let { lesTime ->
            val parseDateTime = DateUtils.parseDateTime(lesTime)
            //日期
            containerView.findViewById<TextView>(R.id.tvDate).text = dateFormat.format(parseDateTime)
            //时间
            containerView.findViewById<TextView>(R.id.tvTime).text = timeFormat.format(parseDateTime)
        }
        // 课程类型
        if (data.type == "正式课" || data.type == "regular-lesson") {
            // Either the Chinese label or the code regular-lesson counts as a regular lesson; any
            // other type, null included, shows the assessment-lesson label.
            containerView.findViewById<TextView>(R.id.tvLessonType).text = "正式课"
        } else {
            containerView.findViewById<TextView>(R.id.tvLessonType).text = "测评课"
        }
        //课时薪资
        containerView.findViewById<TextView>(R.id.tvSalaryDuration).text =
            if (GlobalValue.getUser().fullTime) MessageFormat.format("{0}小时", data.hours) else MessageFormat.format("￥{0}", data.salary)
        //学生姓名
        containerView.findViewById<TextView>(R.id.tvStuName).text = data.name
        //科目
        containerView.findViewById<TextView>(R.id.tvSubject).text = data.subject
        //课程时长
        containerView.findViewById<TextView>(R.id.tvLessonDuration).text = MessageFormat.format("{0}分钟", data.lastMins)
        //上课情况
        containerView.findViewById<TextView>(R.id.tvLessonSituationInfo).text = if (TextUtils.isEmpty(data.status)) "暂无" else data.status
        //上班情况
        containerView.findViewById<TextView>(R.id.tvAttendanceSituationInfo).text = if (!TextUtils.isEmpty(data.onDutyStatus)) data.onDutyStatus else "暂无"
        //课时补贴
        if (data.lesSubsidy == null) {
            // With no subsidy, both title and value are removed from the layout; the else branch
            // makes them visible again for recycled rows.
            containerView.findViewById<TextView>(R.id.tvSubsidyTitle).visibility = View.GONE
            containerView.findViewById<TextView>(R.id.tvSubsidyInfo).visibility = View.GONE
        } else {
            containerView.findViewById<TextView>(R.id.tvSubsidyInfo).text = MessageFormat.format("￥{0}", data.lesSubsidy)
            containerView.findViewById<TextView>(R.id.tvSubsidyTitle).visibility = View.VISIBLE
            containerView.findViewById<TextView>(R.id.tvSubsidyInfo).visibility = View.VISIBLE
        }
        //申诉情况
        containerView.findViewById<RadiusTextView>(R.id.rtvStatus).visibility = View.VISIBLE
        // Reset on every bind because state "4" below replaces this title.
        containerView.findViewById<TextView>(R.id.tvComplaint).text = "申诉情况"
        // The same condition decides the tap action at the delayClick below: an arrow icon goes
        // with opening the complaint page, a question icon with the explanation dialog.
        if (data.complainState != null && data.complainState != "4") { // 申诉状态栏显示
            containerView.findViewById<TextView>(R.id.tvComplaintTitle).visibility = View.VISIBLE
            containerView.findViewById<TextView>(R.id.tvComplaintInfo).visibility = View.VISIBLE

            val rightDrawable = mContext.resources.getDrawable(R.mipmap.icon_blue_arrow_right)
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first; without bounds it would have no size.
            rightDrawable.setBounds(0, 0, rightDrawable.minimumWidth, rightDrawable.minimumHeight)
            containerView.findViewById<TextView>(R.id.tvComplaint).setCompoundDrawables(null, null, rightDrawable, null)
        } else {
            containerView.findViewById<TextView>(R.id.tvComplaintTitle).visibility = View.INVISIBLE
            containerView.findViewById<TextView>(R.id.tvComplaintInfo).visibility = View.INVISIBLE

            val rightDrawable = mContext.resources.getDrawable(R.mipmap.icon_blue_question)
            rightDrawable.setBounds(0, 0, rightDrawable.minimumWidth, rightDrawable.minimumHeight)
            containerView.findViewById<TextView>(R.id.tvComplaint).setCompoundDrawables(null, null, rightDrawable, null)
        }
        // No appeal at all hides the status badge, which was made visible above.
        if (data.complainState == null) {
            containerView.findViewById<RadiusTextView>(R.id.rtvStatus).visibility = View.INVISIBLE
        }
        // States "0" to "3" set the info text and badge; a leading 80 in a colour such as
        // #80999999 is the alpha byte, giving the stroke at about half opacity. State "4" swaps
        // the title to the explanation label and hides the badge.
        when (data.complainState) {
            "0" -> {
                containerView.findViewById<TextView>(R.id.tvComplaintInfo).text = "申诉中"
                containerView.findViewById<RadiusTextView>(R.id.rtvStatus).delegate.setStrokeColor(Color.parseColor("#80999999"))
                containerView.findViewById<RadiusTextView>(R.id.rtvStatus).text = "申诉中"
                containerView.findViewById<RadiusTextView>(R.id.rtvStatus).setTextColor(Color.parseColor("#999999"))
            }
            "1" -> {
                containerView.findViewById<TextView>(R.id.tvComplaintInfo).text = "申诉成功"
                containerView.findViewById<RadiusTextView>(R.id.rtvStatus).delegate.setStrokeColor(Color.parseColor("#8028AF22"))
                containerView.findViewById<RadiusTextView>(R.id.rtvStatus).text = "申诉成功"
                containerView.findViewById<RadiusTextView>(R.id.rtvStatus).setTextColor(Color.parseColor("#28AF22"))
            }
            "2" -> {
                containerView.findViewById<TextView>(R.id.tvComplaintInfo).text = "申诉失败"
                containerView.findViewById<RadiusTextView>(R.id.rtvStatus).delegate.setStrokeColor(Color.parseColor("#80F15258"))
                containerView.findViewById<RadiusTextView>(R.id.rtvStatus).text = "申诉失败"
                containerView.findViewById<RadiusTextView>(R.id.rtvStatus).setTextColor(Color.parseColor("#F15258"))
            }
            "3" -> {
                containerView.findViewById<TextView>(R.id.tvComplaintInfo).text = "申诉已撤销"
                containerView.findViewById<RadiusTextView>(R.id.rtvStatus).delegate.setStrokeColor(Color.parseColor("#CCCCCC"))
                containerView.findViewById<RadiusTextView>(R.id.rtvStatus).text = "已撤销"
                containerView.findViewById<RadiusTextView>(R.id.rtvStatus).setTextColor(Color.parseColor("#999999"))
            }
            "4" -> {
                containerView.findViewById<TextView>(R.id.tvComplaint).text = "申诉说明"
                containerView.findViewById<RadiusTextView>(R.id.rtvStatus).visibility = View.INVISIBLE
            }
        }

        // Restores the panel and arrow directly from isShow with no animation, so a rebound row
        // matches the last toggle.
        if (data.isShow) {
            containerView.findViewById<ConstraintLayout>(R.id.clInfo).visibility = View.VISIBLE
            containerView.findViewById<ImageView>(R.id.ivArrow).setImageResource(R.mipmap.icon_arrow_up)
        } else {
            containerView.findViewById<ConstraintLayout>(R.id.clInfo).visibility = View.GONE
            containerView.findViewById<ImageView>(R.id.ivArrow).setImageResource(R.mipmap.icon_arrow_down)
        }

        containerView.findViewById<TextView>(R.id.tvComplaint).delayClick {
            if (data.complainState != null && data.complainState != "4") {
                toComplaintPage(data)
            } else {
                showComplaintDialog(data)
            }
        }

        // Passes isShow before flipping it: true means the panel is open now and will collapse.
        containerView.findViewById<ImageView>(R.id.ivArrow).delayClick {
            showOrHideDetail(containerView.findViewById<ConstraintLayout>(R.id.clInfo), containerView.findViewById<ImageView>(R.id.ivArrow), data.isShow)
            data.isShow = !data.isShow
        }
    }

    /**
     * The panel is made visible first so an expanding panel can be seen growing. When the panel
     * collapses, it stays visible until HideAfterAnimationListener sets it to GONE at the end.
     */
    private fun showOrHideDetail(view: View, ivArrow: ImageView, isShow: Boolean) {
        view.visibility = View.VISIBLE
        // Turns the arrow 180 degrees around its own centre over 500 ms. On end, its listener
        // swaps the icon and clears the rotation, so the new icon shows upright.
        val anim = RotateAnimation(
            0f, 180f, RotateAnimation.RELATIVE_TO_SELF,
            0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f
        )
        anim.duration = 500
        ivArrow.startAnimation(anim)
        anim.setAnimationListener(ArrowAnimationListener(isShow, ivArrow))

        // Scales only the height, from 1 to 0 when collapsing and from 0 to 1 when expanding. The
        // pivot is at the top edge, so the panel folds up toward its header.
        val scaleAnimation: ScaleAnimation = if (isShow) {
            ScaleAnimation(1f, 1f, 1f, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f)
        } else {
            ScaleAnimation(1f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f)
        }
        if (isShow)
            scaleAnimation.setAnimationListener(HideAfterAnimationListener(view))
        // Keeps the final scale after the run ends. On collapse, HideAfterAnimationListener clears
        // it once the panel is GONE.
        scaleAnimation.fillAfter = true
        scaleAnimation.duration = 500
        view.startAnimation(scaleAnimation)
        scaleAnimation.start()
    }

    /**
     * Receives the pre-toggle state: true means the panel was open and is closing, so the arrow
     * ends pointing down.
     */
    private class ArrowAnimationListener(private val isShow: Boolean, private val ivArrow: ImageView) : Animation.AnimationListener {
        override fun onAnimationRepeat(animation: Animation) {
        }

        override fun onAnimationEnd(animation: Animation) {
            if (isShow) {
                ivArrow.setImageResource(R.mipmap.icon_arrow_down)
            } else {
                ivArrow.setImageResource(R.mipmap.icon_arrow_up)
            }
            ivArrow.clearAnimation()
        }

        override fun onAnimationStart(animation: Animation) {
        }
    }

    /**
     * Attached only for a collapse. GONE removes the panel from the layout so the row shrinks, and
     * clearing the animation drops the kept zero-height scale so the next expand starts from a
     * clean view.
     */
    private class HideAfterAnimationListener(private val view: View) : Animation.AnimationListener {
        override fun onAnimationRepeat(animation: Animation) {
        }

        override fun onAnimationEnd(animation: Animation) {
            view.visibility = View.GONE
            view.clearAnimation()
        }

        override fun onAnimationStart(animation: Animation) {
        }
    }
}

/*
 * A focusable popup of fixed width, built from the action-menu layout, with its two entries wired
 * in init. Each entry first dismisses the popup, which fires onDismiss, and then acts. One opens
 * lessons with a bundle of the student and course ids; the other calls the charge teacher. show
 * places the popup below the anchor at the given offsets.
 */
package com.cyvozo.teacher.am.homepage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.cyvozo.lib.common.base.BaseView
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.extension.getDimension
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.common.util.AppNavigator
import com.cyvozo.teacher.common.util.CallUtils
import androidx.fragment.app.FragmentActivity

/**
 * The student detail page's operation menu: open lessons for the student, or call the student's
 * charge teacher (teacherMobile is the masked number shown in the confirm dialog).
 */
class StudentDetailActionMenu(
    private val activity: FragmentActivity,
    private val stuId: Int?,
    private val teacherMobile: String?,
    private val courseId: Long?,
    private val loading: View?,
    private val onDismiss: () -> Unit
) : PopupWindow(
    LayoutInflater.from(activity).inflate(R.layout.layout_student_detail_action_menu, null),
    getDimension(R.dimen.student_detail_action_menu_width).toInt(),
    ViewGroup.LayoutParams.WRAP_CONTENT,
    true
) {
    init {
        setOnDismissListener { onDismiss() }
        contentView.findViewById<TextView>(R.id.tv_open_lesson).delayClick {
            dismiss()
            val bundle = Bundle()
            // Null ids are left out of the bundle instead of being stored.
            stuId?.let { bundle.putInt("stuId", it) }
            courseId?.let { bundle.putLong("courseId", it) }
            // A host activity that is not a BaseView passes null here.
            AppNavigator.openLessonWithSwitch(activity as? BaseView, bundle, false, 0, loading)
        }
        contentView.findViewById<TextView>(R.id.tv_call_teacher).apply {
            // The call entry is hidden when the number is null or "".
            visibility = if (teacherMobile.isNullOrEmpty()) View.GONE else View.VISIBLE
            delayClick {
                dismiss()
                CallUtils.callTeacher(stuId, activity, teacherMobile.orEmpty())
            }
        }
    }

    fun show(anchor: View, xOff: Int, yOff: Int) = showAsDropDown(anchor, xOff, yOff)
}

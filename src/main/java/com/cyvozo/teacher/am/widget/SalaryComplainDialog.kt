/*
 * Shows a dialog that lists when a course's salary can be appealed and, for an item whose
 * complainState allows it, offers an appeal button. Callers set the item and listener through the
 * chainable setters before the dialog is shown. onCreateView reads the item while building the
 * view: the tip comes from the user role and classType, and the title, button visibility and
 * divider margin come from complainState. The appeal button calls the listener and then dismisses.
 */
package com.cyvozo.teacher.am.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.cyvozo.lib.common.util.ScreenUtils2
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.personal.model.SalaryDetailItem
import com.cyvozo.teacher.common.util.UserRoleUtils
import kotlin.math.roundToInt

class SalaryComplainDialog : DialogFragment() {

    private var listener: (() -> Unit)? = null
    private var item: SalaryDetailItem? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = layoutInflater.inflate(R.layout.dialog_salary_complain, null)

        // The role check comes first, so those users get the first tip even when item is null.
        // Otherwise a null item gives an empty tip, and classType "1" picks the second list.
        var tip = when {
            UserRoleUtils.isTeacherNotChildren() || item?.classType == "0" -> "仅以下情况课程可申诉: \n" +
                    "1.上课时间未满课 \n" +
                    "2.老师未进入教室, 学生按时进入教室 \n" +
                    "3.老师迟到15分钟及以上进入教室, 学生按时进入教室 \n\n\n" +
                    "每月4日0点前可申诉上月及当月课程; 过期后仅可申诉当月课程"

            item == null -> ""
            item?.classType == "1" -> "仅以下情况课程可申诉: \n" +
                    "1.老师迟到 \n" +
                    "2.老师早退 \n" +
                    "3.老师迟到并且早退 \n" +
                    "4.老师无故缺勤 \n\n\n" +
                    "每月4日0点前可申诉上月及当月课程; 过期后仅可申诉当月课程"

            else -> ""
        }
        root.findViewById<TextView>(R.id.tvTip).text = tip

        // With no item, the title, the divider margin and both click handlers are never set.
        item?.let { detailItem ->
            val lineTopMargin = if (detailItem.complainState == "4") {
                root.findViewById<TextView>(R.id.tvTitle)
                    .text = "若您认为课时或薪资计算有误，可发起申诉(请确保申诉内容真实性)"
                root.findViewById<TextView>(R.id.tvComplain).visibility = View.VISIBLE
                ScreenUtils2.dpToPxFloat(context, 25f).roundToInt()
            } else {
                root.findViewById<TextView>(R.id.tvTitle).text = "本课程暂不支持申诉"
                root.findViewById<TextView>(R.id.tvComplain).visibility = View.GONE
                ScreenUtils2.dpToPxFloat(context, 47f).roundToInt()
            }
            // This cast needs vLine's parent in the layout to be a LinearLayout. Assigning the
            // params back applies the new margin.
            val params =
                root.findViewById<View>(R.id.vLine).layoutParams as LinearLayout.LayoutParams
            params.setMargins(0, lineTopMargin, 0, 0)
            root.findViewById<View>(R.id.vLine).layoutParams = params

            root.findViewById<TextView>(R.id.tvIKnow).setOnClickListener {
                dismiss()
            }

            // The listener field is read at click time, so a listener set after the view is built
            // still runs, and it runs before dismiss.
            root.findViewById<TextView>(R.id.tvComplain).setOnClickListener {
                listener?.invoke()
                dismiss()
            }
        }
        return root
    }

    /**
     * The item is only read in onCreateView, so it must be set before the dialog creates its view.
     */
    fun setSalaryDetailItem(item: SalaryDetailItem): SalaryComplainDialog {
        this.item = item
        return this
    }

    fun setListener(listener: (() -> Unit)? = null): SalaryComplainDialog {
        this.listener = listener
        return this
    }
}

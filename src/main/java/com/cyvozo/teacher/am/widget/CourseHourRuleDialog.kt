/*
 * A dialog fragment that inflates the rule layout and shows the description string found in its
 * arguments. It closes when the confirm view is tapped.
 */
package com.cyvozo.teacher.am.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.homepage.CourseHourRankListActivity

/** The rules of the course-hour ranking, as the ranking page hands them over (argument KEY_DESC). */
class CourseHourRuleDialog : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_course_hour_rule, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments, or without that key, the text is set to null and the view stays
        // empty.
        view.findViewById<TextView>(R.id.tv_rule_desc).text = arguments?.getString(CourseHourRankListActivity.KEY_DESC)
        // The confirm view only dismisses the dialog.
        view.findViewById<View>(R.id.tv_rule_confirm).setOnClickListener { dismiss() }
    }
}

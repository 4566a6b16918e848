/*
 * Renders one knowledge point as a single text row. Tapping it opens the questions bank for that
 * point, passing the current user's taught grade and first subject joined together, and then
 * records a click event.
 */
package com.cyvozo.teacher.am.teaching_hospital.holder

import android.view.ViewGroup
import android.widget.TextView
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.extension.joinNotEmpty
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.model.TeachingQuestionData
import com.cyvozo.teacher.am.teaching_hospital.ZmCollegeFragment
import com.cyvozo.teacher.common.util.AppNavigator
import com.cyvozo.teacher.common.util.EventReporter
import com.cyvozo.teacher.common.util.UserSession

class TeachingQuestionHolder(parent: ViewGroup) : BaseHolder<TeachingQuestionData>(parent, R.layout.item_zm_college_teaching_question){
    override fun convert(data: TeachingQuestionData) {
        (itemView as TextView).text = data.name
        itemView.delayClick {
            // The user is read at click time, so the grade and subject reflect the session at the
            // moment of the tap, not at bind.
            val currentUser = UserSession.getCurrentUser()
            AppNavigator.openQuestionsBank(
                mBaseV,
                2,
                data.id,
                data.name,
                3,
                listOf(currentUser.teaTaughtStuGrade, currentUser.firstSubject).joinNotEmpty("")
            )
            EventReporter.trackEnd("wrz_teachingquestionbank_clickknowledgepoints", pageName = ZmCollegeFragment::class.java.name)
        }
    }
}

package com.cyvozo.teacher.am.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.widget.LinearLayout
import com.cyvozo.teacher.am.homepage.AbsLessonListFragment

/** The row of actions under a lesson card (prepare, homework, report, summary); its click listeners live beside it. */
class ZmLessonActionBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    init {
        orientation = HORIZONTAL
    }

    companion object {
        /** A page opened from a bar came back done: the list shows the lesson's new state. */
        @JvmStatic
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, fragment: AbsLessonListFragment) {
            if (resultCode == Activity.RESULT_OK) {
                fragment.updateLessonList()
            }
        }
    }
}

/** The events the prepare-lesson action reports (onEvent2: to prepare, onEvent3: to review). */
typealias ZmLessonActionBarCallBack = EventReporter

/** A homework resource as the change-homework page takes it: a knowledge point name. */
typealias HomeworkResource = String

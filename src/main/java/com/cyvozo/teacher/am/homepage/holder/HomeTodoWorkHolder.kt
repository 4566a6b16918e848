/*
 * Binds the to-do card, whose four tiles show pending counts for lesson preparation, class
 * summary, homework assignment and uncorrected homework. Each tile's click listener and number
 * typeface are set once when the holder is built. After that, convert only rewrites the title and
 * the four counts on each bind. A tap opens the tile's fixed HomeEntry through mBaseV and then
 * reports two analytics events.
 */
package com.cyvozo.teacher.am.homepage.holder

import android.graphics.Typeface
import android.view.ViewGroup
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.homepage.model.HomeTodoWork
import com.cyvozo.teacher.am.homepage.navigation.HomeEntry
import com.cyvozo.teacher.am.homepage.navigation.navigate
import com.cyvozo.teacher.common.util.EventReporter
import kotlinx.android.synthetic.main.item_home_todo_work.*

class HomeTodoWorkHolder(parent: ViewGroup) : BaseHolder<HomeTodoWork>(parent, R.layout.item_home_todo_work) {
    init {
        // These listeners never read mData, so the tiles respond to taps even before the first
        // bind. Each listener navigates first and tracks afterwards.
        hti_prepare_lesson.delayClick {
            navigate(HomeEntry.PREPARE_LESSON_LIST,mBaseV)
            EventReporter.track("homepage_clicklessontobeprepared")
            EventReporter.trackEnd("wrz_homepage_clicklessontobeprepared")
        }
        // Each tile loads the same font asset with its own createFromAsset call, and this runs
        // once per holder instance.
        hti_prepare_lesson.tvValue.typeface = Typeface.createFromAsset(mContext.assets, "fonts/din_alternate_bold.ttf")
        hti_summary.delayClick {
            navigate(HomeEntry.CLASS_SUMMARY,mBaseV)
            EventReporter.track("homepage_clicktobeconcluded")
            EventReporter.trackEnd("wrz_homepage_clicktobeconcluded")
        }
        hti_summary.tvValue.typeface = Typeface.createFromAsset(mContext.assets, "fonts/din_alternate_bold.ttf")
        hti_assignment.delayClick {
            navigate(HomeEntry.HOMEWORK_ASSIGNMENT,mBaseV)
            EventReporter.track("homepage_clicktobearranged")
            EventReporter.trackEnd("wrz_homepage_clicktobearranged")
        }
        hti_assignment.tvValue.typeface = Typeface.createFromAsset(mContext.assets, "fonts/din_alternate_bold.ttf")
        hti_corrected.delayClick {

            navigate(HomeEntry.HOMEWORK_CENTER_UN_CORRECTED,mBaseV)
            EventReporter.track("homepage_clicktobecorrected")
            EventReporter.trackEnd("wrz_homepage_clicktobecorrected")
        }
        hti_corrected.tvValue.typeface = Typeface.createFromAsset(mContext.assets, "fonts/din_alternate_bold.ttf")

    }

    override fun convert(data: HomeTodoWork) {
        title_todo.title = data.title
        // Each count is shown in its plain toString form, so a count of 0 appears as "0".
        hti_prepare_lesson.tvValue.text = data.prepareLessonCount.toString()
        hti_summary.tvValue.text = data.summaryCount.toString()
        hti_assignment.tvValue.text = data.assignmentCount.toString()
        hti_corrected.tvValue.text = data.correctedCount.toString()
    }
}

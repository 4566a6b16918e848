/*
 * Thin wrapper whose three methods each forward straight to one inherited KnowledgeFilterDelegate
 * method, so all filter state and behaviour live in the delegate.
 */
package com.cyvozo.teacher.am.knowledge.filter

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.cyvozo.lib.common.loading.ActionLoading
import com.cyvozo.teacher.am.homepage.model.CourseSystemLevelTwo
import com.cyvozo.teacher.am.knowledge.delegate.KnowledgeFilterDelegate
import com.cyvozo.teacher.am.knowledge.utils.KnowledgeSelectCallback
import com.cyvozo.teacher.am.widget.label_filter.core.FilterLabel
import com.cyvozo.teacher.am.widget.label_filter.prepare_regular.PrepareLessonRegularFilterFragment
import java.util.LinkedHashMap

/** The knowledge selection of the course-system page, under the names that page calls (no student). */
class LessonFilter(activity: FragmentActivity, loading: ActionLoading, fragment: PrepareLessonRegularFilterFragment, callback: KnowledgeSelectCallback) :
    KnowledgeFilterDelegate(activity, loading, fragment, callback) {

    /**
     * Passes null for the four trailing arguments of initFilter, so whatever those fill in stays
     * unset on this page.
     */
    fun init(lessonId: Long?, selected: CourseSystemLevelTwo?) = initFilter(lessonId, selected, null, null, null, null)

    /**
     * Returns the delegate's filter state as a Bundle.
     */
    fun getState(): Bundle = getFilterState()

    /**
     * Forwards all four arguments in the same order to submitFilter; the LinkedHashMap keeps the
     * labels in insertion order.
     */
    fun apply(labels: LinkedHashMap<FilterLabel.FilterLabelType, FilterLabel>, subject: String?, selected: CourseSystemLevelTwo?, last: CourseSystemLevelTwo?) =
        submitFilter(labels, subject, selected, last)
}

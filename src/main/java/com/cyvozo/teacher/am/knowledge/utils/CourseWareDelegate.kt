/*
 * Connects a lesson-preparation filter fragment to courseware loading and display for one
 * activity. loadCourseSystemDetail fetches the course-system detail of a knowledge point. It turns
 * that detail into grade, edition, term and question labels for the filter fragment, and stores
 * the subject id and the child flag it was given. loadCourseWareData then reads the fragment's
 * current filter result, adds the stored subject id and child flag, and passes the fetched list to
 * the search view. Until a detail load succeeds, subjectId stays null, and childFlag stays null
 * unless setChildFlag was called.
 */
package com.cyvozo.teacher.am.knowledge.utils

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.cyvozo.lib.common.extension.booleanOrDefault
import com.cyvozo.lib.common.extension.intOrDefault
import com.cyvozo.lib.common.extension.stringOrEmpty
import com.cyvozo.lib.common.loading.ActionLoading
import com.cyvozo.lib.common.loading.withActionLoading
import com.cyvozo.teacher.am.course_ware.view.CommonCourseWareSearchView
import com.cyvozo.teacher.am.course_ware.model.ZmCourseWareListRepo
import com.cyvozo.teacher.am.knowledge.model.KnowledgeModel
import com.cyvozo.teacher.common.util.observe
import com.cyvozo.teacher.common.util.removeOnDestroy
import com.cyvozo.teacher.am.widget.label_filter.core.FilterLabel
import com.cyvozo.teacher.am.widget.label_filter.core.FilterLabel.FilterLabelType.TYPE_EDITION
import com.cyvozo.teacher.am.widget.label_filter.core.FilterLabel.FilterLabelType.TYPE_GRADE
import com.cyvozo.teacher.am.widget.label_filter.core.FilterLabel.FilterLabelType.TYPE_QUESTION
import com.cyvozo.teacher.am.widget.label_filter.core.FilterLabel.FilterLabelType.TYPE_SCHOOL_TERM
import com.cyvozo.teacher.am.widget.label_filter.core.getEdition
import com.cyvozo.teacher.am.widget.label_filter.core.getGrade
import com.cyvozo.teacher.am.widget.label_filter.core.getQuestion
import com.cyvozo.teacher.am.widget.label_filter.core.getSchoolTerm
import com.cyvozo.teacher.am.widget.label_filter.prepare_regular.PrepareLessonRegularFilterFragment
import io.reactivex.Observable
import io.reactivex.functions.Consumer

class CourseWareDelegate(
        private val activity: FragmentActivity,
        private val actionLoading: ActionLoading,
        private val bookFilterFragment: PrepareLessonRegularFilterFragment,
        private val courseWareView: CommonCourseWareSearchView
) {

    /**
     * Subject of the last successfully loaded course-system detail; it is sent with each
     * courseware query and each search bundle.
     */
    private var subjectId: Int? = null
    /**
     * Child flag passed with the last successful detail load or set by setChildFlag; it is
     * forwarded unchanged to the courseware query.
     */
    private var childFlag : Boolean? = null

    fun loadCourseSystemDetail(selectedId: Int, isChildFlag: Boolean?) {
        // Looks up the detail by knowledge id and by the fragment's student grade, showing the
        // action loading while the request runs. A failure only prints its stack trace, so the
        // fields and labels keep their previous values.
        KnowledgeModel.getCourseSystemDetailByKnowledgeId(selectedId, bookFilterFragment.stuGrade)
                .withActionLoading(actionLoading)
                .subscribe(
                        Consumer {
                            // Each label is built from an id and name pair of the response; grade
                            // and edition names are passed as they come, while null term and
                            // question names become empty strings.
                            val gradeLabel = FilterLabel.createLabel(
                                    it.data?.gradeId,
                                    it.data?.grade,
                                    TYPE_GRADE)
                            val editionLabel = FilterLabel.createLabel(
                                    it.data?.editionId,
                                    it.data?.edition,
                                    TYPE_EDITION)
                            val schoolTermLabel = FilterLabel.createLabel(
                                    it.data?.courseSystemFirstId,
                                    it.data?.courseSystemFirstName.stringOrEmpty(), TYPE_SCHOOL_TERM)
                            val questionLabel = FilterLabel.createLabel(
                                    it.data?.courseSystemThirdId,
                                    it.data?.courseSystemThirdName.stringOrEmpty(), TYPE_QUESTION
                            )
                            // Both fields change only on success, and they are set before the
                            // labels reach the fragment.
                            subjectId = it.data?.subjectId
                            childFlag = isChildFlag
                            // The two nulls leave the fragment's remaining label slots unset; the
                            // subject id goes along with the labels.
                            bookFilterFragment.initLabel(
                                    gradeLabel,
                                    editionLabel,
                                    schoolTermLabel,
                                    questionLabel,
                                    null,
                                    null,
                                    it.data?.subjectId
                            )
                        },
                        Consumer<Throwable> {
                            it.printStackTrace()
                        }
                ).removeOnDestroy(activity)
    }

    /**
     * subjectId is non-null here only after a successful loadCourseSystemDetail; selectedId may be
     * null and is passed through as is.
     */
    fun loadCourseWareData(pullToRefresh: Boolean, selectedId: Int?) {
        // Grade, edition, term and question come from whatever the fragment currently holds, not
        // from the last detail response.
        bookFilterFragment.filterResult().let {
            ZmCourseWareListRepo.regularCourseWareData(
                    it.getGrade(), it.getEdition(),
                    it.getSchoolTerm(),
                    it.getQuestion(),
                    subjectId, selectedId,childFlag
            ).maybeWithActionLoading(actionLoading, pullToRefresh)
                    .observe(activity) {
                        // pullToRefresh is forwarded so the view can tell a refresh from a fresh
                        // load.
                        courseWareView.showSearchResults(pullToRefresh, it)
                    }
        }
    }

    /**
     * Wraps the stream in the action loading only for non-refresh loads; when pullToRefresh is
     * true, the source observable is returned unchanged.
     */
    private fun <T> Observable<T>.maybeWithActionLoading(loading : ActionLoading, pullToRefresh : Boolean) : Observable<T> {
        return if (!pullToRefresh) {
            withActionLoading(loading)
        } else {
            this
        }
    }

    /**
     * Builds the arguments for opening the courseware search from the current filter state and the
     * stored subject.
     */
    fun getBundleToSearchCourseWare(): Bundle {
        val bundle = Bundle()
        bundle.putInt("type", 1)
        // A null subject or grade id falls back to the default of intOrDefault rather than leaving
        // the key out.
        bundle.putInt("subjectId", subjectId.intOrDefault())
        bundle.putInt("gradeId", bookFilterFragment.filterResult().getGrade()?.id.intOrDefault())
        bundle.putBoolean("prepareCourseFilter", true)
        bundle.putString("subjectName", bookFilterFragment.stuSubject)
        bundle.putBoolean("showAllLessonType", true)
        // Unlike the courseware query, this flag comes from the selected term label, not from the
        // stored childFlag field; a missing label gives the default of booleanOrDefault.
        bundle.putBoolean("isChildFlag", bookFilterFragment.filterResult().getSchoolTerm()?.isChildFlag.booleanOrDefault())
        return bundle
    }

    /**
     * Overrides the flag from the last detail load; the next loadCourseWareData call uses it, but
     * the search bundle does not read it.
     */
    fun setChildFlag(booleanValue: Boolean) {
        childFlag = booleanValue
    }
}

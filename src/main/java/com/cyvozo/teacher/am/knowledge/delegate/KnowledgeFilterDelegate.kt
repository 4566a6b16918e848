/*
 * Turns the grade, edition and term chosen in PrepareLessonRegularFilterFragment into a
 * three-level knowledge list for the callback. initFilter stores the subject, the student id and
 * the starting point, then asks the fragment to load its labels. submitFilter keeps a copy of the
 * labels and calls loadKnowledge, which calls getCourseSystem without a student id and
 * getCourseSystemForTeacher with one. It keeps only the first-level entry whose id equals the term
 * label's id and builds the tree in buildTree. refreshKnowledge reloads with the last labels and
 * posts a PrepareChangeKnowledgeEvent, and missing labels or a failed request give the callback an
 * empty list.
 */
package com.cyvozo.teacher.am.knowledge.delegate

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.cyvozo.lib.common.loading.ActionLoading
import com.cyvozo.lib.common.loading.withActionLoading
import com.cyvozo.teacher.am.apiservices.apiClient
import com.cyvozo.teacher.am.homepage.model.CourseSystemLevelOne
import com.cyvozo.teacher.am.homepage.model.CourseSystemLevelThree
import com.cyvozo.teacher.am.homepage.model.CourseSystemLevelTwo
import com.cyvozo.teacher.am.knowledge.model.SearchKnowledgeModel
import com.cyvozo.teacher.am.knowledge.utils.KnowledgeSelectCallback
import com.cyvozo.teacher.am.prepare_lesson.model.PrepareChangeKnowledgeEvent
import com.cyvozo.teacher.am.widget.label_filter.core.FilterLabel
import com.cyvozo.teacher.am.widget.label_filter.core.FilterMap
import com.cyvozo.teacher.am.widget.label_filter.core.getEdition
import com.cyvozo.teacher.am.widget.label_filter.core.getGrade
import com.cyvozo.teacher.am.widget.label_filter.core.getSchoolTerm
import com.cyvozo.teacher.am.widget.label_filter.prepare_regular.KnowledgePointParam
import com.cyvozo.teacher.am.widget.label_filter.prepare_regular.PrepareLessonRegularFilterFragment
import com.cyvozo.teacher.common.util.removeOnDestroy
import org.greenrobot.eventbus.EventBus
import java.util.LinkedHashMap

/**
 * Knowledge selection under the grade / edition / term filter: loads the course system of the chosen term
 * (level two > three > knowledge point) and hands it to the callback as an expandable list.
 */
open class KnowledgeFilterDelegate(
    private val activity: FragmentActivity,
    private val actionLoading: ActionLoading,
    private val filterFragment: PrepareLessonRegularFilterFragment,
    private val callback: KnowledgeSelectCallback
) {
    /**
     * Sent with every request; after initFilter it is replaced only by a non-empty subject from
     * submitFilter.
     */
    private var subject = ""
    /**
     * Null selects getCourseSystem, and a positive id selects getCourseSystemForTeacher.
     */
    private var stuId: Int? = null
    /**
     * Copy of the last confirmed labels. While it is null, loadKnowledge yields an empty list and
     * refreshKnowledge skips the reload.
     */
    private var labels: FilterMap? = null
    /**
     * Point passed to initFilter, used by getLastLevelTwo when the fragment has no selection.
     */
    private var initial: CourseSystemLevelTwo? = null

    fun initFilter(lessonId: Long?, levelTwo: CourseSystemLevelTwo?, grade: String?, lesStartTime: String?, stuId: Int?, subject: String?) {
        this.subject = subject.orEmpty()
        // takeIf keeps only positive ids, so 0 or -1 become null.
        this.stuId = stuId?.takeIf { it > 0 }
        initial = levelTwo
        // The filter loads its labels and then reports them through onConfirmed, which calls submitFilter.
        filterFragment.initLabel(null, null, null, null, levelTwo, levelTwo, null)
    }

    fun submitFilter(result: LinkedHashMap<FilterLabel.FilterLabelType, FilterLabel>, subject: String?, selected: CourseSystemLevelTwo?, last: CourseSystemLevelTwo?) {
        // A copy, so later changes to the caller's map do not alter the stored labels.
        labels = LinkedHashMap<FilterLabel.FilterLabelType, FilterLabel?>(result)
        if (!subject.isNullOrEmpty()) this.subject = subject
        // Without an explicit selection, the last chosen or initial point is marked, and last
        // marks the previously chosen point.
        loadKnowledge(selected ?: getLastLevelTwo(), last)
    }

    /** Reloads the list of the last confirmed filter, marking the current selection; the lesson's pages take the point (a commit moves on). */
    fun refreshKnowledge(force: Boolean) {
        // The reload needs confirmed labels, but the event below is still posted without them as
        // long as a point exists.
        if (labels != null) loadKnowledge(getLastLevelTwo(), filterFragment.lastKnowledgePoint)
        // With no chosen and no initial point, nothing is posted.
        val point = getLastLevelTwo() ?: return
        val edition = labels?.getEdition()
        val term = labels?.getSchoolTerm()
        // A missing edition or term sends id 0 with a null label. force is passed on, and
        // selectSearchResult passes true.
        EventBus.getDefault().post(PrepareChangeKnowledgeEvent(edition?.id ?: 0, edition?.label, term?.id ?: 0, term?.label,
            point.knowledgePointId, point.knowledgePointName, force, point.isIla, point.isChildFlag))
    }

    /** The knowledge point chosen last (picked, searched or typed in), else the one the lesson came with. */
    fun getLastLevelTwo(): CourseSystemLevelTwo? = filterFragment.selectKnowledgePoint ?: initial

    /** Extras for the manual input page. */
    fun getFilterState(): Bundle = Bundle().apply { putSerializable("selectKnowledgePoint", getLastLevelTwo()) }

    /**
     * With a null info the point gets a null name and INPUT_KNOWLEDGE_ID. The refresh that follows
     * reads its point from getLastLevelTwo.
     */
    fun selectSearchResult(lessonId: Long?, info: SearchKnowledgeModel.KnowledgeInfo?, needConfirmSubject: Boolean) {
        val levelTwo = CourseSystemLevelTwo(true, info?.name, info?.id ?: CourseSystemLevelTwo.INPUT_KNOWLEDGE_ID)
        callback.showKnowledgePoint(levelTwo)
        refreshKnowledge(true)
    }

    private fun loadKnowledge(selected: CourseSystemLevelTwo?, last: CourseSystemLevelTwo?) {
        val grade = labels?.getGrade()
        val edition = labels?.getEdition()
        val term = labels?.getSchoolTerm()
        // All three labels are needed. If any is missing, the callback gets an empty list at once
        // and no request is made.
        if (grade == null || edition == null || term == null) {
            callback.onKnowledgeListLoaded(ArrayList())
            return
        }
        // The grade is sent by its label text, the edition by its id.
        val param = KnowledgePointParam(edition.id, grade.label, subject, stuId)
        (if (stuId == null) apiClient.getCourseSystem(param) else apiClient.getCourseSystemForTeacher(param))
            .map { res -> buildTree(res.data?.courseSystemInfoFirsts?.find { it.id == term.id }?.courseSystemInfoSeconds.orEmpty(), term, selected, last) }
            .withActionLoading(actionLoading)
            .subscribe({ callback.onKnowledgeListLoaded(it) }, {
                // Any error, including one thrown while building the tree, still hands the
                // callback an empty list.
                it.printStackTrace()
                callback.onKnowledgeListLoaded(ArrayList())
            })
            .removeOnDestroy(activity)
    }

    /**
     * seconds is empty when data is null or no first-level entry matches the term id, and the
     * result is then an empty list.
     */
    private fun buildTree(seconds: List<com.cyvozo.teacher.am.homepage.model.CourseSystemInfoSecond>, term: FilterLabel,
                          selected: CourseSystemLevelTwo?, last: CourseSystemLevelTwo?): ArrayList<MultiItemEntity> {
        val list = ArrayList<MultiItemEntity>()
        for (second in seconds) {
            // Each second-level entry becomes a level-one row, its thirds become level-two rows,
            // and their fourths become the level-three knowledge points.
            val one = CourseSystemLevelOne()
            one.name = second.name
            for (third in second.courseSystemInfoThirds) {
                // The first argument is false here, unlike the true passed in selectSearchResult.
                // The term's isIla and isChildFlag are copied to every node.
                val two = CourseSystemLevelTwo(false, third.name, third.id, term.isIla, term.isChildFlag)
                for (point in third.courseSystemInfoFourths) {
                    // A point is flagged selected when its id equals selected's knowledgePointId,
                    // and last when it equals last's. For example, with selected id 12 and last id
                    // 7, point 12 gets the first flag and point 7 the second, while a null
                    // selected flags no point.
                    val three = CourseSystemLevelThree(point.id == selected?.knowledgePointId, point.id == last?.knowledgePointId, point.name, point.id)
                    // The term's booleans become 1 or 0 flags, the same for every point under this
                    // term.
                    three.ilaFlag = if (term.isIla) 1 else 0
                    three.childFlag = if (term.isChildFlag) 1 else 0
                    two.addSubItem(three)
                }
                one.addSubItem(two)
            }
            list.add(one)
        }
        return list
    }
}

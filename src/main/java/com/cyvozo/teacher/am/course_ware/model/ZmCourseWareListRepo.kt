/*
 * Fetches courseware data from apiClient and reshapes each response inside an RxJava map before
 * callers subscribe. Regular courseware is grouped into a two-level expandable list, with one
 * header per course-system-fourth id and name. Test courseware stays flat, and for vertical-screen
 * lessons its recommend flags are rebuilt from a selected list. The default ILA list has two
 * forms: a plain Observable, and an overload that adds action loading and delivers the result to a
 * callback under a lifecycle owner.
 */
package com.cyvozo.teacher.am.course_ware.model

import androidx.lifecycle.LifecycleOwner
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.extension.intOrDefault
import com.cyvozo.lib.common.extension.stringOrEmpty
import com.cyvozo.lib.common.loading.IActionLoading
import com.cyvozo.lib.common.loading.withActionLoading
import com.cyvozo.teacher.am.apiservices.apiClient
import com.cyvozo.teacher.am.apiservices.body.course_ware.PrepareCourseWareBody
import com.cyvozo.teacher.am.apiservices.body.course_ware.SearchOneByOneTestLessonKnowledgeBody
import com.cyvozo.teacher.am.model.RegularCourseWareParam
import com.cyvozo.teacher.common.util.observe
import com.cyvozo.teacher.am.widget.label_filter.core.FilterLabel
import io.reactivex.Observable

object ZmCourseWareListRepo {

    fun regularCourseWareData(
        grade: FilterLabel?,
        edition: FilterLabel?,
        schoolTerm: FilterLabel?,
        question: FilterLabel?,
        subjectId: Int?,
        knowledgeId: Int?,
        childFlag: Boolean?
    ): Observable<MutableList<HolderData>> {
        // If any filter label or the subject is missing, an empty list is returned and no request
        // is sent; knowledgeId and childFlag may still be null.
        if (grade == null || edition == null || schoolTerm == null || question == null || subjectId == null) return Observable.just(mutableListOf())
        return apiClient.getRegularCourseWare(
            RegularCourseWareParam(listOf(subjectId), listOf(grade.id), edition.id, question.id, level = 3, childFlag = childFlag)
        ).map {
            val list = it.data?.data?.map {
                it.toZmCourseWareSecondData(knowledgeId)
            }
            // A null response body yields an empty list rather than an error.
            toExpandableList(list).toMutableList()
        }
    }



    fun testCourseWareData(
        lessonKnowledgeId: Int?,
        knowledgeId: Int?,
        gradeId: Int?,
        subjectId: Int?,
        isVScreenLesson: Boolean,
        selectedList: List<CourseWareModel>?,
        childFlag: Boolean?
    ): Observable<List<ZmCourseWareSecondData>> {
        // Vertical-screen lessons send no template style; all others send style 1.
        val templateStyle: Int? = if (isVScreenLesson) null else 1
        return apiClient.getTestCourseWare(
            GetTestCourseWareParam(knowledgeId, gradeId, subjectId, templateStyle, childFlag = childFlag ?: false)
        ).map {
            val ret = it.data?.data?.map {
                it.toZmCourseWareSecondData(lessonKnowledgeId)
            }.orEmpty().toMutableList()
            if (isVScreenLesson) {
                updateRecommendFlagBy(ret, selectedList)
            }
            ret
        }
    }

    /**
     * Headers match on both id and label, so one id with two different names produces two headers;
     * each lookup scans the whole list.
     */
    private fun putZmCourseWareFirstDataIfAbsent(list: MutableList<HolderData>, id: Int, label: String): ZmCourseWareFirstData {
        val matched = list.asSequence()
            .filterIsInstance<ZmCourseWareFirstData>()
            .firstOrNull { it.id == id && it.label == label }
        if (matched != null) return matched
        return ZmCourseWareFirstData(id, label).also {
            list.add(it)
        }
    }

    private fun toExpandableList(list: List<ZmCourseWareSecondData>?): List<HolderData> {
        val ret = mutableListOf<HolderData>()
        list?.forEach {
            putZmCourseWareFirstDataIfAbsent(
                ret,
                it.courseSystemFourthId,
                it.courseSystemFourthName.stringOrEmpty()
            ).addSubItem(it)
        }
        // The casts hold because only ZmCourseWareFirstData is ever added to ret. For example,
        // items with fourth ids 7, 3, 7 become header 3 followed by header 7, and header 7 holds
        // two items, each header's items sorted by their natural order.
        if (ret.size > 1) {
            ret.sortBy { (it as ZmCourseWareFirstData).id }
        }
        ret.forEach {
            (it as ZmCourseWareFirstData).subItems.sort()
        }
        return ret
    }

    /**
     * Both flags are first cleared on every item and on its linked item, so stale marks never
     * survive a reload.
     */
    private fun updateRecommendFlagBy(list: List<ZmCourseWareSecondData>, selectedList: List<CourseWareModel>?) {
        val flattenList = mutableListOf<ZmCourseWareSecondData>()
        list.forEach {
            it.recommend = false
            it.isRecommendFlag = false
            flattenList += it
            it.linked?.let { ll ->
                ll.recommend = false
                ll.isRecommendFlag = false
                flattenList += ll
            }
        }
        // An item is re-marked only when selectedList holds an entry with the same coursewareId
        // whose isRecommendFlag is true; a null selectedList leaves everything cleared.
        selectedList?.apply {
            flattenList.forEach {
                this.asSequence()
                    .firstOrNull { ll -> it.coursewareId == ll.coursewareId && ll.isRecommendFlag }
                    ?.apply {
                        it.recommend = true
                        it.isRecommendFlag = true
                    }
            }
        }
    }

    fun testKnowledgeList(
        gradeId: Int?,
        subjectId: Int?
    ): Observable<List<HolderData>> {
        // Null grade or subject ids fall back to intOrDefault's default, and the third body
        // argument is always 1.
        return apiClient.testLessonKnowledgeList(
            SearchOneByOneTestLessonKnowledgeBody(
                gradeId.intOrDefault(),
                subjectId.intOrDefault(),
                1
            )
        ).map { res ->
            res.data?.map { it.toHolderData() }.orEmpty()
        }
    }

    fun getDefaultILA(
        lessonId: Long,
        knowledgeId: Int,
        lesStartTime: Long
    ): Observable<List<CourseWareModel>> {
        return PrepareCourseWareBody.createOneByOneILABody(lessonId, knowledgeId, lesStartTime).let {
            // A null data field becomes an empty list.
            apiClient.getSelectedCourseWareList(it).map { it.data.orEmpty() }
        }
    }

    fun getDefaultILA(
        lifecycleOwner: LifecycleOwner,
        iActionLoading: IActionLoading?,
        lessonId: Long,
        knowledgeId: Int,
        lesStartTime: Long,
        callback: ((list: List<CourseWareModel>) -> Unit)? = null
    ) {
        // Reuses the Observable overload; the result is dropped when no callback is given.
        getDefaultILA(lessonId, knowledgeId, lesStartTime)
            .withActionLoading(iActionLoading)
            .observe(lifecycleOwner) {
                callback?.invoke(it)
            }
    }

}

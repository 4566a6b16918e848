/*
 * Builds the option lists for a book filter window: grade, textbook edition and school term
 * labels, then question labels grouped under titles. Each list comes from an RxJava API call and
 * is kept in an in-memory cache keyed by the request values, so a repeat request returns the
 * cached list through Observable.just. allData chains the calls in a fixed order, because the
 * selected grade name feeds the edition request and the selected edition id feeds the term
 * request. initSelect decides which label in each group starts selected.
 */
package com.cyvozo.teacher.am.widget.label_filter.prepare_regular

import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.adapter.buildList
import com.cyvozo.lib.common.extension.intS
import com.cyvozo.lib.common.extension.strS
import com.cyvozo.teacher.am.apiservices.apiClient
import com.cyvozo.teacher.am.homepage.model.CourseSystemInfoFirst
import com.cyvozo.teacher.am.homepage.model.CourseSystemModel
import com.cyvozo.teacher.am.knowledge.utils.KnowledgeUtils
import com.cyvozo.teacher.am.model.BaseResponse
import com.cyvozo.teacher.am.widget.label_filter.core.FilterLabel
import com.cyvozo.teacher.am.widget.label_filter.core.FilterTitle
import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * 筛选数据
 */
object BookFilterWindowRepo {

    /**
     * Filled only after a grade response with data; because grade() treats an empty cache as a
     * miss, an empty or failed result is requested again next time.
     */
    private val gradeCache = mutableListOf<FilterLabel>()
    /**
     * Keyed by grade and subject; an empty edition list is still stored, so containsKey stops
     * later requests for that key.
     */
    private val editionCache = mutableMapOf<TextBookEditionParam, List<FilterLabel>>()
    /**
     * The key includes the student id, so teacher and non-teacher term lists are cached
     * separately.
     */
    private val schoolTermCache = mutableMapOf<KnowledgePointParam, List<FilterLabel>>()
    /**
     * Holds the titled question lists built by questionData, with their select flags.
     */
    private val questionCache = mutableMapOf<SecondFilterKey, List<HolderData>>()

    /**
     * 年级
     */
    fun grade(): Observable<List<FilterLabel>> = if (gradeCache.isNotEmpty()) {
        // Emits the cache list itself, so initSelect on the result sets flags on the cached
        // labels.
        Observable.just(gradeCache)
    } else apiClient.getAllGrade().map { res ->
        val list = mutableListOf<FilterLabel>()
        res.data?.let {
            val grades = it.map { filterGrade ->
                FilterLabel(intS(filterGrade.id), strS(filterGrade.name), FilterLabel.FilterLabelType.TYPE_GRADE)
            }
            // Clearing first makes a refetch replace the cached grades instead of appending
            // duplicates.
            gradeCache.clear()
            gradeCache.addAll(grades)
            list.addAll(grades)
        }
        list
    }

    /**
     * 教材版本
     */
    private fun edition(grade: String, subject: String): Observable<List<FilterLabel>> {
        val param = TextBookEditionParam(grade, subject)
        return if (editionCache.containsKey(param)) {
            Observable.just(editionCache[param] ?: emptyList<FilterLabel>())
        } else apiClient.getTextBookEdition(param).map {
            val list = mutableListOf<FilterLabel>()
            it.data?.textBookEditionInfos?.forEach { item ->
                list.add(FilterLabel(item.editionId, item.editionName, FilterLabel.FilterLabelType.TYPE_EDITION))
            }
            editionCache[param] = list
            list
        }
    }

    /**
     * 学期
     */
    private fun schoolTerm(editionId: Int, grade: String, subject: String, stuId: Int?): Observable<List<FilterLabel>> {
        val param = KnowledgePointParam(editionId, grade, subject, stuId)
        return if (schoolTermCache.containsKey(param)) {
            Observable.just(schoolTermCache[param] ?: emptyList<FilterLabel>())
        } else {
            // One mapper serves both endpoints: a flag equal to 1 becomes true on the label, and
            // the list is cached under param before it is emitted.
            val function = Function<BaseResponse<CourseSystemModel>, List<FilterLabel>> {
                val list = mutableListOf<FilterLabel>()
                it.data?.courseSystemInfoFirsts?.forEach { item ->
                    list.add(FilterLabel(
                        item.id, item.name, FilterLabel.FilterLabelType.TYPE_SCHOOL_TERM,
                        false, item.ilaFlag == 1, false, item.childFlag == 1
                    ))
                }
                schoolTermCache[param] = list
                list
            }
            // A null stuId uses the general endpoint; any student id uses the teacher endpoint.
            if (stuId == null) {
                apiClient.getCourseSystem(param).map(function)
            } else {
                apiClient.getCourseSystemForTeacher(param).map(function)
            }
        }
    }

    /**
     * 全部数据
     */
    fun allData(
        subject: String, grade: FilterLabel?, edition: FilterLabel?,
        schoolTerm: FilterLabel?, stuId: Int?
    ): Observable<MutableList<HolderData>> {
        val list = mutableListOf<HolderData>()
        // Kept outside the chain because the term request needs the grade name after the stream
        // value has become the edition id.
        var gradeName: String? = null
        return grade().map {
            list += FilterTitle("年级") as HolderData
            list += it
            // initSelect picks the grade whose id matches, else the first; for grade ids 1, 2, 3
            // and a requested id 5, grade 1 is chosen and its label is sent to the edition
            // request.
            gradeName = strS(it.initSelect(grade?.id, FilterLabel.FilterLabelType.TYPE_GRADE)?.label)
            strS(gradeName)
        }.flatMap { grade ->
            edition(grade, subject)
        }.map {
            list += FilterTitle("版本") as HolderData
            list += it
            intS(it.initSelect(edition?.id, FilterLabel.FilterLabelType.TYPE_EDITION)?.id)
        }.flatMap { editionId ->
            schoolTerm(editionId, strS(gradeName), subject, stuId)
        }.map {
            list += FilterTitle("学期") as HolderData
            list += it
            // Only the select flags matter here, so the returned label is not used.
            it.initSelect(schoolTerm?.id, FilterLabel.FilterLabelType.TYPE_SCHOOL_TERM)
            list
        }
    }

    /**
     * 二级筛选数据
     */
    fun questionData(grade: FilterLabel?, edition: FilterLabel?,
                     schoolTerm: FilterLabel?, question: FilterLabel?,
                     subject: String): Observable<MutableList<HolderData>> {
        // Unless grade, edition and term are all given, an empty list is emitted with no request.
        return if (grade != null && edition != null && schoolTerm != null) {
            val key = SecondFilterKey(edition.id, grade.label, subject, schoolTerm.id)
            if (questionCache.containsKey(key)) {
                val data = questionCache[key] ?: emptyList()
                // The selection is reapplied to the cached list so the question passed now wins
                // over the flags stored earlier.
                data.initSelect(question?.id, FilterLabel.FilterLabelType.TYPE_QUESTION)
                Observable.just<List<HolderData>>(data) as Observable<MutableList<HolderData>>
            } else {
                val param = KnowledgePointParam(edition.id, grade.label, subject, null)
                apiClient.getCourseSystem(param).map {
                    buildList {
                        it.data?.courseSystemInfoFirsts?.let { list ->
                            var semesters: CourseSystemInfoFirst? = null
                            if (list.isNotEmpty()) {
                                // Uses the term whose id matches schoolTerm.id, else the first;
                                // for term ids 7 and 8 and a requested id 9, term 7 is used.
                                semesters = list.find {
                                    it.id == schoolTerm.id
                                } ?: list[0]
                            }
                            val faculties = semesters?.courseSystemInfoSeconds
                                    ?: mutableListOf()
                            // Each second-level entry adds a title followed by its third-level
                            // entries as question labels.
                            for (faculty in faculties) {
                                this += FilterTitle(faculty.name)
                                this += faculty.courseSystemInfoThirds?.map {
                                    FilterLabel(it.id, it.name,
                                            FilterLabel.FilterLabelType.TYPE_QUESTION)
                                } ?: mutableListOf()
                            }
                        }
                        // Selection runs before caching, so the stored list carries the flags.
                        initSelect(question?.id, FilterLabel.FilterLabelType.TYPE_QUESTION)
                        questionCache[key] = this
                    }
                }
            }
        } else Observable.just(mutableListOf())
    }

    /**
     * 初始化选中值
     */
    fun List<HolderData>.initSelect(id: Int?, type: FilterLabel.FilterLabelType): FilterLabel? {
        // Only labels of the given type are touched; titles and labels of other types keep their
        // flags.
        val list = this.filterIsInstance<FilterLabel>().filter { it.type == type }
        if (list.isEmpty()) return null
        // All flags are cleared first so that at most one label of this type ends selected.
        list.forEach { it.select = false }
        list.forEach {
            if (id != null && it.id == id)
                return it.select()
        }
        // With no id match, a school term label whose text contains any current season name is
        // chosen; labels are checked in order, so the earliest match wins.
        if (type == FilterLabel.FilterLabelType.TYPE_SCHOOL_TERM) {
            val term = KnowledgeUtils.getCurrentSeasonNames().toList()
            list.forEach {
                for (s in term) {
                    if (it.label.contains(s))
                        return it.select()
                }
            }
        }
        // Final fallback: the first label of the type is selected and returned.
        return list[0].select()
    }

}

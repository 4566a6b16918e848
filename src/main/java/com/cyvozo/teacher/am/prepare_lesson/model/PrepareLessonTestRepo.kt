/*
 * Loads trial-lesson detail and its selected courseware by chaining three API requests into one
 * PrepareLessonTestData. The lesson detail request comes first; the V-screen check follows; the
 * courseware request runs last. Values read from the detail response are kept in local variables
 * for the final request. The class also supplies the prepare-package limit and the two category
 * titles.
 */
package com.cyvozo.teacher.am.prepare_lesson.model

import com.cyvozo.lib.common.extension.booleanOrDefault
import com.cyvozo.lib.common.extension.intOrDefault
import com.cyvozo.lib.common.extension.longOrDefault
import com.cyvozo.lib.common.extension.stringOrEmpty
import com.cyvozo.lib.common.extension.valueOrDefault
import com.cyvozo.teacher.am.apiservices.apiClient
import com.cyvozo.teacher.am.course_ware.model.CourseWareModel
import com.cyvozo.teacher.common.util.GlobalValue
import com.cyvozo.teacher.common.util.LessonUtils
import io.reactivex.Observable

class PrepareLessonTestRepo {

    fun titles() = arrayOf("星河课件", "我的课件")

    private fun getTestLessonSelectedCourseWareList(
            isPrepared: Boolean,
            grade: String?,
            lessonId: Long?,
            lessonMode: Int?,
            subject: String?,
            knowledgeId: Int?,
            isVScreenLesson: Boolean): Observable<List<CourseWareModel>> {
        // Null lessonId and lessonMode are replaced by the extension defaults before the request
        // is built.
        val p = GetTestLessonSelectedCourseWareListParam(
                grade,
                lessonId.longOrDefault(),
                lessonMode.intOrDefault(),
                subject,
                knowledgeId)
        return apiClient
                .getTestLessonSelectedCourseWareList(p)
                .map {

                    val list = ArrayList<CourseWareModel>()
                    // Prepared or V-screen lessons keep every returned item, each marked selected.
                    // Otherwise only the first item with suggest == true is kept, and the list is
                    // empty if there is none.
                    if (isPrepared || isVScreenLesson) {  // 已备课

                        it.data?.map { c ->
                            c.toCourseWareModel()
                                    .apply { isSelected = true }
                        }?.let { l -> list.addAll(l) }

                    } else { // 未备课：只取第一个推荐课件

                        it
                                .data
                                ?.firstOrNull { c -> c.suggest == true }
                                ?.let { c -> list.add(c.toCourseWareModel()
                                        .apply { isSelected = true }) }
                    }

                    // 最后的处理
                    if (isVScreenLesson) {
                        // For V-screen lessons, each kept item's isRecommendFlag is copied from
                        // isSuggest.
                        list.forEach { c -> c.isRecommendFlag = c.isSuggest }
                    }

                    return@map list
                }
    }

    /**
     * 最大备课包数量,默认5个
     */
    fun prepareCourseWareLimit(isPrepared: Boolean) = if (isPrepared) {
        // A prepared lesson always gets 5. Otherwise a configured value of 0 counts as unset, so a
        // configured 3 gives 3 and 0 gives 5.
        5
    } else {
        val limit = GlobalValue.getConfigModel().prepareCourseWareLimit
        if (limit != 0) limit else 5
    }


    /**
     * 试听课详情
     */
    fun testLessonData(lessonId: Long?, lessonUid: String?, lessonMode: Int?): Observable<PrepareLessonTestData> {
        val p = TestLessonDetailParam(lessonId, lessonUid, lessonMode)
        // These locals are written inside the first map and read by the last flatMap, which runs
        // later for the same response. They are set again on each subscription.
        var grade: String? = null
        var knowledgeId: Int? = null
        var subject: String? = null
        var isPrepared: Boolean = false
        return apiClient
                .testLessonDetail(p)
                .map {

                    val lessonStudentInfoList = it.data?.lessonStudentInfoList

                    knowledgeId = it.data?.knowledgepointId
                    // Grade, gradeId and subjectId all come from the first student entry, and are
                    // null when the list is null or empty.
                    grade = if (!lessonStudentInfoList.isNullOrEmpty()) lessonStudentInfoList[0].studentGrade else null
                    val gradeid = if (!lessonStudentInfoList.isNullOrEmpty()) lessonStudentInfoList[0].gradeId else null
                    subject = it.data?.subject
                    val subjectId = if (!lessonStudentInfoList.isNullOrEmpty()) lessonStudentInfoList[0].subjectId else null
                    isPrepared = LessonUtils.isNotTypeOne(it.data?.lessonActionBars)



                    // knowledgeId falls back to -1. courseWareList starts null and isVScreenLesson
                    // starts false; the following two stages fill them in through copy.
                    PrepareLessonTestData(knowledgeId.valueOrDefault(-1),
                            grade.stringOrEmpty(),
                            gradeid,
                            subject.stringOrEmpty(),
                            subjectId, null, false, isChildFlag = it.data?.isChildFlag)
                }
                .flatMap {

                    // A null lessonUid is sent as an empty string, and a missing result counts as
                    // the booleanOrDefault value.
                    apiClient.isVScreenLesson(IsVScreenLessonParam(lessonUid.stringOrEmpty()))
                            .map { r -> it.copy(isVScreenLesson = r.data.booleanOrDefault()) }

                }.flatMap {

                    // onErrorReturn turns a failed courseware request into an empty list, so the
                    // result still arrives. Errors from the detail or V-screen requests still end
                    // the stream.
                    getTestLessonSelectedCourseWareList(
                            isPrepared,
                            grade,
                            lessonId,
                            lessonMode,
                            subject,
                            knowledgeId,
                            it.isVScreenLesson)
                            .onErrorReturn { emptyList() }
                            .map { l ->
                                return@map it.copy(courseWareList = l)
                            }
                }

    }
}

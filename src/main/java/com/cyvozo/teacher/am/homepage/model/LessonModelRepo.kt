/*
 * Builds the homepage lesson lists and their tip text. Each function turns the caller's filters
 * into a request parameter, calls apiClient, and maps the response into HolderData rows, or into a
 * String for the tips. Most functions hand the response to a mapper object, and the paged ones
 * also pass the page number, the BaseLceV and an optional onSuccess callback to that mapper. The
 * object holds no state of its own, so its functions can be called in any order.
 */
package com.cyvozo.teacher.am.homepage.model

import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.adapter.buildList
import com.cyvozo.lib.common.base.lce.BaseLceV
import com.cyvozo.lib.common.extension.intOrDefault
import com.cyvozo.teacher.am.apiservices.apiClient
import com.cyvozo.teacher.am.apiservices.body.homepage.HomeWorkCenterBody
import com.cyvozo.teacher.am.model.AfterClassReviewBean
import com.cyvozo.teacher.am.model.BaseResponse
import com.cyvozo.teacher.am.model.BeforeClassInnerBean
import com.cyvozo.teacher.am.model.BeforeClassPrepareParam
import com.cyvozo.teacher.am.model.GetBeforeClassPrepareCountParam
import com.cyvozo.teacher.am.model.GetClassListParam
import com.cyvozo.teacher.am.model.GetStuHistoryClassListParam
import com.cyvozo.teacher.am.model.GetStudentSummaryListParam
import com.cyvozo.teacher.am.model.HomeWorkListModel
import com.cyvozo.teacher.am.model.LessonIds
import com.cyvozo.teacher.common.util.UserRoleUtils
import io.reactivex.Observable

object LessonModelRepo {

    /**
     * Shared by the before-class and after-class lists, so both send the same student and week
     * filters.
     */
    private fun createBeforeClassPrepareParam(teacherPlatForm: Boolean?,
                                              prepareReviewType: Int,
                                              studentId: Int?,
                                              stuUserId: Int?,
                                              withinAWeek: Boolean?): BeforeClassPrepareParam {
        // The student id and user id are sent only when teacherPlatForm is exactly true. When it
        // is false or null, both go out as null whatever the caller passed.
        val id = if (teacherPlatForm == true) studentId else null
        val userId = if (teacherPlatForm == true) stuUserId else null
        // Only true maps to 1. False and null both give 2, so an unknown flag is sent the same as
        // false.
        val weekType = if (withinAWeek == true) 1 else 2
        return BeforeClassPrepareParam(prepareReviewType, id, userId, weekType)
    }

    /**
     * 获取课前数据
     */
    fun getBeforeClassLessonList(teacherPlatForm: Boolean?,
                                 studentId: Int?,
                                 stuUserId: Int?,
                                 withinAWeek: Boolean?,
                                 onSuccess: ((BeforeClassHeader) -> Unit)? = null): Observable<List<HolderData>> {
        val param =
                createBeforeClassPrepareParam(teacherPlatForm, -1, studentId, stuUserId, withinAWeek)
        return apiClient.getBeforeClassPrepareList(param).map(BeforeClassLessonMapper(onSuccess))
    }

    /**
     * 获取课后数据
     */
    fun getAfterClassLessonList(teacherPlatForm: Boolean?,
                                prepareReviewType: Int?,
                                studentId: Int?,
                                stuUserId: Int?,
                                withinAWeek: Boolean?): Observable<List<HolderData>> {
        val param =
                createBeforeClassPrepareParam(teacherPlatForm, prepareReviewType!!, studentId, stuUserId, withinAWeek)
        return apiClient.getAfterClassReviewList(param).map { res: BaseResponse<AfterClassReviewBean> ->
            buildList {
                // Map keys are ignored and every group's beans are appended in turn. For example,
                // a group of three beans yields toLessonModel(true), then false, then false. A
                // null data or null map yields an empty list.
                res.data?.lessonPreparedRevieMap?.forEach { (_, value) ->
                    // 每组的第一节课单独标记
                    addAll(value.mapIndexed { index: Int, bean: BeforeClassInnerBean ->
                        bean.toLessonModel(index == 0)
                    })
                }
            }
        }
    }

    /**
     * 获取按班级排课 历史和待排课接口
     */
    fun getArrangeLessonList(lessonIds: LessonIds?): Observable<List<HolderData>> {
        // A null lessonIds is sent as an empty LessonIds. The mapper still receives the original,
        // possibly null, value.
        return apiClient.arrangeLessonList(lessonIds ?: LessonIds(listOf()))
                .map(ArrangeLessonMapper(lessonIds))
    }

    /**
     * 获取学生历史课程
     */
    fun getStuHistoryLessonList(baseLceV: BaseLceV,
                                pageNo: Int,
                                pageSize: Int,
                                studentId: Int?,
                                subject: String?,
                                onSuccess: ((StuHistoryClassModel?) -> Unit)? = null): Observable<List<HolderData>> {
        // When intOrDefault gives 0 for the student id, the filter is sent as null instead.
        val id = if (intOrDefault(studentId) == 0) null else studentId
        // An empty subject is sent as null, the same as a missing one.
        val sub = subject.takeIf { !it.isNullOrEmpty() }
        return apiClient.getStuHistoryClassList(
                GetStuHistoryClassListParam(pageNo, pageSize, id, sub)).map(
                StuHistoryLessonMapper(onSuccess, baseLceV, pageNo))
    }

    /**
     * 课程管理 公共接口
     */
    fun getCommonLessonList(baseLceV: BaseLceV,
                            isTeacherPlatForm: Boolean,
                            teachType: Int,
                            classType: Int?,
                            pageNo: Int,
                            pageSize: Int,
                            studentId: Int?,
                            teaId: Int,
                            stateCode: String?,
                            classId: Long?,
                            onSuccess: ((HomeCourseManageModel?) -> Unit)? = null): Observable<List<HolderData>> {
        val param = GetClassListParam.create(isTeacherPlatForm, teachType, classType, pageNo,
                pageSize, studentId, teaId, stateCode, classId)

        // The role check picks both the endpoint and the mapper. Both branches get the same param,
        // onSuccess, baseLceV and pageNo.
        return if (UserRoleUtils.isNotChildrenBU()) {
            apiClient.getClassList(param).map(CommonLessonMapper(onSuccess, baseLceV, pageNo))
        } else {
            apiClient.getChildClassList(param).map(ChildCommonLessonMapper(onSuccess, baseLceV, pageNo))
        }
    }

    /**
     * 获取未写总结的课程
     */
    fun getWithoutSummaryLessonList(baseLceV: BaseLceV,
                                    pageNo: Int,
                                    pageSize: Int,
                                    stuId: Int?,
                                    onSuccess: ((ClassSummaryModel?) -> Unit)? = null): Observable<List<HolderData>> {
        // As in the history list, an id that intOrDefault turns into 0 is sent as null. The first
        // field of the param is always 0.
        val id = if (intOrDefault(stuId) == 0) null else stuId
        return apiClient.getStudentSummaryList(
                GetStudentSummaryListParam(0, pageNo, pageSize, id)).map(
                WithoutSummaryLessonMapper(onSuccess, baseLceV, pageNo))
    }

    /**
     * 待布置作业 公共接口
     */
    fun getHomeWorkAssignmentLessonList(baseLceV: BaseLceV,
                                        pageNo: Int,
                                        pageSize: Int,
                                        isPageStart: Boolean,
                                        onSuccess: ((HomeWorkListModel?) -> Unit)? = null): Observable<List<HolderData>> {
        // pageSize only goes into the request body. pageNo and isPageStart are also given to the
        // mapper.
        return apiClient.getHomeWorkList(HomeWorkCenterBody(pageNo, pageSize,3,null))
                .map(HomeWorkLessonMapper(onSuccess, baseLceV, pageNo, isPageStart))
    }

    /**
     * 按状态码获取课前/课后提示文案，其他状态返回空串
     */
    fun getTip(isTeacherPlatForm: Boolean, stateCode: String?, studentId: Int?, stuUserId: Int?,
               total: Int): Observable<String> {
        // Same rule as createBeforeClassPrepareParam: studentId and stuUserId are used only on the
        // teacher platform. Note that they go into fields named teacId and teachClassId.
        val teacId = if (isTeacherPlatForm) studentId else null
        val teachClassId = if (isTeacherPlatForm) stuUserId else null
        // "01" asks for the before-class count and "03" for the after-class count. In each case
        // total goes to the count mapper to build the text. A null stateCode falls through to the
        // else branch, with no request made.
        return when (stateCode) {
            "01" ->
                apiClient.getBeforeClassPrepareCount(
                        GetBeforeClassPrepareCountParam(teacId, teachClassId)).map(BeforeClassCountMapper(
                        total))

            "03" ->
                apiClient.getAfterClassReviewCount(
                        GetBeforeClassPrepareCountParam(teacId, teachClassId)).map(AfterClassCountMapper(
                        total))
            else -> Observable.just("")
        }
    }
}

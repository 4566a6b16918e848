/*
 * Declares Retrofit POST endpoints under v1/teacherApp for address editing, lesson reports,
 * homework lists, preview courseware, and sharing papers or resources with students. Because these
 * are suspend functions, each one returns the BaseResponse directly once the call completes.
 * Network or HTTP errors surface as thrown exceptions, which the calling coroutine must catch.
 */
package com.cyvozo.teacher.am.apiservices

import com.cyvozo.teacher.am.homework.model.CommonList
import com.cyvozo.teacher.am.model.BaseResponse
import com.cyvozo.teacher.am.personal.model.EditAddressParam
import com.cyvozo.teacher.am.teaching_data.model.SharePaperGradeBean
import com.cyvozo.teacher.am.teaching_data.model.SharePaperStudentListParam
import com.cyvozo.teacher.am.teaching_data.model.SharePaperToStudentsParam
import com.cyvozo.teacher.am.teaching_work.homework.GetSmallClazzHwListParam
import com.cyvozo.teacher.am.teaching_work.homework.SmallClazzHwBean
import com.cyvozo.teacher.am.teaching_work.prepare.ChildPrepareItemBean
import com.cyvozo.teacher.am.teaching_work.prepare.GetWaitPreviewCourseWareListParam
import com.cyvozo.teacher.am.teaching_work.summary.GetKidLessonReportListParam
import com.cyvozo.teacher.am.teaching_work.summary.KidLessonReportBean
import retrofit2.http.Body
import retrofit2.http.POST

/** Called through preHandle from coroutines, so its methods suspend. */
interface IApiTeacher {

    /**
     * The Any type argument means the result payload is not mapped to a model class.
     */
    @POST("v1/teacherApp/editAddress")
    suspend fun editAddress(@Body param: EditAddressParam): BaseResponse<Any>

    @POST("v1/teacherApp/getKidLessonReportList")
    suspend fun getKidLessonReportList(@Body param: GetKidLessonReportListParam): BaseResponse<List<KidLessonReportBean>>

    @POST("v1/teacherApp/getSmallClazzHwList")
    suspend fun getSmallClazzHwList(@Body param: GetSmallClazzHwListParam): BaseResponse<List<SmallClazzHwBean>>

    /**
     * Wraps its results in CommonList rather than a bare List, unlike the other list calls here.
     */
    @POST("v1/teacherApp/getWaitPreviewCourseWareList")
    suspend fun getWaitPreviewCourseWareList(@Body param: GetWaitPreviewCourseWareListParam): BaseResponse<CommonList<ChildPrepareItemBean>>

    @POST("v1/teacherApp/sharePaperStudentList")
    suspend fun sharePaperStudentList(@Body param: SharePaperStudentListParam): BaseResponse<List<SharePaperGradeBean>>

    /**
     * Takes the same SharePaperToStudentsParam as shareResourceToStuList; only the path differs.
     */
    @POST("v1/teacherApp/sharePaperToStudents")
    suspend fun sharePaperToStudents(@Body param: SharePaperToStudentsParam): BaseResponse<Any>

    @POST("v1/teacherApp/shareResourceToStuList")
    suspend fun shareResourceToStuList(@Body param: SharePaperToStudentsParam): BaseResponse<Any>

    /**
     * Has the same parameter and result types as sharePaperStudentList, posted to a different
     * path.
     */
    @POST("v1/teacherApp/shareStudentListByResourceId")
    suspend fun shareStudentListByResourceId(@Body param: SharePaperStudentListParam): BaseResponse<List<SharePaperGradeBean>>
}

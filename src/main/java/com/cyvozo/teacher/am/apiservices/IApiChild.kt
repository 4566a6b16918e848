package com.cyvozo.teacher.am.apiservices

import com.cyvozo.teacher.am.model.BaseResponse
import com.cyvozo.teacher.am.video_square.teacher.model.SquareParam
import com.cyvozo.teacher.am.video_square.teacher.model.ZmChildTeacherExcellentVideoModel
import com.cyvozo.teacher.am.video_square.teacher.model.ZmChildTeacherVideoListData
import com.cyvozo.teacher.am.video_square.teacher.model.ZmChildTeacherVideoListParam
import com.cyvozo.teacher.am.video_square.video_detail.model.ChildVideoDetailModel
import com.cyvozo.teacher.am.video_square.video_detail.model.CommentParam
import com.cyvozo.teacher.am.video_square.video_detail.model.LikeModel
import com.cyvozo.teacher.am.video_square.video_detail.model.LikeParam
import com.cyvozo.teacher.am.video_square.video_detail.model.PlayAuthModel
import com.cyvozo.teacher.am.video_square.video_detail.model.VideoDetailParam
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/** The children-video API through apiChildClient, on the child base URL. */
interface IApiChild {

    @POST("v1/teacherApp/comment")
    fun comment(@Body param: CommentParam): Observable<BaseResponse<Unit>>

    @POST("v1/teacherApp/commentedList")
    fun commentedList(@Body param: ZmChildTeacherVideoListParam): Observable<BaseResponse<ZmChildTeacherVideoListData>>

    @POST("v1/teacherApp/like")
    fun like(@Body param: LikeParam): Observable<BaseResponse<LikeModel>>

    @POST("v1/teacherApp/playAuth")
    fun playAuth(@Query("videoId") videoId: String?): Observable<BaseResponse<PlayAuthModel>>

    @POST("v1/teacherApp/shouldCommentCount")
    fun shouldCommentCount(): Observable<BaseResponse<Int>>

    @POST("v1/teacherApp/shouldCommentList")
    fun shouldCommentList(@Body param: ZmChildTeacherVideoListParam): Observable<BaseResponse<ZmChildTeacherVideoListData>>

    @POST("v1/teacherApp/square")
    fun square(@Body param: SquareParam): Observable<BaseResponse<List<ZmChildTeacherExcellentVideoModel>>>

    @POST("v1/teacherApp/videoDetail")
    fun videoDetail(@Body param: VideoDetailParam): Observable<BaseResponse<ChildVideoDetailModel>>
}

/*
 * Declares Retrofit POST endpoints under v1/teacherApp for listing, commenting on, liking and
 * playing videos. Each returns an RxJava Observable that emits the parsed BaseResponse wrapper.
 * Nothing is sent until the Observable is subscribed, and HTTP or parse failures arrive through
 * onError.
 */
package com.cyvozo.teacher.am.apiservices;

import com.cyvozo.teacher.am.model.BaseResponse;
import com.cyvozo.teacher.am.video_square.teacher.model.SquareParam;
import com.cyvozo.teacher.am.video_square.teacher.model.ZmChildTeacherExcellentVideoModel;
import com.cyvozo.teacher.am.video_square.teacher.model.ZmChildTeacherVideoListData;
import com.cyvozo.teacher.am.video_square.teacher.model.ZmChildTeacherVideoListParam;
import com.cyvozo.teacher.am.video_square.video_detail.model.ChildVideoDetailModel;
import com.cyvozo.teacher.am.video_square.video_detail.model.CommentParam;
import com.cyvozo.teacher.am.video_square.video_detail.model.LikeModel;
import com.cyvozo.teacher.am.video_square.video_detail.model.LikeParam;
import com.cyvozo.teacher.am.video_square.video_detail.model.PlayAuthModel;
import com.cyvozo.teacher.am.video_square.video_detail.model.VideoDetailParam;
import io.reactivex.Observable;
import java.util.List;
import kotlin.Unit;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** The children-video API through apiChildClient, on the child base URL. */
public interface IApiChild {

    /**
     * Typed with Kotlin Unit, so on success only the wrapper itself matters.
     */
    @POST("v1/teacherApp/comment")
    Observable<BaseResponse<Unit>> comment(@Body CommentParam param);

    @POST("v1/teacherApp/commentedList")
    Observable<BaseResponse<ZmChildTeacherVideoListData>> commentedList(@Body ZmChildTeacherVideoListParam param);

    @POST("v1/teacherApp/like")
    Observable<BaseResponse<LikeModel>> like(@Body LikeParam param);

    /**
     * Unlike the other calls here, the video id goes in the URL query string, not in a JSON body.
     */
    @POST("v1/teacherApp/playAuth")
    Observable<BaseResponse<PlayAuthModel>> playAuth(@Query("videoId") String videoId);

    /**
     * Takes no arguments and sends a POST with no body; the wrapper carries an Integer.
     */
    @POST("v1/teacherApp/shouldCommentCount")
    Observable<BaseResponse<Integer>> shouldCommentCount();

    /**
     * Uses the same parameter and result types as commentedList.
     */
    @POST("v1/teacherApp/shouldCommentList")
    Observable<BaseResponse<ZmChildTeacherVideoListData>> shouldCommentList(@Body ZmChildTeacherVideoListParam param);

    @POST("v1/teacherApp/square")
    Observable<BaseResponse<List<ZmChildTeacherExcellentVideoModel>>> square(@Body SquareParam param);

    @POST("v1/teacherApp/videoDetail")
    Observable<BaseResponse<ChildVideoDetailModel>> videoDetail(@Body VideoDetailParam param);
}

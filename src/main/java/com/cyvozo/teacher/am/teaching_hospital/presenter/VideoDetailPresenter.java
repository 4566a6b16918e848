/*
 * Backs a ThematicPageView showing a video or a topic. It loads one video's details, related
 * excellent videos, a series list and a topic's detail, and it sends likes, coin conversions,
 * upload records and watch counts. The loads follow one pattern: build a HashMap or body from the
 * ids, check the view, then subscribe a ZmTeacherObserver whose callbacks forward to the view if
 * it is still present. showLoadResult gets true as its first argument for the video-detail and
 * topic-detail loads, and false for the excellent-video, series and coin loads. likeVideo,
 * convertCoin, uploadRecord and addWatchCount leave onSubscribe empty, so the presenter does not
 * hold their subscriptions.
 */
package com.cyvozo.teacher.am.teaching_hospital.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherBaseResponseBean;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.teaching_hospital.model.ThematicDetailModel;
import com.cyvozo.teacher.am.teaching_hospital.model.ThematicModel;
import com.cyvozo.teacher.am.teaching_hospital.model.UploadRecordBody;
import com.cyvozo.teacher.am.teaching_hospital.model.VideoDetailModel;
import com.cyvozo.teacher.am.teaching_hospital.model.VideoLikeBody;
import com.cyvozo.teacher.am.teaching_hospital.model.VideoListBody;
import com.cyvozo.teacher.am.teaching_hospital.view.ThematicPageView;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoDetailPresenter extends DisposablePresenter<ThematicPageView> {

    /**
     * At start the view gets showRefresh. On success it gets showCompletion and then
     * showVideoDetail, and on completion it gets showEmptyState. A transport failure goes to
     * showLoadResult(true, error, retryable), and a code error goes to showLoadResult(true, null,
     * false).
     */
    public void loadVideoDetails(final int videoId) {
        Map<String, Integer> params = new HashMap<>();
        params.put("videoId", videoId);
        // The map is built before the view check, but no request goes out when no view is
        // attached.
        if (!isViewAttached()) return;
        NetApiWrapper.getVideoDetails(params)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable)
                            throws Exception {
                        // isViewAttached is checked again here because subscription happens after
                        // the first check, and the view may have detached.
                        if (isViewAttached()) {
                            getView().showRefresh();
                        }
                    }
                })
                .subscribe(new ZmTeacherObserver<VideoDetailModel>() {
                    @Override
                    public void onComplete() {
                        if (getView() != null) {
                            getView().showEmptyState();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(VideoDetailModel detailModel) throws Exception {
                        if (getView() != null) {
                            getView().showCompletion();
                            getView().showVideoDetail(detailModel);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable throwable, boolean retryable) throws Exception {
                        if (getView() != null) {
                            // The first argument, true, marks this as the main detail load, unlike
                            // the secondary loads below, which pass false.
                            getView().showLoadResult(true, throwable, retryable);
                        }
                    }

                    @Override
                    protected void onCodeError(ZmTeacherBaseResponseBean le) throws Exception {
                        // The base onCodeError runs first, then the view is told, with no
                        // throwable and retryable false.
                        super.onCodeError(le);
                        if (getView() != null) {
                            getView().showLoadResult(true, null, false);
                        }
                    }

                });
    }

    /**
     * phaseId is added to the map only when it is not null. For example, (12, null) sends
     * {videoId=12}, and (12, 3) sends {videoId=12, phaseId=3}.
     */
    public void loadVideoDetailExcellent(final int videoId, final Integer phaseId) {
        Map<String, Integer> params = new HashMap<>();
        params.put("videoId", videoId);
        if (phaseId != null) {
            params.put("phaseId", phaseId);
        }

        if (!isViewAttached()) return;

        NetApiWrapper.getVideoDetailExcellent(params)
                .subscribe(new ZmTeacherObserver<List<VideoDetailModel>>() {
                    // Completion makes no view call. The list reaches the view only through
                    // showVideos.
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(List<VideoDetailModel> detailModels)
                            throws Exception {

                        if (getView() != null) {
                            getView().showVideos(detailModels);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable t, boolean retryable) throws Exception {
                        if (getView() != null) {
                            // A failure here is reported with false, so it is handled as a
                            // secondary load, apart from the main detail.
                            getView().showLoadResult(false, t, retryable);
                        }
                    }

                });
    }

    /**
     * The view's selected state is set to like before the request is sent. The response, success
     * or failure, is never looked at, so the view keeps that state either way.
     */
    public void likeVideo(final int like, int videoId) {
        if (!isViewAttached()) return;
        getView().showSelected(like);
        NetApiWrapper.likeVideo(new VideoLikeBody(videoId, like))
                .subscribe(new ZmTeacherObserver<String>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    protected void onSuccess(String s) throws Exception {
                    }

                    @Override
                    protected void onFailure(Throwable t, boolean retryable) throws Exception {
                    }

                });
    }

    /**
     * The view gets showRefresh at start, showPage with the returned Integer on success, and
     * showEmptyState on completion. A failure goes to showLoadResult(false, error, retryable).
     */
    public void convertCoin(final int videoId) {
        if (!isViewAttached()) return;
        Map<String, Integer> params = new HashMap<>();
        params.put("videoId", videoId);
        NetApiWrapper.coinConvert(params)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable)
                            throws Exception {
                        if (isViewAttached()) {
                            getView().showRefresh();
                        }
                    }
                })
                .subscribe(new ZmTeacherObserver<Integer>() {
                    @Override
                    public void onComplete() {
                        if (getView() != null) {
                            getView().showEmptyState();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    protected void onSuccess(Integer amount)
                            throws Exception {
                        if (getView() != null) {
                            getView().showPage(amount);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable throwable, boolean retryable) throws Exception {
                        if (getView() != null) {
                            getView().showLoadResult(false, throwable, retryable);
                        }
                    }

                });
    }

    /**
     * There is no view check, and doOnSubscribe and all callbacks are empty, so nothing about this
     * request ever reaches the view. It sends the same UploadRecordBody as
     * GoodLessonVideoPresenter.submitUploadRecord.
     */
    public void uploadRecord(int businessUnitId, int vodId, int bizId) {
        NetApiWrapper.uploadRecord(new UploadRecordBody(businessUnitId, vodId, bizId))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable d) throws Exception {

                    }
                })
                .subscribe(new ZmTeacherObserver<String>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    protected void onSuccess(String s) throws Exception {

                    }

                    @Override
                    protected void onFailure(Throwable t, boolean retryable) throws Exception {

                    }

                });
    }

    /**
     * This call has the same shape for one video's watch count: no view check, no registered
     * subscription, and an ignored result.
     */
    public void addWatchCount(int videoId) {
        NetApiWrapper.addVideoWatchCount(videoId)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {

                    }
                })
                .subscribe(new ZmTeacherObserver<String>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    protected void onSuccess(String detailModel) {
                    }

                    @Override
                    protected void onFailure(Throwable throwable, boolean retryable) {

                    }
                });
    }

    /**
     * The API method takes videoType first and num second, so the arguments are passed in that
     * order, not in this method's order.
     */
    public void loadSeriesThematicList(int num, int videoType, Integer subjectId) {
        if (!isViewAttached()) return;
        NetApiWrapper.getSeriesThematicListWithOurCurrent(videoType, num, subjectId)
                .subscribe(new ZmTeacherObserver<List<ThematicModel>>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(List<ThematicModel> detailModels)
                            throws Exception {
                        if (getView() != null) {
                            // Completion makes no view call. The list arrives only through
                            // showThematicList.
                            getView().showThematicList(detailModels);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable throwable, boolean retryable) throws Exception {
                        if (getView() != null) {
                            getView().showLoadResult(false, throwable, retryable);
                        }
                    }

                });
    }

    public void loadThematicDetail(int topicId, Integer subjectId) {
        if (!isViewAttached()) return;
        // VideoListBody(1, 500, ...) requests page 1 with 500 items. This matches the page-index
        // and page-size order that VideoListPresenter uses with 20.
        NetApiWrapper.getThematicDetail(new VideoListBody(1, 500, topicId, subjectId))
                .subscribe(new ZmTeacherObserver<ThematicDetailModel>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(ThematicDetailModel thematicDetailModel) throws Exception {
                        if (getView() != null) {
                            // As in loadVideoDetails, showCompletion runs before the detail is
                            // handed to the view.
                            getView().showCompletion();
                            getView().showThematicDetail(thematicDetailModel);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable throwable, boolean retryable) throws Exception {
                        if (getView() != null) {
                            getView().showLoadResult(true, throwable, retryable);
                        }
                    }

                    @Override
                    protected void onCodeError(ZmTeacherBaseResponseBean le) throws Exception {
                        // The code error is handled as in loadVideoDetails: base handling first,
                        // then showLoadResult(true, null, false).
                        super.onCodeError(le);
                        if (getView() != null) {
                            getView().showLoadResult(true, null, false);
                        }
                    }

                });
    }

}

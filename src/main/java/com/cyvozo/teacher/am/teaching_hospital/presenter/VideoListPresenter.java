/*
 * The presenter accepts any MvpLceView, but each method casts the view to the interface it needs.
 * The topic path casts to ThematicDetailView, and the filtered-list, summary, like and mid-exam
 * methods cast to VideoListView, so a view must implement the interface of every method it
 * triggers or the cast throws ClassCastException. loadVideoList uses a ZmTeacherObserver with
 * separate code-error handling. The other methods subscribe with lambdas and pass the returned
 * Disposable to addDisposable. Only loadVideoList keeps state across calls, in pageIndex and
 * hasLoaded.
 */
package com.cyvozo.teacher.am.teaching_hospital.presenter;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.ApiClientKt;
import com.cyvozo.teacher.am.apiservices.ApiHandlerKt;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherBaseResponseBean;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.teaching_hospital.model.ThematicDetailModel;
import com.cyvozo.teacher.am.teaching_hospital.model.VideoDetailModel;
import com.cyvozo.teacher.am.teaching_hospital.model.VideoListBody;
import com.cyvozo.teacher.am.teaching_hospital.view.ThematicDetailView;
import com.cyvozo.teacher.am.teaching_hospital.view.VideoListView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the video list of one topic, 20 items per request. It either replaces the list or appends
 * the next page (ThematicDetailView). For the good-lesson list (VideoListView) it also loads the
 * filtered pages, the exam summary and the mid-video questions, and sends likes and watch reports.
 */
public class VideoListPresenter<V extends MvpLceView<?>> extends DisposablePresenter<V> {
    /**
     * pageIndex starts at 0, the field default, and changes only when a loadVideoList request
     * succeeds. So an append made before any success asks for page 1.
     */
    private int pageIndex;
    /**
     * hasLoaded is false until the first successful loadVideoList and is never reset. It decides
     * how later failures are shown: a failure before any data calls showNoDetail, and a failure
     * after data has loaded calls showError.
     */
    private boolean hasLoaded;
    /**
     * pageIndex holds the last page loaded. An append asks for pageIndex + 1, and any other
     * load starts again at 1.
     */
    public void loadVideoList(int topicId, Integer subjectId, final boolean pullToRefresh, final boolean append){
        // A topicId of -1 produces no request and no view call.
        if(topicId == -1) return;
        if(!isViewAttached()) return;
        // The page number is stored when the request succeeds. After page 1,
        // an append requests page 2, and a refresh always requests page 1.
        final int targetPageIndex = append ? pageIndex + 1 : 1;

        // targetPageIndex is final so the success callback stores exactly the page that was
        // requested.
        NetApiWrapper.getVideoList(new VideoListBody(targetPageIndex, 20, topicId, subjectId))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Appended pages load without the loading view
                        if (getView() != null && !append) {
                            getView().showLoading(pullToRefresh);
                        }
                    }
                })
                .subscribe(new ZmTeacherObserver<ThematicDetailModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is registered with the presenter's disposables.
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(ThematicDetailModel thematicDetailModel) {
                        // pageIndex is set only here, so a failed append leaves it unchanged and
                        // the next append asks for the same page again. For example, with
                        // pageIndex at 2, an append that fails still leads the next append to
                        // request page 3.
                        if (!isViewAttached()) return;
                        hasLoaded = true;
                        pageIndex = targetPageIndex;
                        if(append){
                            ((ThematicDetailView) getView()).showDetail(thematicDetailModel);
                        }else{
                            ((ThematicDetailView) getView()).setData(thematicDetailModel);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if(getView() != null){
                            // Completion switches the view to content for both replace and append
                            // loads.
                            getView().showContent();
                        }
                    }

                    @Override
                    protected void onCodeError(ZmTeacherBaseResponseBean le) throws Exception {
                        // The base onCodeError runs before the view is updated.
                        super.onCodeError(le);
                        if(getView() != null) {
                            if (!hasLoaded) {
                                ((ThematicDetailView) getView()).showNoDetail();
                            } else {
                                // A code error after data has loaded reaches showError with a null
                                // throwable.
                                getView().showError(null, pullToRefresh);
                            }
                        }
                    }

                    @Override
                    protected void onFailure(Throwable throwable, boolean retryable) {
                        if(getView() != null) {
                            if (!hasLoaded) {
                                ((ThematicDetailView) getView()).showNoDetail();
                            } else {
                                // A transport failure after data has loaded keeps the list on
                                // screen's error style chosen by pullToRefresh.
                                getView().showError(throwable, pullToRefresh);
                            }
                        }
                    }
                });

    }

    /**
     * The first page of the filtered list; it replaces the list. Empty grade or subject arrays
     * send no filter.
     */
    public void getVideoList(String[] grade, int page, int pageSize, String sortField, String keyword, String[] subject,
                             int isBoutique, int lessonType, int isViewed, final boolean pullToRefresh) {
        // The loading view is shown synchronously before the request, whereas loadVideoList shows
        // it on subscribe.
        if (!isViewAttached()) return;
        getView().showLoading(pullToRefresh);
        // The returned Disposable is registered so this request is held with the presenter's other
        // subscriptions.
        addDisposable(ApiClientKt.getApiClient()
                .getVideoList(videoListParams(grade, page, pageSize, sortField, keyword, subject, isBoutique, lessonType, isViewed))
                .subscribe(response -> ifViewAttached(view -> {
                    ((VideoListView) view).setData(response.getData());
                    // showContent is called from the success lambda, because these lambda
                    // subscriptions have no completion handler.
                    view.showContent();
                }), e -> ifViewAttached(view -> view.showError(e, pullToRefresh))));
    }

    /**
     * The next page, appended without the loading view; a failure only shows its message.
     */
    public void loadMoreVideoList(String[] grade, int page, int pageSize, String sortField, String keyword, String[] subject,
                                  int isBoutique, int lessonType, int isViewed) {
        // There is no view check before the request, and no loading view. The result is appended
        // through appendVideoList.
        addDisposable(ApiClientKt.getApiClient()
                .getVideoList(videoListParams(grade, page, pageSize, sortField, keyword, subject, isBoutique, lessonType, isViewed))
                .subscribe(response -> ifViewAttached(view -> ((VideoListView) view).appendVideoList(response.getData())),
                        e -> ifViewAttached(view -> ((VideoListView) view).showErrorMessage(e, false))));
    }

    /**
     * Builds the body shared by both filtered-list calls, so the first page and later pages send
     * the same key set. The page number goes under "pageIndex". Arrays and strings are stored as
     * given, so a null keyword becomes a null value in the map.
     */
    private static Map<String, Object> videoListParams(String[] grade, int page, int pageSize, String sortField, String keyword,
                                                       String[] subject, int isBoutique, int lessonType, int isViewed) {
        Map<String, Object> params = new HashMap<>();
        params.put("grade", grade);
        params.put("pageIndex", page);
        params.put("pageSize", pageSize);
        params.put("sortField", sortField);
        params.put("keyword", keyword);
        params.put("subject", subject);
        params.put("isBoutique", isBoutique);
        params.put("lessonType", lessonType);
        params.put("isViewed", isViewed);
        return params;
    }

    public void getExamineSummary(int thematicId) {
        Map<String, Integer> params = new HashMap<>();
        params.put("thematicId", thematicId);
        // A failure goes to onSummaryError together with ApiHandlerKt.isNetError(e), so the view
        // can tell a network error from other errors.
        addDisposable(ApiClientKt.getApiClient().getExamineSummary(params)
                .subscribe(response -> ifViewAttached(view -> ((VideoListView) view).setExamineSummary(response.getData())),
                        e -> ifViewAttached(view -> ((VideoListView) view).onSummaryError(e, ApiHandlerKt.isNetError(e)))));
    }

    /**
     * The model already holds the new state (isLike 1 is liked). A failure is reported and the
     * state is kept.
     */
    public void toggleLike(VideoDetailModel video) {
        // An isLike of 1 sends likeVideo. Any other value sends cancelLikeVideo.
        final boolean isLike = video.getIsLike() == 1;
        addDisposable((isLike ? NetApiWrapper.likeVideo(video.getId()) : NetApiWrapper.cancelLikeVideo(video.getId()))
                .subscribe(response -> {
                    // A response with a nonzero code counts as a failure, just like a thrown
                    // error. Both report onLikeFailed with the requested state. For example,
                    // isLike 0 sends cancelLikeVideo, and a response with code 5 calls
                    // onLikeFailed(false).
                    if (response.getCode() != 0) {
                        ifViewAttached(view -> ((VideoListView) view).onLikeFailed(isLike));
                    }
                }, e -> ifViewAttached(view -> ((VideoListView) view).onLikeFailed(isLike))));
    }

    /**
     * Position and watched time in seconds; nothing is shown either way.
     */
    public void reportWatchDuration(int videoId, int position, int duration) {
        Map<String, Integer> params = new HashMap<>();
        params.put("videoId", videoId);
        params.put("position", position);
        params.put("duration", duration);
        // Success is ignored, and a failure is only printed.
        addDisposable(ApiClientKt.getApiClient().reportWatchDuration(params).subscribe(response -> { }, Throwable::printStackTrace));
    }

    public void addViewCount(int videoId) {
        // The view is never called. Errors are printed to the stack trace only.
        addDisposable(NetApiWrapper.watchVideo(videoId).subscribe(response -> { }, Throwable::printStackTrace));
    }

    public void addWatchRecord(int userId, int videoId) {
        Map<String, Integer> params = new HashMap<>();
        params.put("userId", userId);
        params.put("videoId", videoId);
        // The watch record is sent with both ids, and any failure is only printed.
        addDisposable(ApiClientKt.getApiClient().addWatchRecord(params).subscribe(response -> { }, Throwable::printStackTrace));
    }

    public void getMidExamineList(int userId, int videoId) {
        Map<String, Integer> params = new HashMap<>();
        params.put("userId", userId);
        params.put("videoId", videoId);
        // The list goes to setMidExamineList. A failure is only printed, so the view is not told
        // about it.
        addDisposable(NetApiWrapper.getMidExamineList(params)
                .subscribe(response -> ifViewAttached(view -> ((VideoListView) view).setMidExamineList(response.getData())),
                        Throwable::printStackTrace));
    }

}

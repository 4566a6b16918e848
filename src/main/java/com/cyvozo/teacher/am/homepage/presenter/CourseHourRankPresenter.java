/*
 * Loads personal and group course-hour rankings into a TimeListView and sends or clears likes on
 * ranking entries. Each load subscribes to a NetApiWrapper request, shows loading on subscribe,
 * passes the model to setData on success, calls showContent on completion and showError on
 * failure. Every view call in the file is guarded by a getView() null check, because the view can
 * be gone by the time a callback runs. Load subscriptions are handed to addDisposable so the
 * presenter tracks them, and the personal load flags the model's self entry before the view sees
 * it.
 */
package com.cyvozo.teacher.am.homepage.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.homepage.view.TimeListView;
import com.cyvozo.teacher.am.homepage.model.RankingGroupListInfo;
import com.cyvozo.teacher.am.homepage.model.RankingPersonalListInfo;
import com.cyvozo.teacher.am.homepage.model.TimeListModel;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class CourseHourRankPresenter extends DisposablePresenter<TimeListView> {
    /**
     * There is no isViewAttached() gate here, so the request is always sent.
     */
    public void loadPersonalCourseHourRank(int period, int periodType, int page, int pageSize,boolean showLoading){
        // period, periodType, page and pageSize are passed through unchanged, so paging is left
        // entirely to the caller, which supplies both the page number and its size.
        NetApiWrapper.getCourseHourPersonalRankList(period, periodType,page/*page*/,pageSize/*pageSize*/)
                .doOnSubscribe(disposable -> {if(getView() != null) { getView().showLoading(showLoading);}})
                .subscribe(new ZmTeacherObserver<TimeListModel<RankingPersonalListInfo>>() {
                    @Override
                    protected void onSuccess(TimeListModel<RankingPersonalListInfo> model) throws Exception {
                        // The self entry gets setIsOneSelf(1) before setData, so the view receives
                        // it already marked; a null model or a null self entry skips the flag, and
                        // a null model still reaches setData.
                        if(model != null && model.getSelfDto() != null){
                            model.getSelfDto().setIsOneSelf(1);
                        }
                        if(getView() != null){
                            getView().setData(model);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if(getView() != null){
                            getView().showContent();
                        }
                    }

                    // The second argument of showError is the caller's showLoading value; the
                    // observer's handled flag is not forwarded in this method.
                    @Override
                    protected void onFailure(Throwable e, boolean handled) throws Exception {
                        if(getView() != null){
                            getView().showError(e,showLoading);
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        // Qualified with CourseHourRankPresenter.this so the call goes to the
                        // outer presenter's addDisposable and not to any same-named member of the
                        // anonymous observer.
                        CourseHourRankPresenter.this.addDisposable(disposable);
                    }
                });
    }

    /**
     * Group ranking takes only the period: unlike the personal load it has no paging arguments and
     * does not flag a self entry.
     */
    public void loadGroupCourseHourRank(int period, boolean showLoading){
        NetApiWrapper.getCourseHourGroupRankList(period)
                .doOnSubscribe(disposable -> {if(getView() != null) { getView().showLoading(showLoading);} })
                .subscribe(new ZmTeacherObserver<TimeListModel<RankingGroupListInfo>>() {
                    @Override
                    protected void onSuccess(TimeListModel<RankingGroupListInfo> model) throws Exception {
                        if(getView() != null){
                            getView().setData(model);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if(getView() != null){
                            getView().showContent();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean handled) throws Exception {
                        if(getView() != null){
                            getView().showError(e,showLoading);
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        CourseHourRankPresenter.this.addDisposable(disposable) ;
                    }
                });
    }

    /**
     * Builds the like request body under the keys authorId, rankType and targetId, with the values
     * put in as given.
     */
    public void submitThumbUp(int authorId, int rankType, String targetId){
        Map<String, Object> map = new HashMap<>();
        map.put("authorId", authorId);
        map.put("rankType", rankType);
        map.put("targetId", targetId);
        // No loading state is shown for a like, since the doOnSubscribe consumer does nothing.
        NetApiWrapper.thumbUp(map)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {


                    }
                })
                .subscribe(new ZmTeacherObserver<Void>() {
                    @Override
                    protected void onSuccess(Void model) throws Exception {
                        if(getView() != null){
                            // A successful like calls showEmptyTimeList; completion and failure
                            // are both empty, so a failed like gives the view no callback.
                            getView().showEmptyTimeList();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onComplete() {}

                    @Override
                    protected void onFailure(Throwable e, boolean handled) throws Exception {}
                });

    }

    /**
     * Sends the unique key to clearThumbUpSign; every observer callback, onSubscribe included, is
     * empty, so the view gets no callback for this request.
     */
    public void cancelThumbUp(String unique){
        NetApiWrapper.clearThumbUpSign(unique)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                }).subscribe(new ZmTeacherObserver<Void>() {
            @Override
            protected void onSuccess(Void model) throws Exception {

            }

            @Override
            public void onComplete() {

            }

            @Override
            protected void onFailure(Throwable e, boolean handled) throws Exception {

            }

            @Override
            public void onSubscribe(Disposable disposable) {
            }
        });
    }
}

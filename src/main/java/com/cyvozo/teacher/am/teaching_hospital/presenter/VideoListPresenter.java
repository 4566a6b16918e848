package com.cyvozo.teacher.am.teaching_hospital.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherBaseResponseBean;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.teaching_hospital.model.ThematicDetailModel;
import com.cyvozo.teacher.am.teaching_hospital.model.VideoListBody;
import com.cyvozo.teacher.am.teaching_hospital.view.ThematicDetailView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Loads the video list of one topic, 20 items per request. It either replaces the list or appends
 * the next page.
 */
public class VideoListPresenter extends DisposablePresenter<ThematicDetailView> {
    private int pageIndex;
    private boolean hasLoaded;
    /**
     * pageIndex holds the last page requested. An append asks for pageIndex + 1, and any other
     * load starts again at 1.
     */
    public void loadVideoList(int topicId, Integer subjectId, final boolean pullToRefresh, final boolean append){
        // -1 means no topic. Nothing is requested and pageIndex keeps its value.
        if(topicId == -1) return;
        if(!isViewAttached()) return;
        // The page number is stored before the request runs, not when it succeeds. After page 1,
        // an append requests page 2, and a refresh always requests page 1.
        int targetPageIndex = append ? pageIndex + 1 : 1;
        pageIndex = targetPageIndex;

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
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(ThematicDetailModel thematicDetailModel) {
                        if (!isViewAttached()) return;
                        // Once any page has arrived, later errors show the error state instead of
                        // the no-detail state.
                        hasLoaded = true;
                        // An appended page goes to showDetail. A first or refreshed page goes to
                        // setData.
                        if(append){
                            getView().showDetail(thematicDetailModel);
                        }else{
                            getView().setData(thematicDetailModel);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if(getView() != null){
                            getView().showContent();
                        }
                    }

                    @Override
                    protected void onCodeError(ZmTeacherBaseResponseBean le) throws Exception {
                        super.onCodeError(le);
                        if(getView() != null) {
                            // With no page loaded yet there is nothing to keep on screen, so the
                            // no-detail view is used.
                            if (!hasLoaded) {
                                getView().showNoDetail();
                            } else {
                                getView().showError(null, pullToRefresh);
                            }
                        }
                    }

                    @Override
                    protected void onFailure(Throwable throwable, boolean retryable) {
                        if(getView() != null) {
                            if (!hasLoaded) {
                                getView().showNoDetail();
                            } else {
                                getView().showError(throwable, pullToRefresh);
                            }
                        }
                    }
                });

    }

}

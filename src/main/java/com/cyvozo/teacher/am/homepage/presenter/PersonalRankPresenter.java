/*
 * Loads one page of the personal course-hour ranking and gives it to RankingListView. Before the
 * model reaches the view, the entry in selfDto, if there is one, gets setIsOneSelf(1), which sets
 * it apart from the other entries. Loading state, content and error calls follow the same pattern
 * as the other list presenters.
 */
package com.cyvozo.teacher.am.homepage.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.homepage.view.RankingListView;
import com.cyvozo.teacher.am.homepage.model.RankingPersonalListInfo;
import com.cyvozo.teacher.am.homepage.model.TimeListModel;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 课时排行榜
 * */
public class PersonalRankPresenter extends DisposablePresenter<RankingListView> {
    public PersonalRankPresenter() {
    }

    /**
     * The caller passes pageSize before pageNo, but the API call takes pageNo first. The fixed
     * arguments 11 and 3 are sent unchanged on every call.
     */
    public void loadRankList(final boolean showLoading, int pageSize, int pageNo) {
        if (!isViewAttached()) return;
        NetApiWrapper.getCourseHourPersonalRankList(pageNo, pageSize, 11, 3)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        if (PersonalRankPresenter.this.getView() != null) {
                            PersonalRankPresenter.this.getView().showLoading(showLoading);
                        }
                    }
                })
                .subscribe(new ZmTeacherObserver<TimeListModel<RankingPersonalListInfo>> (){
                    @Override
                    protected void onSuccess(TimeListModel<RankingPersonalListInfo> model) throws Exception {
                        //selfDto 是自己的排名数据,在这做标记
                        if(model != null && model.getSelfDto() != null)
                            model.getSelfDto().setIsOneSelf(1);
                        // A null model or a missing selfDto skips the flag above, but the model,
                        // even a null one, is still passed to setData.
                        if (PersonalRankPresenter.this.getView() != null) {
                            PersonalRankPresenter.this.getView().setData(model);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (PersonalRankPresenter.this.getView() != null) {
                            PersonalRankPresenter.this.getView().showContent();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable throwable, boolean hiddenReload) throws Exception {
                        // showLoading doubles as the error mode, as in the other page loaders.
                        if (PersonalRankPresenter.this.getView() != null) {
                            PersonalRankPresenter.this.getView().showError(throwable, showLoading);
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        PersonalRankPresenter.this.addDisposable(d);
                    }
                });
    }
}

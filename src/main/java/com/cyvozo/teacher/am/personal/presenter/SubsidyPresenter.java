/*
 * Backs the reward and subsidy list screen: paging the main list, paging the entries for one
 * month, and deleting an entry. Each request registers its subscription through addDisposable and
 * reports to RewardSubsidyView only while getView() is non-null. Both list loads deliver a
 * RewardSubsidyModel to the same setData method. They also use the isRefreshing flag both to start
 * the refresh indicator and to tell showError which mode failed.
 */
package com.cyvozo.teacher.am.personal.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.personal.model.RewardSubsidyInfo;
import com.cyvozo.teacher.am.personal.model.RewardSubsidyModel;
import com.cyvozo.teacher.am.personal.view.RewardSubsidyView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: (奖励津贴列表)
 */
public class SubsidyPresenter extends DisposablePresenter<RewardSubsidyView> {

    /**
     * On subscribe, the refresh indicator is set to isRefreshing, so a load-more request with
     * false does not show a pull-to-refresh spinner. onComplete always turns it off.
     */
    public void loadSubsidyList(int page, int pageSize, boolean isRefreshing) {
        if (!isViewAttached()) return;
        NetApiWrapper.getSubsidyList(page, pageSize)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (getView() != null) {
                            getView().showRefresh(isRefreshing);
                        }
                    }
                })
                .subscribe(new ZmTeacherObserver<RewardSubsidyModel>() {
                    @Override
                    protected void onSuccess(RewardSubsidyModel baseEntity) throws Exception {
                        if (getView() != null) {
                            getView().setData(baseEntity);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (getView() != null) {
                            getView().showRefresh(false);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable t, boolean responseThrowable) throws Exception {
                        if (getView() != null) {
                            // The second argument is isRefreshing rather than the observer's flag,
                            // so the view can handle a failed refresh differently from a failed
                            // page load.
                            getView().showError(t, isRefreshing);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                });
    }

    /**
     * Deletes one entry by id and shows a blocking loading state while the request runs; success
     * is reported through onVoidSuccess.
     */
    public void deleteSubsidy(int rewardSubsidyId) {
        if (!isViewAttached()) return;
        NetApiWrapper.deleteSubsidy(rewardSubsidyId)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (getView() != null) {
                            getView().showLoading();
                        }
                    }
                })
                .subscribe(new ZmTeacherObserver<Void>() {
                    @Override
                    protected void onSuccess(Void baseEntity) throws Exception {
                        if (getView() != null) {
                            getView().onVoidSuccess();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (getView() != null) {
                            getView().hideLoading();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable t, boolean responseThrowable) throws Exception {
                        if (getView() != null) {
                            // Loading is hidden here as well as in onComplete, so it is cleared on
                            // both the success and the failure path before the error is shown.
                            getView().hideLoading();
                            getView().showVoidError(t, responseThrowable);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                });
    }

    /**
     * Loads one month's entries page by page with the same refresh and error handling as
     * loadSubsidyList, but it sends its arguments as a parameter map.
     */
    public void loadChildSubsidyList(String monthDate, int page, int pageSize, boolean isRefreshing) {
        if (!isViewAttached()) return;

        // The map keys are the request field names, and page is sent as "pageNo"; for example,
        // page 2 with pageSize 20 gives monthDate, pageNo=2 and pageSize=20.
        Map<String, Object> rewardSubsidyParams = new HashMap<>();
        rewardSubsidyParams.put("monthDate", monthDate);
        rewardSubsidyParams.put("pageNo", page);
        rewardSubsidyParams.put("pageSize", pageSize);
        NetApiWrapper.getChildSubsidyList(rewardSubsidyParams)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (getView() != null) {
                            getView().showRefresh(isRefreshing);
                        }
                    }
                })
                .subscribe(new ZmTeacherObserver<List<RewardSubsidyInfo>>() {
                    @Override
                    protected void onSuccess(List<RewardSubsidyInfo> response) throws Exception {
                        if (getView() != null) {
                            // The plain list is wrapped in a new RewardSubsidyModel, so setData
                            // receives the same type as from loadSubsidyList. A null list is
                            // passed into the model unchanged.
                            RewardSubsidyModel model = new RewardSubsidyModel();
                            model.setRewardSubsidyInfos(response);
                            getView().setData(model);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (getView() != null) {
                            getView().showRefresh(false);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable t, boolean responseThrowable) throws Exception {
                        if (getView() != null) {
                            getView().showError(t, isRefreshing);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                });
    }
}

/*
 * Fetches a user's medal list for a MedalListView, showing a loading state while the request runs
 * and passing the list, or the error, to the view. The request is skipped when no view is
 * attached, and its Disposable is registered with addDisposable.
 */
package com.cyvozo.teacher.am.personal.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.personal.model.MedalListModel;
import com.cyvozo.teacher.am.personal.view.MedalListView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MedalListPresenter extends DisposablePresenter<MedalListView> {

    public void loadMedalList(int bbsUserId, boolean showLoading) {
        if (!isViewAttached()) {
            return;
        }
        // The parameters go as a map with the single key bbsUserId, so getMyMedalList receives
        // this one value only.
        Map<String, Integer> map = new HashMap<>();
        map.put("bbsUserId", bbsUserId);
        NetApiWrapper.getMyMedalList(map)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (getView() != null) {
                            getView().showLoading(showLoading);
                        }
                    }
                })
                .subscribe(new ZmTeacherObserver<List<MedalListModel>>() {
                    @Override
                    protected void onSuccess(List<MedalListModel> data) throws Exception {
                        if (getView() != null) {
                            getView().setData(data);
                        }
                    }

                    // A failure passes the showLoading flag to showError in place of systemError.
                    @Override
                    protected void onFailure(Throwable throwable, boolean systemError) throws Exception {
                        if (getView() != null) {
                            getView().showError(throwable, showLoading);
                        }
                    }

                    // Completion turns the refresh indicator off through showRefreshing(false),
                    // while the failure path calls only showError.
                    @Override
                    public void onComplete() {
                        if (getView() != null) {
                            getView().showRefreshing(false);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                });
    }
}

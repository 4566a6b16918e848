/*
 * Sends two account requests, a role switch and a logout, through NetApiWrapper and reports each
 * outcome to a RefreshActionView. Each method returns at once if no view is attached. Otherwise it
 * subscribes to the request and hands the subscription to addDisposable. Callbacks check getView()
 * for null again, because the view can go away while a request is in flight. Only changeRole shows
 * a loading state, which opens when the request is subscribed and closes when it completes or
 * fails.
 */
package com.cyvozo.teacher.am.personal.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.personal.view.RefreshActionView;
import com.cyvozo.teacher.am.user.model.User;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

/**
 * Describe 个人帐号
 * 修改角色
 */

public class AccountPresenter extends DisposablePresenter<RefreshActionView> {

    /**
     * 切换帐号角色
     *
     * @param role
     */
    public void changeRole(int role) {
        if (!isViewAttached()) {
            return;
        }
        NetApiWrapper.changeAccountRole(role)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // doOnSubscribe runs as the request is subscribed, before any response
                        // arrives, so the loading state covers the whole round trip.
                        if (getView() != null) {
                            getView().showLoading();
                        }
                    }
                })
                .subscribe(new ZmTeacherObserver<User>() {

                    @Override
                    protected void onSuccess(User user) throws Exception {
                        // The returned User is not passed on. The view gets the role that was
                        // asked for, so changeRole(2) ends in onRoleSwitched(2) whatever the
                        // response holds.
                        if (getView() != null) {
                            getView().onRoleSwitched(role);
                        }

                    }

                    @Override
                    public void onComplete() {
                        // Loading closes on completion, after onRoleSwitched has already run.
                        if (getView() != null) {
                            getView().hideLoading();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean requestSuccess) throws Exception {
                        // An RxJava stream that errors does not also complete, so the loading
                        // state is closed here as well as in onComplete, before the error is
                        // shown.
                        if (getView() != null) {
                            getView().hideLoading();
                            getView().showError(e, requestSuccess);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The live request joins the base presenter's disposables as soon as it
                        // starts.
                        addDisposable(d);
                    }
                });
    }

    public void logout(String mobile){
        if (!isViewAttached()){
            return;
        }
        // The request body is a one-entry map with the key "mobile". A null mobile is stored as it
        // is, since HashMap accepts null values.
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        NetApiWrapper.accountLogout(map)
                .doOnSubscribe(new Consumer<Disposable>() {
                    // The subscribe hook does nothing, so logout shows no loading state.
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new ZmTeacherObserver<Void>() {
                    @Override
                    protected void onSuccess(Void aVoid) throws Exception {
                        if (getView() != null){
                            // User state is cleared only after a successful server logout. On
                            // failure the view gets onUserError with the throwable and the
                            // requestSuccess flag.
                            getView().clearUserState();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable t, boolean requestSuccess) throws Exception {
                        if (getView() != null){
                            getView().onUserError(t, requestSuccess);
                        }

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


}

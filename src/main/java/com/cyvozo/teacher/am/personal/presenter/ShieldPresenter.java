/*
 * Manages the shield list on a ShieldListView: a first load, a paged fetch and unshielding a user.
 * Every method returns early without an attached view and hands its subscription to addDisposable.
 * The first load and the paged fetch send the same request and both feed setData. They differ only
 * in the loading state and in how a failure is reported. unshield wraps its request in showLoading
 * and hideLoading and reports success or failure without details.
 */
package com.cyvozo.teacher.am.personal.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.personal.model.ShieldListBean;
import com.cyvozo.teacher.am.personal.model.ShieldListModel;
import com.cyvozo.teacher.am.personal.view.ShieldListView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class ShieldPresenter extends DisposablePresenter<ShieldListView> {

    /**
     * 获取屏蔽列表
     *
     * @param page
     * @param pageSize
     * @param refresh
     */
    public void loadShieldList(int page, int pageSize,boolean refresh ) {
        if (!isViewAttached()) {
            return;
        }
        // refresh is used for both showLoading and showError, so the start and any failure of the
        // load are reported in the same mode.
        NetApiWrapper.getShieldList(page, pageSize)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (getView() != null) {
                            getView().showLoading(refresh);
                        }
                    }
                })
                .subscribe(new ZmTeacherObserver<ShieldListModel>() {
                    @Override
                    protected void onSuccess(ShieldListModel shieldListModel)
                            throws Exception {
                        if (getView() != null) {
                            getView().setData(shieldListModel);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (getView() != null) {
                            // showContent follows setData on completion. A failed stream does not
                            // complete, so it is not reached on error.
                            getView().showContent();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable t, boolean requestSuccess) throws Exception {
                        if (getView() != null) {
                            getView().showError(t, refresh);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                });
    }

    /**
     * 拉取屏蔽列表
     *
     * @param page
     * @param pageSize
     */
    public void fetchShieldList(int page, int pageSize) {
        if(!isViewAttached()){
            return;
        }
        // The paged fetch sends the same request as loadShieldList and also hands the page to
        // setData, with no loading state. setData gets no page number from here, so any difference
        // between a first page and a later one must come from the model or from the view's own
        // state.
        NetApiWrapper.getShieldList(page, pageSize)
                .subscribe(new ZmTeacherObserver<ShieldListModel>() {
                    @Override
                    protected void onSuccess(ShieldListModel shieldListModel)
                            throws Exception {
                        if (getView() != null) {
                            getView().setData(shieldListModel);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable t, boolean requestSuccess)
                            throws Exception {
                        if (getView() != null) {
                            // A failed fetch is reported through onLoadMoreFailed, without the
                            // error or requestSuccess.
                            getView().onLoadMoreFailed();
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


    /**
     * 取消屏蔽接口
     */
    public void unshield(ShieldListBean shieldListBean) {
        if(!isViewAttached()){
            return;
        }
        // Only the user id is taken from the bean. The bean must not be null, since getUserId() is
        // called on it before any request starts.
        NetApiWrapper.notShieldUser(shieldListBean.getUserId())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if(getView()!=null){
                            getView().showLoading();
                        }
                    }
                })
                .subscribe(new ZmTeacherObserver<Void>() {
                    @Override
                    protected void onSuccess(Void aVoid) throws Exception {
                        if (getView() != null){
                            // onUnshieldSuccess receives no arguments, so the view must keep track
                            // of which entry it asked to unshield.
                            getView().onUnshieldSuccess();
                        }

                    }

                    @Override
                    public void onComplete() {
                        if (getView() != null){
                            getView().hideLoading();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable t, boolean requestSuccess) throws Exception {
                        if (getView() != null){
                            // On failure the view is told first and the loading state is closed
                            // after. RxJava does not call onComplete after an error, so this is
                            // where loading ends on failure.
                            getView().onUnshieldFailed();
                            getView().hideLoading();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                });
    }
}

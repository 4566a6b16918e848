/*
 * Loads the question-bank summary on each call and drives the attached view through its loading,
 * data, content and error steps. Nothing happens when no view is attached. Loading shows as soon
 * as the request is subscribed. A successful result goes to setData, and showContent runs on
 * completion. A failure goes to showError, with the observer's cache flag as its second argument.
 * Every callback checks the view again because it may detach while the request runs.
 */
package com.cyvozo.teacher.am.homepage.personal_info_lib.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.homepage.personal_info_lib.model.MyQuestionBankLibModel;
import com.cyvozo.teacher.am.homepage.personal_info_lib.view.MyQuestionBankLibView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class MyQuestionBankLibPresenter extends DisposablePresenter<MyQuestionBankLibView> {

    public MyQuestionBankLibPresenter() {
    }

    public void loadQuestionBank(final boolean forceRefresh) {
        if (!isViewAttached())
            return;

        NetApiWrapper.queryAllQuestionsCollect()
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable d) throws Exception {
                        if (getView() != null) {
                            // forceRefresh is passed straight through as the pull-to-refresh flag
                            // of the loading state.
                            getView().showLoading(forceRefresh);
                        }
                    }
                })
                .subscribe(new ZmTeacherObserver<MyQuestionBankLibModel>() {
                    @Override
                    protected void onSuccess(MyQuestionBankLibModel listModel) throws Exception {
                        if (getView() != null) {
                            getView().setData(listModel);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (getView() != null) {
                            getView().showContent();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable throwable, boolean isCacheData) throws Exception {
                        if (getView() != null) {
                            getView().showError(throwable, isCacheData);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Handing the subscription to addDisposable lets clearing the presenter's
                        // disposables cancel this request.
                        addDisposable(d);
                    }

                });
    }
}

/*
 * Loads the FAQ list for a FaqView in one request and moves the view through loading, content and
 * error states. loadProblems does nothing when no view is attached. Otherwise it shows loading
 * when the request is subscribed and hands the result to setData on success. It then calls
 * showContent on completion, or showError on failure. The refresh flag is only passed through to
 * showLoading and showError, and the subscription goes to addDisposable.
 */
package com.cyvozo.teacher.am.customer_service_and_feedback.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.customer_service_and_feedback.model.HelpProblemModel;
import com.cyvozo.teacher.am.customer_service_and_feedback.view.FaqView;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 功能描述：
 * FAQ p
 */
public class FaqPresenter extends DisposablePresenter<FaqView> {

    public void loadProblems(final boolean refresh) {
        if (!isViewAttached()) return;
        NetApiWrapper.getProblemFaqList(0,100)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        // Runs when the request is subscribed, before any result, so the loading
                        // state always comes first; refresh is passed on as the view's
                        // pull-to-refresh flag.
                        getView().showLoading(refresh);
                    }
                })
                .subscribe(new ZmTeacherObserver<HelpProblemModel>() {

                    @Override
                    protected void onSuccess(HelpProblemModel helpProblemModel) throws Exception {
                        // The whole HelpProblemModel goes to the view unchanged; switching to the
                        // content state is left to onComplete.
                        getView().setData(helpProblemModel);
                    }

                    @Override
                    public void onComplete() {
                        getView().showContent();
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean believable) throws Exception {
                        getView().showError(e, refresh);
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        // Registers the request with the presenter through addDisposable, as
                        // FeedbackPresenter also does.
                        addDisposable(disposable);
                    }
                });
    }
}

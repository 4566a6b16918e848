/*
 * Loads the message center list and sends mark-as-read and home-page message check requests
 * through NetApiWrapper, reporting results to a MessageCenterView. Only loadMessageCenter checks
 * isViewAttached and drives the loading, content and error states. The other three methods send
 * their request regardless and drop the result when getView() is null. Every subscription is
 * registered through addDisposable, so the base class's disposable handling covers all four calls.
 */
package com.cyvozo.teacher.am.homepage.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.frame.model.CheckHomePageMessageModel;
import com.cyvozo.teacher.am.homepage.model.MessageCenterItem;
import com.cyvozo.teacher.am.homepage.view.MessageCenterView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessagePresenter2 extends DisposablePresenter<MessageCenterView> {

    /**
     * The showLoading flag goes to both showLoading and showError, so the view receives the same
     * flag at the start of the load and on failure.
     */
    public void loadMessageCenter(final boolean showLoading) {
        if (!isViewAttached())
            return;

        NetApiWrapper.getMessageCenterList()
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (getView() != null) {
                            getView().showLoading(showLoading);
                        }
                    }
                })
                .subscribe(new ZmTeacherObserver<List<MessageCenterItem>>() {
                    // The list from the response goes to setData unchanged. showContent follows
                    // later in onComplete, only on normal completion.
                    @Override
                    protected void onSuccess(List<MessageCenterItem> messageCenterItems) throws Exception {
                        if (getView() != null) {
                            getView().setData(messageCenterItems);
                        }
                    }

                    // This only registers the disposable; the loading state was already shown by
                    // doOnSubscribe.
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onComplete() {
                        if (getView() != null) {
                            getView().showContent();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean needToRetry) throws Exception {
                        if (getView() != null) {
                            getView().showError(e, showLoading);
                        }
                    }
                });
    }

    /**
     * There is no attached-view check here, so the request is sent even without a view. The empty
     * doOnSubscribe consumer adds no behaviour.
     */
    public void markAllRead() {
        NetApiWrapper.readAllMessage()
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribe(new ZmTeacherObserver<Void>() {
                    @Override
                    protected void onSuccess(Void aVoid) throws Exception {
                        if (getView() != null) {
                            getView().onMessagesRead();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // The disposable is registered even when no view is attached, since this
                        // method skips the attach check.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    protected void onFailure(Throwable e, boolean needToRetry) throws Exception {
                        // The needToRetry value from the observer is forwarded unchanged to
                        // showMessageError.
                        if (getView() != null) {
                            getView().showMessageError(e, needToRetry);
                        }
                    }
                });
    }

    /**
     * The type is wrapped in a single-entry map under the key "type"; for example, type 3 becomes
     * {"type": 3} as the request parameters.
     */
    public void markReadByType(final int type) {
        Map<String, Integer> params = new HashMap<>();
        params.put("type", type);
        NetApiWrapper.readMessageByType(params)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribe(new ZmTeacherObserver<Void>() {
                    @Override
                    protected void onSuccess(Void aVoid) throws Exception {
                        if (getView() != null) {
                            // Success is signalled only by onMessagesCleared, because the Void
                            // response carries no data.
                            getView().onMessagesCleared();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onComplete() {

                    }

                    // A failure shows the empty-messages state rather than an error.
                    @Override
                    protected void onFailure(Throwable e, boolean needToRetry) throws Exception {
                        if (getView() != null) {
                            getView().showEmptyMessages();
                        }
                    }
                });
    }

    /**
     * Asks whether there are home-page messages and passes the returned CheckHomePageMessageModel
     * straight to showCheckResult.
     */
    public void checkHomePageMessages() {
        NetApiWrapper.checkHomePageMessage()
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribe(new ZmTeacherObserver<CheckHomePageMessageModel>() {
                    @Override
                    protected void onSuccess(CheckHomePageMessageModel checkHomePageMessageModel) throws Exception {
                        if (getView() != null) {
                            getView().showCheckResult(checkHomePageMessageModel);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onComplete() {

                    }

                    // On failure the view is only told to run onMessageListRefresh; the error
                    // itself is not passed on.
                    @Override
                    protected void onFailure(Throwable e, boolean needToRetry) throws Exception {
                        if (getView() != null) {
                            getView().onMessageListRefresh();
                        }
                    }
                });
    }
}

/*
 * Requests the unread reply status through NetApiWrapper.checkUnreadReply and passes the
 * CheckCommunityMessageModel to the view's showUnreadReply. The call is skipped when no view is
 * attached, and the subscription goes to addDisposable. Failures and completion are ignored, so
 * the view hears only of a successful check.
 */
package com.cyvozo.teacher.am.teacherscircle.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.frame.model.CheckCommunityMessageModel;
import com.cyvozo.teacher.am.teacherscircle.view.CommunityMessageView;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public class UnreadReplyPresenter extends DisposablePresenter<CommunityMessageView> {
    /**
     * Each call sends a new check, and the view gets one showUnreadReply for each successful
     * response.
     */
    public void checkUnreadReply() {
        if (!isViewAttached()) {
            return;
        }

        NetApiWrapper.checkUnreadReply()
                .subscribe(new ZmTeacherObserver<CheckCommunityMessageModel>() {
                    @Override
                    protected void onSuccess(CheckCommunityMessageModel checkCommunityMessageModel) throws Exception {
                        getView().showUnreadReply(checkCommunityMessageModel);
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    protected void onFailure(Throwable throwable, boolean b) throws Exception {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}

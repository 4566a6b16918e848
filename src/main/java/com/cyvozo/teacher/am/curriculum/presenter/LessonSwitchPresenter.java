/*
 * Asks the server whether lessons need refreshing and, when the answer is true, tells the attached
 * LessonSwitchView to reload. A false answer, a failure or a completion leaves the view untouched.
 * The subscription is registered through addDisposable.
 */
package com.cyvozo.teacher.am.curriculum.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.curriculum.callback.LessonSwitchView;

import io.reactivex.disposables.Disposable;

public class LessonSwitchPresenter extends DisposablePresenter<LessonSwitchView> {
    public void refreshLessonSwitch() {
        // The request is made whether or not a view is attached; the attachment check happens only
        // when delivering the result.
        NetApiWrapper.getRefreshLessonSwitch().subscribe(new ZmTeacherObserver<Boolean>() {
            @Override
            protected void onSuccess(Boolean aBoolean) throws Exception {
                // Only a true result triggers a reload.
                if (aBoolean){
                    ifViewAttached(view -> view.refreshLessons());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {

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

/*
 * Loads a page of students through NetApiWrapper.getStudentList for a MyStudentView2 and shows
 * loading, content or error states. The paging values go into the request map and also back to the
 * view with the result. release clears the disposable registered by the subscription.
 */
package com.cyvozo.teacher.am.homepage.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.homepage.model.MyStudentModel;
import com.cyvozo.teacher.am.homepage.view.MyStudentView2;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class StudentPresenter extends DisposablePresenter<MyStudentView2> {

    public void loadStudents(final boolean refreshData, final int pageNo, final int pageSize) {
        // The map is built before the attach check; for example, pageNo 1 and pageSize 20 give
        // {"pageNo": 1, "pageSize": 20}.
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);

        if (!isViewAttached())
            return;

        NetApiWrapper.getStudentList(params)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        if (getView() != null) {
                            getView().showLoading(refreshData);
                        }
                    }
                })
                .subscribe(new ZmTeacherObserver<MyStudentModel>() {
                    @Override
                    protected void onSuccess(MyStudentModel myStudentModel) throws Exception {
                        if (getView() != null) {
                            // The captured pageNo and pageSize are passed back with the model, so
                            // the view receives the same page values that were requested.
                            getView().updateStudent(myStudentModel, pageNo, pageSize);
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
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
                            // refreshData is passed to showError just as it was passed to
                            // showLoading.
                            getView().showError(e, refreshData);
                        }
                    }
                });
    }

    /**
     * Clears the disposables collected through addDisposable in onSubscribe.
     */
    public void release() {
        clearDisposables();
    }
}

/*
 * Searches the student list by name for a MyStudentView, always asking for the first page of 30.
 * The result goes to showStudents rather than setData, completion to showContent and failure to
 * showError, with showLoading fired on subscribe.
 */
package com.cyvozo.teacher.am.homepage.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.homepage.view.MyStudentView;
import com.cyvozo.teacher.am.homepage.model.MyStudentModel;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class StudentListPresenter extends DisposablePresenter<MyStudentView> {
    /**
     * pageNo is fixed at 1 and pageSize at 30, so this method cannot request a later page; stuName
     * is put in unchanged, null included.
     */
    public void loadStudentList(final boolean showLoading, String stuName){
        Map<String,Object> params = new HashMap<>();
        params.put("pageNo",1);
        params.put("pageSize",30);
        params.put("stuName",stuName);

        // The params map is built before this check. When isViewAttached() is false, nothing is sent
        // and no view callback fires.
        if (!isViewAttached()) {
            return;
        }
        NetApiWrapper.getStudentList(params)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        // Runs when subscribe is called, so loading is shown before the search
                        // result arrives.
                        if(getView() != null){
                            getView().showLoading(showLoading);
                        }
                    }
                })
                .subscribe(new ZmTeacherObserver<MyStudentModel>() {
                    @Override
                    protected void onSuccess(MyStudentModel model) throws Exception {
                        if(getView() != null){
                            getView().showStudents(model);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if(getView() != null){
                            getView().showContent();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean handled) throws Exception {
                        if(getView() != null){
                            // showError receives the caller's showLoading value rather than the
                            // observer's handled flag.
                            getView().showError(e,showLoading);
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        // Registered through addDisposable so the presenter tracks this search
                        // with its other requests.
                        addDisposable(disposable);
                    }
                });

    }
}

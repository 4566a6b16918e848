/*
 * Loads a student's evaluation list in two modes sharing one request: a visible load that goes
 * through loading, data and error states, and a quiet load that shows the model through
 * showStudentEvaluation and clears it on any error. Both skip the request when isViewAttached() is
 * false, override onCodeError so response code 11 produces no view call, and hand their
 * subscriptions to addDisposable. Neither calls showContent, since onComplete is empty in both.
 */
package com.cyvozo.teacher.am.homepage.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherBaseResponseBean;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.homepage.view.StudentEvaluationView;
import com.cyvozo.teacher.am.homepage.model.StudentEvaluationModel;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class StudentEvaluationPresenter extends DisposablePresenter<StudentEvaluationView> {
    public void loadStudentEvaluation(boolean showLoading,int stageId,int lessonId,int studentId,int subjectId){
        // With no view attached, the request is not sent and no callback fires.
        if(!isViewAttached()){
            return;
        }
        NetApiWrapper.getStudentEvaluationList(stageId,lessonId,studentId,subjectId)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if(getView() != null){
                            getView().showLoading(showLoading);
                        }
                    }
                })
                .subscribe(new ZmTeacherObserver<StudentEvaluationModel>() {
                    @Override
                    protected void onSuccess(StudentEvaluationModel model) throws Exception {
                        if(getView() != null){
                            getView().setData(model);
                        }
                    }

                    @Override
                    protected void onCodeError(ZmTeacherBaseResponseBean result) throws Exception {
                        // The base onCodeError runs first for every code, and only then is code 11
                        // skipped.
                        super.onCodeError(result);
                        if(result.getCode() == 11){// code 11 is not reported as an error
                        }else {
                            if(getView() != null){
                                // Any code other than 11 becomes a Throwable carrying the response
                                // message and is shown with handled set to false.
                                getView().showError(new Throwable(result.getMessage()) ,false);
                            }
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean handled) throws Exception {
                        if(getView() != null){
                            getView().showError(e,handled);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Unlike loadStudentEvaluation, there is no doOnSubscribe here, so showLoading is never called
     * for this load.
     */
    public void loadStudentEvaluationQuietly(int stageId,int lessonId,int studentId,int subjectId){
        if (!isViewAttached()) {
            return;
        }

        NetApiWrapper.getStudentEvaluationList(stageId, lessonId, studentId, subjectId)
                .subscribe(new ZmTeacherObserver<StudentEvaluationModel>() {
                    @Override
                    protected void onSuccess(StudentEvaluationModel model) throws Exception {
                        if (getView() != null) {
                            getView().showStudentEvaluation(model);
                        }
                    }

                    @Override
                    protected void onCodeError(ZmTeacherBaseResponseBean result) throws Exception {
                        super.onCodeError(result);
                        // Code 11 leaves the shown evaluation untouched; any other code, and any
                        // failure, calls clearEvaluation instead of showing an error.
                        if (result.getCode() == 11) {// code 11 is not reported as an error
                        } else {
                            if (getView() != null){
                                getView().clearEvaluation();
                            }
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean handled) throws Exception {
                        if (getView() != null) {
                            getView().clearEvaluation();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}

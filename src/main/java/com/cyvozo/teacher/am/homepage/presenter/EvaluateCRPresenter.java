/*
 * Each of the three requests reports to its own pair of EvaluateCommentView callbacks, so submit,
 * tag and result outcomes stay apart: showEmptyTags with showSubmitError, showEvaluateTags with
 * showTagError, and showEvaluateResult with showResultError. No loading state is shown, since
 * every doOnSubscribe consumer is empty, and the observers' onSubscribe and onComplete hooks do
 * nothing. Every error callback receives the observer's handled flag.
 */
package com.cyvozo.teacher.am.homepage.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.homepage.view.EvaluateCommentView;
import com.cyvozo.teacher.am.homepage.model.EvaluateCRResultModel;
import com.cyvozo.teacher.am.homepage.model.EvaluateCRTagModel;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

/**
 * Submits a lesson evaluation and loads the tag list and the saved result. None of these requests
 * calls onRequestStart or is gated by isViewAttached().
 */
public class EvaluateCRPresenter extends DisposablePresenter<EvaluateCommentView>{

    /**
     * The body keys differ from the parameter names: overall carries commentIdentify, suggest
     * carries remark and tags carries the tagIds array.
     */
    public void submitEvaluation(Long lessonId, String commentIdentify, String remark, String[] tagIds){
        Map<String,Object> map = new HashMap<>();
        map.put("lessonId",lessonId);
        map.put("overall",commentIdentify);
        map.put("suggest",remark);
        // The array is put in the map unchanged, so a null or empty tagIds goes into the request
        // body as it is.
        map.put("tags",tagIds);

        NetApiWrapper.evaluateCR(map)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new ZmTeacherObserver<Void>() {
                    @Override
                    protected void onSuccess(Void result) throws Exception {
                        if(getView() != null){
                            // A successful submit calls showEmptyTags; the Void response carries
                            // no data to pass on.
                            getView().showEmptyTags();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean handled) throws Exception {
                        if(getView() != null){
                            getView().showSubmitError(e,handled);
                        }
                    }

                    // Empty, so this submit subscription is not registered through addDisposable.
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Takes no arguments, so each call requests the same tag list and the result replaces nothing
     * here; the view decides what to do with it.
     */
    public void loadEvaluationTags(){
        NetApiWrapper.getEvaluationCRTag()
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new ZmTeacherObserver<EvaluateCRTagModel>() {
                    @Override
                    protected void onSuccess(EvaluateCRTagModel model) throws Exception {
                        if(getView() != null){
                            getView().showEvaluateTags(model);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean handled) throws Exception {
                        if(getView() != null){
                            getView().showTagError(e,handled);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * The query map is typed Map<String, Long> holding only lessonId, unlike the Object map used
     * for the submit; a null lessonId is put in unchanged.
     */
    public void loadEvaluationResult(Long lessonId){
        Map<String,Long> map = new HashMap<>();
        map.put("lessonId",lessonId);

        NetApiWrapper.getEvaluationCRResult(map)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new ZmTeacherObserver<EvaluateCRResultModel>() {
                    @Override
                    protected void onSuccess(EvaluateCRResultModel model) throws Exception {
                        if(getView() != null){
                            getView().showEvaluateResult(model);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean handled) throws Exception {
                        if(getView() != null){
                            getView().showResultError(e,handled);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}

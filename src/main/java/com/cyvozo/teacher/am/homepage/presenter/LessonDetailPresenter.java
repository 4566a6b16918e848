/*
 * Loads one lesson's data for a LessonDetailView and acts on it: regular and test lesson details,
 * the evaluation, the review, summary parameters, cancellation, a phone number looked up by
 * student id, and two checks keyed by product category and lesson uid. Each method builds a
 * parameter map, subscribes to a NetApiWrapper call and routes the result to the view method for
 * that request. The two detail loaders follow the Mosby loading, content and error cycle. They
 * keep a per-request flag so that a code error keeps its error state instead of being covered by
 * showContent. The review and the two checks call the view only on success.
 */
package com.cyvozo.teacher.am.homepage.presenter;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherBaseResponseBean;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.homepage.view.LessonDetailView;
import com.cyvozo.teacher.am.homepage.model.JudgeIlaCourseModel;
import com.cyvozo.teacher.am.homepage.model.LessonDetailModel;
import com.cyvozo.teacher.am.homepage.model.LessonReviewModel;
import com.cyvozo.teacher.am.homepage.model.LessonSummaryModel;
import com.cyvozo.teacher.am.homepage.model.RegularLessonDetailEvaluationModel;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LessonDetailPresenter extends DisposablePresenter<LessonDetailView> {

    /**
     * This method has no isViewAttached() guard, unlike loadTestLessonDetail; the request is sent
     * even with no view.
     */
    public void loadRegularLessonDetail(Long lessonId, String lessonUid, int loadState, final boolean showLoading) {
        // A raw Map, so values of any type can be put; a null lessonId or lessonUid is stored as a
        // null entry.
        Map param = new HashMap<>();
        param.put("lessonId", lessonId);
        param.put("lessonUid", lessonUid);
        // loadState goes to getRegularLessonDetail as its own argument, not into the map.
        NetApiWrapper.getRegularLessonDetail(param, loadState).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                // LessonDetailView is an MvpLceView, as the MvpLceView::showContent reference
                // below requires, so showLoading is Mosby's pullToRefresh flag.
                ifViewAttached(view -> view.showLoading(showLoading));
            }
        }).subscribe(new ZmTeacherObserver<LessonDetailModel>() {
            // A new observer is created for each call, so this flag belongs to one request only:
            // onCodeError sets it, and onSuccess and onFailure clear it.
            private boolean hasCodeError;
            @Override
            protected void onSuccess(LessonDetailModel lessonDetailModel) throws Exception {
                hasCodeError = false;
                ifViewAttached(view -> view.setData(lessonDetailModel));
            }

            @Override
            protected void onCodeError(ZmTeacherBaseResponseBean bean) throws Exception {
                // super.onCodeError runs first, so the base observer's handling of the response
                // bean comes before the flag is set and the error is shown.
                super.onCodeError(bean);
                hasCodeError = true;
                // A null throwable is passed because a code error carries a response bean, not an
                // exception.
                ifViewAttached(view -> view.showError(null, showLoading));
            }

            @Override
            public void onComplete() {
                // Without this check, a completion after a code error would call showContent and
                // replace the error shown in onCodeError.
                if(!hasCodeError)
                    ifViewAttached(MvpLceView::showContent);
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                hasCodeError = false;
                ifViewAttached(view -> view.showError(e, showLoading));
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }
        });
    }

    /**
     * Makes no request when isViewAttached() is false. The disposable in onSubscribe is not passed to
     * addDisposable.
     */
    public void loadRegularLessonEvaluation(long lessonId, String lessonUid) {
        if(!isViewAttached())
            return;
        Map<String, Object> param = new HashMap<>();
        param.put("lessonId", lessonId);
        param.put("lessonUid", lessonUid);
        // This request has no doOnSubscribe hook, so no loading state is shown for the evaluation.
        NetApiWrapper.getRegularLessonDetailEvaluation(param)
                .subscribe(new ZmTeacherObserver<RegularLessonDetailEvaluationModel>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    protected void onSuccess(RegularLessonDetailEvaluationModel regularLessonDetailEvaluationModel) throws Exception {
                        if (getView() != null) {
                            getView().showEvaluation(regularLessonDetailEvaluationModel);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        if (getView() != null) {
                            // Evaluation failures go separately to showEvaluationError with the
                            // network flag.
                            getView().showEvaluationError(e, isNetWorkError);
                        }

                    }
                });
    }

    /**
     * No attach guard and no loading hook; the review is delivered through ifViewAttached, and a
     * failure leads to no view call.
     */
    public void loadLessonReview(long lessonId, int channelType, String uuid) {
        NetApiWrapper.getLessonReview(lessonId, channelType, uuid)
                .subscribe(new ZmTeacherObserver<LessonReviewModel>() {
                    @Override
                    protected void onSuccess(LessonReviewModel lessonReviewModel) throws Exception {
                        ifViewAttached(view -> view.showLessonReview(lessonReviewModel));
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {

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
     * Same flow as loadRegularLessonDetail, with the same code-error flag. It adds a isViewAttached() guard and
     * sends lessonMode in the map, where a null lessonMode is stored as a null entry.
     */
    public void loadTestLessonDetail(Long lessonId, String lessonUid, Integer lessonMode, int loadState, boolean showLoading) {
        if(!isViewAttached())
            return;
        Map param = new HashMap<>();
        param.put("lessonId", lessonId);
        param.put("lessonUid", lessonUid);
        param.put("lessonMode", lessonMode);
        NetApiWrapper.getTestLessonDetail(param, loadState).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                // This path tests getView() directly where loadRegularLessonDetail uses
                // ifViewAttached.
                if(getView() != null)
                    getView().showLoading(showLoading);
            }
        }).subscribe(new ZmTeacherObserver<LessonDetailModel>() {
            private boolean hasCodeError;
            @Override
            protected void onSuccess(LessonDetailModel lessonDetailModel) throws Exception {
                hasCodeError = false;
                if (getView() != null) {
                    getView().setData(lessonDetailModel);
                }
            }

            @Override
            protected void onCodeError(ZmTeacherBaseResponseBean bean) throws Exception {
                super.onCodeError(bean);
                hasCodeError = true;
                if (getView() != null) {
                    getView().showError(null, showLoading);
                }
            }

            @Override
            public void onComplete() {
                // m() runs only when getView() is non-null and no code error was seen for this request.
                if (getView() != null && !hasCodeError)
                    getView().showContent();
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                hasCodeError = false;
                if (getView() != null) {
                    getView().showError(e, showLoading);
                }
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }
        });
    }

    /**
     * Calls the same endpoint with the same "loadstate" key as
     * CourseSummaryPresenter.loadLessonSummaryParam and adds lessonMode, which may be a null
     * entry. Results go to showLessonSummary and failures to showHomeworkError.
     */
    public void loadLessonSummaryByMode(long lessonId, int loadState, Integer lessonMode) {
        if(!isViewAttached())
            return;
        Map param = new HashMap<>();
        param.put("lessonId", lessonId);
        param.put("loadstate", loadState);
        param.put("lessonMode", lessonMode);
        NetApiWrapper.getLessonSummaryParam(param).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable d) throws Exception {

            }
        }).subscribe(new ZmTeacherObserver<List<LessonSummaryModel>>() {
            @Override
            protected void onSuccess(List<LessonSummaryModel> rrs) throws Exception {
                if (getView() != null) {
                    getView().showLessonSummary(rrs);
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                if (getView() != null) {
                    getView().showHomeworkError(e, isNetWorkError);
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
     * Makes no request when isViewAttached() is false. Success calls onLessonCancelled; failure calls
     * showCancelLessonError with the network flag.
     */
    public void cancelLesson(long lessonId, String reason) {
        if(!isViewAttached())
            return;
        // reason is sent as given, so a null reason becomes a null entry.
        Map param = new HashMap<>();
        param.put("lessonId", lessonId);
        param.put("reason", reason);
        NetApiWrapper.cancelLesson(param).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable d) throws Exception {

            }
        }).subscribe(new ZmTeacherObserver<Void>() {
            // The endpoint yields Void, so success only tells the view through onLessonCancelled.
            @Override
            protected void onSuccess(Void aVoid) throws Exception {
                if (getView() != null) {
                    getView().onLessonCancelled();
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                if (getView() != null) {
                    getView().showCancelError(e, isNetWorkError);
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
     * 获取负责老师电话
     */
    public void loadChargeTeacherMobile(Integer stuId) {
        if(!isViewAttached())
            return;
        // HashMap accepts null values, so a null stuId is sent as a null entry and not rejected
        // here.
        Map<String, Integer> param = new HashMap<>();
        param.put("stuId", stuId);
        NetApiWrapper.getChargeTeacherMobileByStuId(param).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable d) throws Exception {

            }
        }).subscribe(new ZmTeacherObserver<String>() {
            // The phone arrives as a plain String and is passed on without checks or formatting.
            @Override
            protected void onSuccess(String phone) throws Exception {
                if (getView() != null) {
                    getView().showChargeTeacherMobile(phone);
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                if (getView() != null) {
                    // Failures go to showCheckError with the network flag.
                    getView().showCheckError(e, isNetWorkError);
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });

    }

    /**
     * 判断是否是 ILA 课程
     */
    public void checkIlaCourse(int productCategoryId, String lessonUid){
        // Only productCategoryId is sent, under the key "id". lessonUid stays local and is handed
        // back with the result to showJudgeResult.
        Map param = new HashMap<>();
        param.put("id", productCategoryId);
        NetApiWrapper.judgeIsIlaCourse(param).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable d) throws Exception {

            }
        }).subscribe(new ZmTeacherObserver<JudgeIlaCourseModel>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            protected void onSuccess(JudgeIlaCourseModel judgeIlaCourseModel) throws Exception {
                if(getView() != null){
                    // lessonUid is the value captured when this checkIlaCourse call was made, even
                    // if another check started afterwards.
                    getView().showJudgeResult(judgeIlaCourseModel, lessonUid);
                }
            }

            @Override
            public void onComplete() {

            }

            // A failure reaches no view method, so the view gets no callback when this check
            // fails.
            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {

            }
        });
    }

    public void checkVScreenLesson(String lessonUid){
        Map<String, String> param = new HashMap<>();
        // The lesson is identified only by lessonUid.
        param.put("lessonUid", lessonUid);
        NetApiWrapper.judgeIsVScreenLesson(param).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable d) throws Exception {

            }
        }).subscribe(new ZmTeacherObserver<Boolean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            protected void onSuccess(Boolean aBoolean) throws Exception {
                // The Boolean is passed unchanged; nothing here unboxes it, so a null result
                // reaches the view as null.
                if(getView() != null)
                    getView().showHomeworkResult(aBoolean);
            }

            @Override
            public void onComplete() {

            }

            // As in checkIlaCourse, a failure produces no view call.
            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {

            }
        });
    }
}

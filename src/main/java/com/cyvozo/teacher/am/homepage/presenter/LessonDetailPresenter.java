package com.cyvozo.teacher.am.homepage.presenter;

import com.hannesdorfmann.mosby3.mvp.lce.c_2;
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

import f.a.x0.g_2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads regular and test lesson details plus the lesson's evaluation, review, summary dimensions
 * and charge teacher phone. It also cancels lessons and runs the ILA and VScreen checks.
 */
public class LessonDetailPresenter extends DisposablePresenter<LessonDetailView> {

    /**
     * The raw Map holds a Long and a String. loadState goes to getRegularLessonDetail as a
     * separate argument, not inside the map.
     */
    public void loadRegularLessonDetail(Long lessonId, String lessonUid, int loadState, final boolean showLoading) {
        Map param = new HashMap<>();
        param.put("lessonId", lessonId);
        param.put("lessonUid", lessonUid);
        NetApiWrapper.getRegularLessonDetail(param, loadState).g(new g_2<f.a.u0.c_2>() {
            @Override
            public void accept(f.a.u0.c_2 disposable) throws Exception {
                a(view -> view.c(showLoading));
            }
        }).a(new ZmTeacherObserver<LessonDetailModel>() {
            // One flag per request. Only onCodeError sets it, and success or failure clears it, so
            // onComplete can tell whether the code-error path ran.
            private boolean hasCodeError;
            @Override
            protected void onSuccess(LessonDetailModel lessonDetailModel) throws Exception {
                hasCodeError = false;
                a(view -> view.showLessonDetail(lessonDetailModel));
            }

            @Override
            protected void onCodeError(ZmTeacherBaseResponseBean bean) throws Exception {
                // super handles the response code first. The view then gets g() with a null
                // throwable, because a code error carries no exception.
                super.onCodeError(bean);
                hasCodeError = true;
                a(view -> view.g(null, showLoading));
            }

            @Override
            public void onComplete() {
                // Skipping m() after a code error stops m() from following the g() call for the
                // same request.
                if(!hasCodeError)
                    a(c_2::m);
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                hasCodeError = false;
                a(view -> view.g(e, showLoading));
            }

            @Override
            public void onSubscribe(f.a.u0.c_2 disposable) {
                addDisposable(disposable);
            }
        });
    }

    /**
     * Makes no request when c() is false. The disposable in onSubscribe is not passed to
     * addDisposable.
     */
    public void loadRegularLessonEvaluation(long lessonId, String lessonUid) {
        if(!c())
            return;
        Map<String, Object> param = new HashMap<>();
        param.put("lessonId", lessonId);
        param.put("lessonUid", lessonUid);
        NetApiWrapper.getRegularLessonDetailEvaluation(param)
                .a(new ZmTeacherObserver<RegularLessonDetailEvaluationModel>() {
                    @Override
                    public void onSubscribe(f.a.u0.c_2 disposable) {

                    }

                    @Override
                    protected void onSuccess(RegularLessonDetailEvaluationModel regularLessonDetailEvaluationModel) throws Exception {
                        if (b() != null) {
                            b().showLessonEvaluation(regularLessonDetailEvaluationModel);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    // Evaluation errors go to their own view method with the network flag,
                    // separate from the g() path used for the detail.
                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        if (b() != null) {
                            b().showLessonEvaluationError(e, isNetWorkError);
                        }

                    }
                });
    }

    /**
     * Failures reach no view method, and the subscription is not passed to addDisposable.
     */
    public void loadLessonReview(long lessonId, int channelType, String uuid) {
        NetApiWrapper.getLessonReview(lessonId, channelType, uuid)
                .a(new ZmTeacherObserver<LessonReviewModel>() {
                    @Override
                    protected void onSuccess(LessonReviewModel lessonReviewModel) throws Exception {
                        a(view -> view.showLessonReview(lessonReviewModel));
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {

                    }

                    @Override
                    public void onSubscribe(f.a.u0.c_2 disposable) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same flow as loadRegularLessonDetail, with the same code-error flag. It adds a c() guard and
     * sends lessonMode in the map, where a null lessonMode is stored as a null entry.
     */
    public void loadTestLessonDetail(Long lessonId, String lessonUid, Integer lessonMode, int loadState, boolean showLoading) {
        if(!c())
            return;
        Map param = new HashMap<>();
        param.put("lessonId", lessonId);
        param.put("lessonUid", lessonUid);
        param.put("lessonMode", lessonMode);
        NetApiWrapper.getTestLessonDetail(param, loadState).g(new g_2<f.a.u0.c_2>() {
            @Override
            public void accept(f.a.u0.c_2 disposable) throws Exception {
                if(b() != null)
                    b().c(showLoading);
            }
        }).a(new ZmTeacherObserver<LessonDetailModel>() {
            private boolean hasCodeError;
            @Override
            protected void onSuccess(LessonDetailModel lessonDetailModel) throws Exception {
                hasCodeError = false;
                if (b() != null) {
                    b().showLessonDetail(lessonDetailModel);
                }
            }

            @Override
            protected void onCodeError(ZmTeacherBaseResponseBean bean) throws Exception {
                super.onCodeError(bean);
                hasCodeError = true;
                if (b() != null) {
                    b().g(null, showLoading);
                }
            }

            @Override
            public void onComplete() {
                // m() runs only when b() is non-null and no code error was seen for this request.
                if (b() != null && !hasCodeError)
                    b().m();
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                hasCodeError = false;
                if (b() != null) {
                    b().g(e, showLoading);
                }
            }

            @Override
            public void onSubscribe(f.a.u0.c_2 disposable) {
                addDisposable(disposable);
            }
        });
    }

    /**
     * Uses the same endpoint as CourseSummaryPresenter.loadLessonSummaryParam, adds lessonMode,
     * and keeps the lower-case "loadstate" key.
     */
    public void loadLessonSummaryByMode(long lessonId, int loadState, Integer lessonMode) {
        if(!c())
            return;
        Map param = new HashMap<>();
        param.put("lessonId", lessonId);
        param.put("loadstate", loadState);
        param.put("lessonMode", lessonMode);
        NetApiWrapper.getLessonSummaryParam(param).g(new g_2<f.a.u0.c_2>() {
            @Override
            public void accept(f.a.u0.c_2 d) throws Exception {

            }
        }).a(new ZmTeacherObserver<List<LessonSummaryModel>>() {
            @Override
            protected void onSuccess(List<LessonSummaryModel> rrs) throws Exception {
                if (b() != null) {
                    b().showLessonSummaryParams(rrs);
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                if (b() != null) {
                    b().showLessonSummaryParamsError(e, isNetWorkError);
                }
            }

            @Override
            public void onSubscribe(f.a.u0.c_2 d) {
                addDisposable(d);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Makes no request when c() is false. Success calls onLessonCancelled; failure calls
     * showCancelLessonError with the network flag.
     */
    public void cancelLesson(long lessonId, String reason) {
        if(!c())
            return;
        Map param = new HashMap<>();
        param.put("lessonId", lessonId);
        param.put("reason", reason);
        NetApiWrapper.cancelLesson(param).g(new g_2<f.a.u0.c_2>() {
            @Override
            public void accept(f.a.u0.c_2 d) throws Exception {

            }
        }).a(new ZmTeacherObserver<Void>() {
            @Override
            protected void onSuccess(Void aVoid) throws Exception {
                if (b() != null) {
                    b().onLessonCancelled();
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                if (b() != null) {
                    b().showCancelLessonError(e, isNetWorkError);
                }
            }

            @Override
            public void onSubscribe(f.a.u0.c_2 d) {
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
        if(!c())
            return;
        // stuId is sent as a boxed Integer under "stuId". The subscription is not passed to
        // addDisposable.
        Map<String, Integer> param = new HashMap<>();
        param.put("stuId", stuId);
        NetApiWrapper.getChargeTeacherMobileByStuId(param).g(new g_2<f.a.u0.c_2>() {
            @Override
            public void accept(f.a.u0.c_2 d) throws Exception {

            }
        }).a(new ZmTeacherObserver<String>() {
            @Override
            protected void onSuccess(String phone) throws Exception {
                if (b() != null) {
                    b().showChargeTeacherMobile(phone);
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                if (b() != null) {
                    b().showChargeTeacherMobileError(e, isNetWorkError);
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(f.a.u0.c_2 d) {

            }
        });

    }

    /**
     * 判断是否是 ILA 课程
     */
    public void checkIlaCourse(int productCategoryId, String lessonUid){
        // productCategoryId is sent under the key "id". lessonUid is not sent; it only reaches
        // onIlaCourseJudged together with the answer.
        Map param = new HashMap<>();
        param.put("id", productCategoryId);
        NetApiWrapper.judgeIsIlaCourse(param).g(new g_2<f.a.u0.c_2>() {
            @Override
            public void accept(f.a.u0.c_2 d) throws Exception {

            }
        }).a(new ZmTeacherObserver<JudgeIlaCourseModel>() {
            @Override
            public void onSubscribe(f.a.u0.c_2 disposable) {
                addDisposable(disposable);
            }

            @Override
            protected void onSuccess(JudgeIlaCourseModel judgeIlaCourseModel) throws Exception {
                if(b() != null){
                    b().onIlaCourseJudged(judgeIlaCourseModel, lessonUid);
                }
            }

            @Override
            public void onComplete() {

            }

            // Failures are dropped, so onIlaCourseJudged is never called when the check fails.
            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {

            }
        });
    }

    /**
     * Failures are dropped, so onVScreenLessonJudged runs only when a response arrives. It
     * receives the Boolean exactly as returned.
     */
    public void checkVScreenLesson(String lessonUid){
        Map<String, String> param = new HashMap<>();
        param.put("lessonUid", lessonUid);
        NetApiWrapper.judgeIsVScreenLesson(param).g(new g_2<f.a.u0.c_2>() {
            @Override
            public void accept(f.a.u0.c_2 d) throws Exception {

            }
        }).a(new ZmTeacherObserver<Boolean>() {
            @Override
            public void onSubscribe(f.a.u0.c_2 disposable) {
                addDisposable(disposable);
            }

            @Override
            protected void onSuccess(Boolean aBoolean) throws Exception {
                if(b() != null)
                    b().onVScreenLessonJudged(aBoolean);
            }

            @Override
            public void onComplete() {

            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {

            }
        });
    }
}

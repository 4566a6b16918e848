/*
 * Drives a course-summary screen: each public method builds request parameters, calls one
 * NetApiWrapper endpoint and passes the outcome to a CourseSummaryView method chosen for that
 * request, such as setData, showReportTemplate or showSummaryLessons. Every subscription in the
 * class hands its Disposable to the inherited addDisposable. Callbacks test getView() again
 * because the view can detach while a request is running. Only loadCourseSummary drives the full
 * loading, content and error cycle. The other requests report errors through their own view
 * methods, and uploadVoiceRecord turns a local audio file into strings that it wraps in an
 * UploadPictureModel.
 */
package com.cyvozo.teacher.am.homepage.presenter;

import android.text.TextUtils;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.homepage.view.CourseSummaryView;
import com.cyvozo.teacher.am.homepage.model.CourseSummaryModel;
import com.cyvozo.teacher.am.homepage.model.EvaluationRecord;
import com.cyvozo.teacher.am.homepage.model.LessonSummaryModel;
import com.cyvozo.teacher.am.homepage.model.ReportTemplateModel;
import com.cyvozo.teacher.am.teacherscircle.model.UploadPictureModel;
import com.cyvozo.teacher.common.util.MediaHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseSummaryPresenter extends DisposablePresenter<CourseSummaryView> {

    /**
     * Makes no request when isViewAttached() is false. showLoading goes to getView().showLoading at subscription and to getView().showError
     * on failure.
     */
    public void loadCourseSummary(final boolean showLoading, String lessonUid){
        // Callbacks still test getView(), since the view may detach between this check and the
        // response.
        if(!isViewAttached())
            return;
        // doOnSubscribe fires when subscribe() is called below, so the loading state appears
        // before any network result.
        NetApiWrapper.getCourseSummary(lessonUid).doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if(getView() != null)
                            getView().showLoading(showLoading);
                    }
                }).subscribe(new ZmTeacherObserver<CourseSummaryModel>() {
                    @Override
                    protected void onSuccess(CourseSummaryModel courseSummaryModel) throws Exception {
                        if(getView() != null)
                            getView().setData(courseSummaryModel);
                    }

                    @Override
                    public void onComplete() {
                        // showContent is left to onComplete, so the view switches to content only
                        // when the stream ends, not inside onSuccess.
                        if(getView() != null)
                            getView().showContent();
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // The same showLoading flag given at the start is passed back unchanged
                        // with the error.
                        if (getView() != null)
                            getView().showError(e, showLoading);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Hands the subscription to the inherited addDisposable, as every request
                        // in this class does.
                        addDisposable(disposable);
                    }
                });
    }

    /**
     * 课后总结 -- 报告模板数据
     */
    public void loadReportTemplate(long lessonId) {
        // Unlike loadCourseSummary, this method has no isViewAttached() guard: the request is
        // always sent and only the callbacks check the view.
        Map<String, Object> param = new HashMap<>();
        param.put("lessonId", lessonId);
        // The doOnSubscribe hook is empty, so no loading state is shown while the template loads.
        NetApiWrapper.getReportTemplate(param).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable d) throws Exception {

            }
        }).subscribe(new ZmTeacherObserver<ReportTemplateModel>() {
            @Override
            protected void onSuccess(ReportTemplateModel reportTemplateModel) throws Exception {
                if (getView() != null)
                    getView().showReportTemplate(reportTemplateModel);
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                // Template failures go to showTemplateError with the network flag, apart from the
                // showError path used by loadCourseSummary.
                if (getView() != null)
                    getView().showTemplateError(e, isNetWorkError);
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
     * 课后总结 -- 保存总结
     */
    public void saveLessonSummary(String bizCode,
                                  int bizIdSub,
                                  int classroomAssessment,
                                  long lessonId,
                                  String lessonUid,
                                  String picUrls,
                                  String remark,
                                  int stuId,
                                  String summedUp,
                                  int teaId,
                                  int version,
                                  int voiceDuration,
                                  String voiceUrl) {
        // Each of the 13 arguments is put under a key spelled exactly like its parameter name;
        // ints and the long are boxed as they are, and null strings stay as null entries.
        Map<String, Object> param = new HashMap<>();
        param.put("bizCode", bizCode);
        param.put("bizIdSub", bizIdSub);
        param.put("classroomAssessment", classroomAssessment);
        param.put("lessonId", lessonId);
        param.put("lessonUid", lessonUid);
        param.put("picUrls", picUrls);
        param.put("remark", remark);
        param.put("stuId", stuId);
        param.put("summedUp", summedUp);
        param.put("teaId", teaId);
        param.put("version", version);
        param.put("voiceDuration", voiceDuration);
        param.put("voiceUrl", voiceUrl);
        NetApiWrapper.createLessonSummary(param).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable d) throws Exception {

            }
        }).subscribe(new ZmTeacherObserver<Void>() {
            @Override
            protected void onSuccess(Void aVoid) throws Exception {
                // The endpoint yields Void, so success only tells the view to refresh instead of
                // handing it data.
                if (getView() != null)
                    getView().refreshSummary();
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                // Save failures go to showLessonsError with the network flag.
                if (getView() != null)
                    getView().showLessonsError(e, isNetWorkError);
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

    public void uploadVoiceRecord(EvaluationRecord evaluationRecord) {
        // Nothing happens for a null record or a null or empty file path, and no error reaches the
        // view in that case.
        if (evaluationRecord != null && !TextUtils.isEmpty(evaluationRecord.getFilePath())) {
            // processAudio receives the local path, the ".aac" extension and a null third
            // argument, and emits strings that onNext treats as URLs.
            MediaHelper.processAudio(evaluationRecord.getFilePath(), ".aac", null)
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                        }
                    })
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addDisposable(d);
                        }

                        @Override
                        public void onNext(String url) {
                            if (getView() != null) {
                                // Each emitted URL is wrapped in a new UploadPictureModel through
                                // setPicUrlList, so several emissions give several
                                // showReportUpload calls.
                                UploadPictureModel uploadPictureModel = new UploadPictureModel();
                                uploadPictureModel.setPicUrlList(url);
                                getView().showReportUpload(uploadPictureModel);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getView() != null) {
                                // Errors always pass false as the second showError argument,
                                // whatever state the screen is in.
                                getView().showError(e, false);
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * 课后总结 -- 评价项目通用维度
     */
    public void loadLessonSummaryParam(long lessonId, int loadState) {
        // Makes no request when isViewAttached() is false.
        if(!isViewAttached())
            return;
        Map<String, Object> param = new HashMap<>();
        param.put("lessonId", lessonId);
        // The key is "loadstate" in lower case, unlike the parameter name.
        // LessonDetailPresenter.loadLessonSummaryByMode sends the same key to the same endpoint,
        // plus lessonMode.
        param.put("loadstate", loadState);
        NetApiWrapper.getLessonSummaryParam(param).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable d) throws Exception {

            }
        }).subscribe(new ZmTeacherObserver<List<LessonSummaryModel>>() {
            @Override
            protected void onSuccess(List<LessonSummaryModel> rrs) throws Exception {
                if (getView() != null) {
                    // The list is passed on as received, without filtering or copying here.
                    getView().showSummaryLessons(rrs);
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                if (getView() != null) {
                    // Failures are reported through showReportError, not showError.
                    getView().showReportError(e, isNetWorkError);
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
}

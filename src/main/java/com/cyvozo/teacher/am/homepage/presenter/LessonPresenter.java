/*
 * Drives a CourseView through network calls made with NetApiWrapper. Each public method returns
 * early when no view is attached, builds its request arguments, subscribes to the returned stream
 * and maps each outcome to a view callback. Every subscriber hands its subscription to
 * addDisposable in onSubscribe. Every callback re-reads getView() and skips the view when it is
 * null, because callbacks can run after the initial attach check. saveKnowledgePoint chains into
 * loadLessonByUid, so a successful update is followed by a fresh course load.
 */
package com.cyvozo.teacher.am.homepage.presenter;

import android.text.TextUtils;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.ZmTeacherApplication;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.homepage.model.CourseModel;
import com.cyvozo.teacher.am.homepage.model.CourseSystemLevelTwo;
import com.cyvozo.teacher.am.homepage.model.LessonSummaryModel;
import com.cyvozo.teacher.am.homepage.view.CourseView;
import com.cyvozo.teacher.common.util.EventStatisticUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Bound to CourseView through DisposablePresenter, which supplies the isViewAttached, getView and
 * addDisposable calls used in every method below.
 */
public class LessonPresenter extends DisposablePresenter<CourseView> {

    //加载课程详情
    public void loadLessonByUid(long lessonId, String lessonUid, final boolean refresh) {
        // No view means no request and no subscription at all. refresh is final because the
        // anonymous callbacks capture it and pass it on to showLoading and showError.
        if (!isViewAttached()) return;
        Map<String, Object> paramsMap = new HashMap<>();
        // -1 marks an absent id and is left out of the map; any other value, including 0, is sent.
        // Example: lessonId -1 with a non-empty lessonUid sends only lessonUid, and if both are
        // absent the map goes out empty.
        if (lessonId != -1) paramsMap.put("lessonId", lessonId);
        // TextUtils.isEmpty is true for both null and an empty string, so either one leaves
        // lessonUid out of the request.
        if (!TextUtils.isEmpty(lessonUid)) paramsMap.put("lessonUid", lessonUid);

        // doOnSubscribe runs when subscribe is called below, so the loading state is shown before
        // any result or error can reach the view.
        NetApiWrapper.getClassDetails(paramsMap)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (getView() != null) {
                            getView().showLoading(refresh);
                        }
                    }
                })
                .subscribe(new ZmTeacherObserver<CourseModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The same registration with addDisposable appears in every subscriber of
                        // this class.
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(CourseModel model) throws Exception {
                        if (getView() != null) {
                            getView().setData(model);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable throwable, boolean isLocal) throws Exception {
                        // Failure reuses the refresh flag that chose the loading style, then
                        // clears the course list.
                        if (getView() != null) {
                            getView().showError(throwable, refresh);
                            getView().clearCourses();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (getView() != null) {
                            // clearCourses runs here as well, so both the failure path and the
                            // completion path end with it.
                            getView().showContent();
                            getView().clearCourses();
                        }
                    }
                });
    }

    //取消课程
    public void cancelLesson(long lessonId, String reason) {
        // reason is stored as given; a null reason goes into the map, since HashMap accepts null
        // values, and nothing here checks it.
        if (!isViewAttached()) return;
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("lessonId", lessonId);
        paramsMap.put("reason", reason);
        // No loading state is shown for this request; the view only hears about success or
        // failure.
        NetApiWrapper.cancelLesson(paramsMap)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribe(new ZmTeacherObserver<Void>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(Void value) throws Exception {
                        if (getView() != null) {
                            // The success payload is Void, so the callback carries no data and
                            // only switches the view to its finished state.
                            getView().showCourseFinish();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable throwable, boolean isLocal) throws Exception {
                        if (getView() != null) {
                            // isLocal comes from ZmTeacherObserver and is forwarded unchanged.
                            getView().showOperateError(throwable, isLocal);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    public void loadLessonSummaries(long lessonId, final int loadState) {
        if (!isViewAttached()) return;
        Map<String, Object> paramsMap = new HashMap<>();
        // lessonId and loadState go out under the keys lessonId and loadstate. loadState is not
        // range-checked here.
        paramsMap.put("lessonId", lessonId);
        paramsMap.put("loadstate", loadState);
        NetApiWrapper.getLessonSummaryParam(paramsMap)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribe(new ZmTeacherObserver<List<LessonSummaryModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(List<LessonSummaryModel> list) throws Exception {
                        if (getView() != null) {
                            // The list is forwarded as received, with no null or empty check in
                            // this method.
                            getView().showLessonSummaries(list);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable throwable, boolean isLocal) throws Exception {
                        if (getView() != null) {
                            getView().showLoadError(throwable, isLocal);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //检查作业布置情况
    public void arrangeHomework(long lessonId) {
        if (!isViewAttached()) return;
        // Unlike the other requests, this one passes the id directly instead of a parameter map.
        NetApiWrapper.checkSetHomework(lessonId)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribe(new ZmTeacherObserver<Void>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(Void value) throws Exception {
                        if (getView() != null) {
                            // Success leads to showCourseEmpty, failure to showActionError.
                            getView().showCourseEmpty();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable throwable, boolean isLocal) throws Exception {
                        if (getView() != null) {
                            getView().showActionError(throwable, isLocal);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //更新课程知识点
    public void saveKnowledgePoint(final int knowledgePointId, final String knowledgePointName,
                                     final long lessonId, final String lessonUid, final int category,
                                     final boolean isIla) {

        // Every parameter is final because the callbacks capture them. onSuccess rebuilds the
        // knowledge point from knowledgePointId and knowledgePointName, and reloads the lesson
        // with lessonId and lessonUid.
        if (!isViewAttached()) return;
        // The endpoint takes lists, so the single id and the single name each become a one-element
        // list, paired at index 0.
        List<Integer> pointIdList = new ArrayList<>();
        pointIdList.add(knowledgePointId);

        List<String> pointNameList = new ArrayList<>();
        pointNameList.add(knowledgePointName);

        // category is passed through unchanged; the last argument is a fixed 0.
        NetApiWrapper.updateLessonKnowledge(pointIdList, pointNameList, lessonId, lessonUid, category, 0)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Before the update result arrives, the view is switched to
                        // showLessonEmpty.
                        if (getView() != null) {
                            getView().showLessonEmpty();
                        }
                    }
                })
                .subscribe(new ZmTeacherObserver<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(Boolean value) throws Exception {
                        // The statistics event is recorded before the view check, so it is logged
                        // even if the view has already gone.
                        EventStatisticUtils.onChildrenBUEventWithLabel(ZmTeacherApplication.getAppContext(), "少儿-功能-点击任一1对1课程操作成功", "补充课程内容");
                        if (getView() != null) {
                            // Only when isIla is true does the view receive a CourseSystemLevelTwo
                            // built from the saved id and name. hideCourseDetail runs in either
                            // case.
                            if (isIla) {
                                CourseSystemLevelTwo levelTwo = new CourseSystemLevelTwo();
                                levelTwo.setKnowledgePointId(knowledgePointId);
                                levelTwo.setKnowledgePointName(knowledgePointName);
                                getView().showArrangeHomework(levelTwo);
                            }
                            getView().hideCourseDetail();
                        }
                        // This call sits outside the view check; loadLessonByUid repeats its own
                        // isViewAttached check. Passing true makes its showLoading and showError
                        // calls use the refresh variant.
                        loadLessonByUid(lessonId, lessonUid, true);
                    }

                    @Override
                    protected void onFailure(Throwable throwable, boolean isLocal) throws Exception {
                        if (getView() != null) {
                            // Failure here reports with refresh false, then clears the course
                            // list.
                            getView().showError(throwable, false);
                            getView().clearCourses();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (getView() != null) {
                            // Completion here only clears courses. showContent comes from the
                            // reload's own onComplete, when that reload completes.
                            getView().clearCourses();
                        }
                    }
                });

    }

    //获取学生的上课记录
    public void loadLessonById(long lessionId, final boolean refresh) {
        // Follows the same flow as loadLessonByUid but uses getStuHistoryClassDetail. lessonId is
        // always sent, with no -1 check.
        if (!isViewAttached()) {
            return;
        }
        // The map is typed Long, so lessionId is autoboxed on put.
        Map<String, Long> paramsMap = new HashMap<>();
        paramsMap.put("lessonId", lessionId);
        NetApiWrapper.getStuHistoryClassDetail(paramsMap)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (getView() != null) {
                            getView().showLoading(refresh);
                        }
                    }
                })
                .subscribe(new ZmTeacherObserver<CourseModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(CourseModel model) throws Exception {
                        if (getView() != null) {
                            getView().setData(model);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable throwable, boolean isLocal) throws Exception {
                        if (getView() != null) {
                            getView().showError(throwable, refresh);
                            getView().clearCourses();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (getView() != null) {
                            // As in loadLessonByUid, both failure and completion end with
                            // clearCourses.
                            getView().showContent();
                            getView().clearCourses();
                        }
                    }
                });
    }

    public void loadChargeTeacherMobile(Integer studentId) {
        // studentId is an Integer and goes into the map as is, so a null id is stored under stuId
        // without a check.
        if (!isViewAttached()) return;
        Map<String, Integer> paramsMap = new HashMap<>();
        paramsMap.put("stuId", studentId);
        NetApiWrapper.getChargeTeacherMobileByStuId(paramsMap)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribe(new ZmTeacherObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(String value) throws Exception {
                        if (getView() != null) {
                            // The returned string is handed to showCourseTip unchanged.
                            getView().showCourseTip(value);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable throwable, boolean isLocal) throws Exception {
                        if (getView() != null) {
                            getView().showRequestError(throwable, isLocal);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}

/*
 * Drives the detail screen of one course. init stores the course id, lesson mode and full-time
 * flag, and must run first because every request reads them. loadDetail then picks the full-time
 * or part-time endpoint and keeps the answer in lessonModel. markTimeout, declineLesson and
 * finishWithResult all read or change that stored lessonModel, so they expect a detail load to
 * have succeeded; finishWithResult alone copes with it being null. The refuse-reason list is
 * fetched once and then reused. Subscriptions go to addDisposable, and callbacks recheck
 * isViewAttached because answers can arrive after the view is gone.
 */
package com.cyvozo.teacher.am.course_arranging.presenter;

import android.app.Activity;
import android.content.Intent;

import com.cyvozo.lib.common.base.BaseMvpActivity;
import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherBaseResponseBean;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.course_arranging.model.RefuseListModel;
import com.cyvozo.teacher.am.course_arranging.model.SmartTestLessonFullTimeModel;
import com.cyvozo.teacher.am.course_arranging.model.SmartTestLessonModel;
import com.cyvozo.teacher.am.course_arranging.model.SmartTestLessonPartTimeModel;
import com.cyvozo.teacher.am.course_arranging.view.SmartTestLessonView;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public class CourseDetailPresenter extends DisposablePresenter<SmartTestLessonView> {

    /**
     * Both are set only by init; lessonMode is sent to the full-time detail and decline requests,
     * and lessonMode == 2 is passed to showRefuseList as a flag.
     */
    private long courseId;
    private int lessonMode;
    /**
     * 此字段用来判断目前加载的是全职老师的课程还是兼职老师的课程
     */
    private boolean fullTime;
    /**
     * 加载得到的课程
     */
    private SmartTestLessonModel lessonModel;
    /**
     * Cached refuse-reason config; once non-null, loadRefuseList shows it again without another
     * request.
     */
    private RefuseListModel refuseList;

    /**
     * Full-time detail needs both courseId and lessonMode. On success the model is kept in
     * lessonModel before showGrabResult, so the later status changes act on the same object the
     * view shows.
     */
    private void loadFullTimeDetail() {
        if (!isViewAttached()) {
            return;
        }
        NetApiWrapper.getFullTimeCourseDetail(courseId, lessonMode).doOnSubscribe(disposable -> {
            if (isViewAttached()) {
                getView().showError(null);
            }
        }).subscribe(new ZmTeacherObserver<SmartTestLessonFullTimeModel>() {
            @Override
            protected void onSuccess(SmartTestLessonFullTimeModel smartTestLessonModel) {
                if (isViewAttached()) {
                    lessonModel = smartTestLessonModel;
                    getView().showGrabResult(smartTestLessonModel);
                }

            }

            @Override
            protected void onCodeError(ZmTeacherBaseResponseBean response) throws Exception {
                // The base handling runs first, then the view gets showMessage with null text.
                super.onCodeError(response);
                if (isViewAttached()) {
                    getView().showMessage(null, true);
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean netError) {
                if (isViewAttached()) {
                    getView().showMessage(netError ? "网络错误，请稍后再试" : "系统错误，请稍后再试", true);
                }
            }

            @Override
            public void onComplete() {

            }

            // Registering the Disposable lets the base presenter cancel this request when its
            // disposables are cleared.
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }
        });
    }

    /**
     * Relies on fullTime from init; if init was never called the flag is false and the part-time
     * path runs.
     */
    public void loadDetail() {
        if (fullTime) {
            loadFullTimeDetail();
        } else {
            loadPartTimeDetail();
        }
    }

    public SmartTestLessonModel getLessonModel(){
        return lessonModel;
    }

    /**
     * Part-time detail sends only courseId. Unlike the full-time path, onComplete calls onRefresh
     * on the view.
     */
    public void loadPartTimeDetail() {
        if (!isViewAttached()) {
            return;
        }
        NetApiWrapper.getCourseDetail(courseId).doOnSubscribe(disposable -> {
            if (isViewAttached()) {
                getView().showError(null);
            }
        }).subscribe(new ZmTeacherObserver<SmartTestLessonPartTimeModel>() {


            @Override
            protected void onSuccess(SmartTestLessonPartTimeModel smartTestLessonPartTimeModel) {
                if (isViewAttached()) {
                    lessonModel = smartTestLessonPartTimeModel;
                    getView().showGrabResult(smartTestLessonPartTimeModel);
                }
            }

            @Override
            public void onComplete() {
                if (isViewAttached()) {
                    getView().onRefresh();
                }

            }

            @Override
            protected void onFailure(Throwable e, boolean netError) {
                if (isViewAttached()) {
                    getView().showMessage(netError ? "网络错误，请稍后再试" : "系统错误，请稍后再试", true);
                }
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                addDisposable(d);
            }
        });
    }
    /**
     * Returns early without a view. With a cached list it shows it at once; otherwise it fetches
     * the config and caches it on success, and a failure calls hideProgress.
     */
    public void loadRefuseList(){
        if (!isViewAttached()) {
            return;
        }

        if (refuseList!= null){
            getView().showRefuseList(refuseList,lessonMode == 2);
            return;
        }
        NetApiWrapper.getRefuseReasonConfig().doOnSubscribe(disposable -> {
            if (isViewAttached()) {
                getView().showError(null);
            }
        }).subscribe(new ZmTeacherObserver<RefuseListModel>() {


            @Override
            protected void onSuccess(RefuseListModel smartTestLessonPartTimeModel) {

                refuseList = smartTestLessonPartTimeModel;

                getView().showRefuseList(refuseList,lessonMode == 2);
            }

            @Override
            public void onComplete() {
                if (isViewAttached()) {
                    getView().onRefresh();
                }

            }

            @Override
            protected void onFailure(Throwable e, boolean netError) {
                if (isViewAttached()) {
                    getView().hideProgress();
                }
            }

            @Override
            public void onSubscribe( Disposable d) {
                addDisposable(d);
            }
        });

    }

    /**
     * Sets status 3 on the loaded lessonModel and calls timeout on the view. A null lessonModel
     * here throws NullPointerException, so a detail load must have succeeded first.
     */
    public void markTimeout() {
        if (isViewAttached()) {
            if (fullTime) {
                lessonModel.setStatus(3);
            } else {
                lessonModel.setStatus(3);
            }
            getView().timeout();
        }
    }


    /**
     * Only stores the values and starts no request; call it before loadDetail, loadRefuseList or
     * declineLesson.
     */
    public void init(long courseId, int lessonMode, boolean fullTime) {
        this.courseId = courseId;
        this.lessonMode = lessonMode;
        this.fullTime = fullTime;
    }
    /**
     * Sends reason before typeReason, the reverse of this method's parameter order. On success
     * status 2 is written to lessonModel before the view check, so finishWithResult still reports
     * it if the view has detached.
     */
    public void declineLesson(int typeReason,String reason){
        NetApiWrapper.declineCourse(courseId,lessonMode,reason,typeReason)
                .doOnSubscribe(disposable -> {
            if (isViewAttached()) {
                getView().showError("处理中...");
            }
        })
                .subscribe(new ZmTeacherObserver<Void>() {
                    @Override
                    protected void onSuccess(Void aVoid) {
                        lessonModel.setStatus(2);
                        ifViewAttached(view -> view.showLessonDetail(lessonModel));
                    }

                    @Override
                    public void onComplete() {
                        if (isViewAttached()) {
                            getView().onRefresh();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean netError) {
                        if (isViewAttached()) {
                            getView().hideProgress();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                });
    }

    /**
     * Always sets RESULT_OK. The status extra, plus lesson_start and lesson_end for part-time, is
     * added only when a detail was loaded. CourseListPresenter.applyActivityResult reads these
     * keys. The cast holds because with fullTime false lessonModel came from the part-time load.
     */
    public void finishWithResult(BaseMvpActivity activity) {
        Intent result = new Intent();
        if (lessonModel!= null){
            result.putExtra("status",lessonModel.getStatus());
            if (!fullTime){
                SmartTestLessonPartTimeModel model = (SmartTestLessonPartTimeModel) lessonModel;
                result.putExtra("lesson_start",model.getLessonStart());
                result.putExtra("lesson_end",model.getLessonEnd());

            }
        }
        // setResult must come before back2Pre so the result is attached before the screen returns.
        activity.setResult(Activity.RESULT_OK, result);
        activity.back2Pre();
    }
}

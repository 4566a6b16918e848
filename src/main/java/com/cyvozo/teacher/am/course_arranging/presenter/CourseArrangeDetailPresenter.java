/*
 * Drives the arranged-course detail screen for one push. init stores the push id, the lesson mode
 * and the teacher kind, and loadDetail picks the full-time or part-time endpoint from that kind.
 * The loaded detail is kept and read by every later step. Its concrete class follows the endpoint,
 * so the casts in goBack and accept hold only while fullTime keeps the value it had at loading.
 * Accept, grab and refuse update the local status after success, and goBack hands that status back
 * to the calling screen.
 */
package com.cyvozo.teacher.am.course_arranging.presenter;

import android.app.Activity;
import android.content.Intent;

import com.cyvozo.lib.common.base.BaseMvpActivity;
import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.lib.common.util.DateUtils;
import com.cyvozo.teacher.am.apiservices.ApiClientKt;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherBaseResponseBean;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.apiservices.body.homepage.FullTimeDetailCourseBody;
import com.cyvozo.teacher.am.course_arranging.model.CourseArrangeDetailModel;
import com.cyvozo.teacher.am.course_arranging.model.FullTimeCourseArrangeDetailModel;
import com.cyvozo.teacher.am.course_arranging.model.PartTimeCanRobCourseDetailBody;
import com.cyvozo.teacher.am.course_arranging.model.PartTimeCourseArrangeDetailModel;
import com.cyvozo.teacher.am.course_arranging.model.RefuseListModel;
import com.cyvozo.teacher.am.course_arranging.view.CourseArrangeDetailView;
import com.cyvozo.teacher.am.model.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Old arranged-course detail: full-time teachers accept or refuse, part-time teachers grab with a start time. */
public class CourseArrangeDetailPresenter extends DisposablePresenter<CourseArrangeDetailView> {

    /**
     * Identifies the lesson in the detail, accept, grab and decline requests.
     */
    private long pushId;
    /**
     * Sent to the full-time detail call and to the accept and decline calls; when it equals 2, the
     * confirm and refuse dialogs get isTripleTry true.
     */
    private int lessonMode;
    private boolean fullTime;
    private CourseArrangeDetailModel detail;
    private RefuseListModel refuseList;

    /**
     * Must run before loadDetail, since the endpoint and the request body come from these values.
     */
    public void init(long pushId, int lessonMode, boolean fullTime) {
        this.pushId = pushId;
        this.lessonMode = lessonMode;
        this.fullTime = fullTime;
    }

    public void loadDetail() {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading(null);
        // Both branches return a response whose data is a CourseArrangeDetailModel subtype, so one
        // subscribe handles either.
        Observable<? extends BaseResponse<? extends CourseArrangeDetailModel>> request = fullTime
                ? ApiClientKt.getApiClient().getFullTimeCourseArrangeDetail(new FullTimeDetailCourseBody(pushId, lessonMode))
                : ApiClientKt.getApiClient().getPartTimeCourseArrangeDetail(new PartTimeCanRobCourseDetailBody(pushId));
        addDisposable(request.subscribe(response -> {
            detail = response.getData();
            ifViewAttached(view -> view.showDetail(detail));
        }, throwable -> ifViewAttached(view -> view.showLoadError(null, true))));
    }

    public void goBack(BaseMvpActivity activity) {
        // The result is RESULT_OK even when nothing has loaded; in that case the intent carries no
        // extras.
        Intent result = new Intent();
        if (detail != null) {
            result.putExtra("status", detail.getStatus());
            // Only the part-time model carries lesson_start and lesson_end, so full-time results
            // hold just the status.
            if (!fullTime) {
                result.putExtra("lesson_start", ((PartTimeCourseArrangeDetailModel) detail).getLessonStart());
                result.putExtra("lesson_end", ((PartTimeCourseArrangeDetailModel) detail).getLessonEnd());
            }
        }
        activity.setResult(Activity.RESULT_OK, result);
        activity.back2Pre();
    }

    public void onCountdownEnd() {
        if (detail != null) {
            // Status 3 is set only on the local copy; no request is sent.
            detail.setStatus(3);
        }
        // Unlike the other actions, timeout reaches the view even before any detail has loaded.
        ifViewAttached(CourseArrangeDetailView::timeout);
    }

    public void loadRefuseReasons() {
        if (!isViewAttached()) {
            return;
        }
        // Reasons are fetched once; later taps reuse the cached list.
        if (refuseList != null) {
            getView().showRefuseDialog(refuseList, lessonMode == 2);
            return;
        }
        NetApiWrapper.getRefuseReasonConfig().subscribe(new ActionObserver<RefuseListModel>() {
            @Override
            protected void onSuccess(RefuseListModel result) {
                refuseList = result;
                ifViewAttached(view -> view.showRefuseDialog(result, lessonMode == 2));
            }
        });
    }

    /** Full-time teachers confirm the lesson time; part-time teachers pick a start inside the expected time. */
    public void accept() {
        if (detail == null || !isViewAttached()) {
            return;
        }
        if (fullTime) {
            // The full-time start is held as milliseconds and shown in yyyy.MM.dd HH:mm form.
            String startTime = DateUtils.formatMillis(((FullTimeCourseArrangeDetailModel) detail).getLessonStart(),
                    new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.CHINA));
            getView().showConfirmTakeDialog(startTime, lessonMode == 2);
        } else {
            PartTimeCourseArrangeDetailModel model = (PartTimeCourseArrangeDetailModel) detail;
            // Part-time bounds are texts in yyyy-MM-dd HH:mm:ss form, parsed into epoch
            // milliseconds. A parse failure is only printed, and no picker opens.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            try {
                getView().showTimePicker(format.parse(model.getLessonStartTime()).getTime(), format.parse(model.getLessonEndTime()).getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    public void confirmTakeClass() {
        ifViewAttached(view -> view.showLoading("处理中..."));
        // Accepting sends the lesson mode, while grabbing below sends the picked start instead.
        NetApiWrapper.acceptCourse(pushId, lessonMode).subscribe(new ActionObserver<Void>() {
            @Override
            protected void onSuccess(Void result) {
                detail.setStatus(1);
                ifViewAttached(CourseArrangeDetailView::onAcceptSuccess);
            }
        });
    }

    public void onTimeSelected(Date date) {
        ifViewAttached(view -> view.showLoading("处理中..."));
        // The picked start goes to the server as epoch milliseconds.
        NetApiWrapper.grabCourse(pushId, date.getTime()).subscribe(new ActionObserver<Void>() {
            @Override
            protected void onSuccess(Void result) {
                detail.setStatus(1);
                ifViewAttached(CourseArrangeDetailView::onRobSuccess);
            }
        });
    }

    public void refuse(int type, String reason) {
        ifViewAttached(view -> view.showLoading("处理中..."));
        NetApiWrapper.declineCourse(pushId, lessonMode, reason, type).subscribe(new ActionObserver<Void>() {
            @Override
            protected void onSuccess(Void result) {
                detail.setStatus(2);
                // The view receives the detail already set to status 2.
                ifViewAttached(view -> view.onRefuseSuccess(detail));
            }
        });
    }

    /** Accept, grab and refuse all end in onActionFailed when the call or its code fails. */
    private abstract class ActionObserver<T> extends ZmTeacherObserver<T> {
        @Override
        protected void onCodeError(ZmTeacherBaseResponseBean bean) throws Exception {
            // The base observer sees the error code before the view is told that the action
            // failed.
            super.onCodeError(bean);
            ifViewAttached(CourseArrangeDetailView::onActionFailed);
        }

        @Override
        protected void onFailure(Throwable e, boolean isNetworkError) {
            ifViewAttached(CourseArrangeDetailView::onActionFailed);
        }

        @Override
        public void onSubscribe(Disposable d) {
            // Collected so that the presenter's disposables cover every action call.
            addDisposable(d);
        }

        @Override
        public void onComplete() {
        }
    }
}

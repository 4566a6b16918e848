/*
 * Drives the older lesson detail screen from one lesson id. loadDetail stores the id, and onRetry
 * fetches the detail into the detail field. Every later action reads that field, and after a
 * server success the actions rewrite its status locally. Accepting branches on isFullTime into
 * either a confirm dialog or a time picker bounded by the lesson's start and end; the picker's
 * choice comes back through onTimeSelected. Refuse reasons are fetched once and kept in refuseList
 * for later taps. Subscriptions go through addDisposable so that release can clear them together.
 */
package com.cyvozo.teacher.am.course_arranging.presenter;

import android.content.Context;

import com.lzy.ninegrid.ImageInfo;
import com.cyvozo.lib.common.base.BaseMvpLceActivity;
import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.ApiClientKt;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherBaseResponseBean;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.course_arranging.model.CourseDetailModel;
import com.cyvozo.teacher.am.course_arranging.model.RefuseListModel;
import com.cyvozo.teacher.am.course_arranging.view.ArrangingCourseView;

import io.reactivex.disposables.Disposable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

/** Old arranging-course detail: full-time teachers confirm or refuse the lesson, others grab it at a chosen start. */
public class ArrangingCoursePresenter extends DisposablePresenter<ArrangingCourseView> {

    /**
     * Set by loadDetail and sent with every retry, grab, accept and decline request; it stays 0
     * until loadDetail runs.
     */
    private int lessonId;
    /**
     * Null until the first load succeeds; onItemClick, onCountdownEnd and onAcceptClick do nothing
     * while it is null.
     */
    private CourseDetailModel detail;
    /**
     * Cached reasons, so the refuse dialog only goes to the network the first time it opens.
     */
    private RefuseListModel refuseList;

    public void loadDetail(int lessonId) {
        this.lessonId = lessonId;
        // Reuses onRetry, so the first load and a retry send the same request.
        onRetry();
    }

    public void onRetry() {
        // Without a view there is nowhere to show the loading state, so no request is made.
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading(false);
        // The lesson id travels as a single-entry map under the key lessonId.
        addDisposable(ApiClientKt.getApiClient().getCourseDetail(Collections.singletonMap("lessonId", lessonId)).subscribe(response -> {
            detail = response.getData();
            ifViewAttached(view -> {
                view.showContent();
                view.showDetail(detail);
            });
        }, throwable -> ifViewAttached(view -> view.showError(throwable, false))));
    }

    /** Opens the mistake photos at the tapped one. */
    public void onItemClick(int position) {
        if (detail == null || detail.getErrorSubject() == null) {
            return;
        }
        ArrayList<ImageInfo> images = new ArrayList<>();
        // Each mistake URL serves as both the thumbnail and the full image. position is passed
        // through unchanged, so with three URLs a tap at 1 opens the browser at the second one.
        for (String url : detail.getErrorSubject()) {
            ImageInfo info = new ImageInfo();
            info.setThumbnailUrl(url);
            info.setBigImageUrl(url);
            images.add(info);
        }
        ifViewAttached(view -> view.showImageBrowse(images, position));
    }

    public void onBackPressed(BaseMvpLceActivity activity) {
        activity.back2Pre();
    }

    public void onCountdownEnd() {
        if (detail == null) {
            return;
        }
        // Marks only the local copy with status 3 so later reads see it; no request is sent.
        detail.setStatus(3);
        ifViewAttached(view -> view.showTimeUp(detail.isFullTime()));
    }

    public void onRefuseClick() {
        if (refuseList != null) {
            ifViewAttached(view -> view.showRefuseDialog(refuseList));
            return;
        }
        NetApiWrapper.getRefuseReasonConfig().subscribe(new ActionObserver<RefuseListModel>() {
            @Override
            protected void onSuccess(RefuseListModel result) {
                refuseList = result;
                ifViewAttached(view -> view.showRefuseDialog(result));
            }
        });
    }

    /** Full-time teachers confirm the lesson; the others pick a start inside the expected time. */
    public void onAcceptClick() {
        if (detail == null || !isViewAttached()) {
            return;
        }
        if (detail.isFullTime()) {
            getView().showConfirmDialog(detail.getStudentName(), detail.getSubject(), detail.getLessonStartTime());
        } else {
            // Start and end are texts in yyyy-MM-dd HH:mm:ss form, parsed in the device time zone
            // into epoch milliseconds that bound the picker. A text in another form throws
            // ParseException, which is only printed, so no picker opens.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            try {
                getView().showTimePicker(format.parse(detail.getLessonStartTime()).getTime(), format.parse(detail.getLessonEndTime()).getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    public void onTimeSelected(Date date) {
        // Passes true as shouldShowLoading, while confirmTake and submitRefuse pass false.
        ifViewAttached(view -> view.showLoading(true, null));
        // The chosen start goes to the server as epoch milliseconds from date.getTime().
        NetApiWrapper.grabCourse(lessonId, date.getTime()).subscribe(new ActionObserver<Void>() {
            @Override
            protected void onSuccess(Void result) {
                // The status change stays local; nothing reloads the detail.
                detail.setStatus(1);
                ifViewAttached(view -> view.showActionResult("抢课成功"));
            }
        });
    }

    public void confirmTake() {
        ifViewAttached(view -> view.showLoading(false, null));
        // Sends a fixed 1 as the second argument, where CourseArrangeDetailPresenter sends its
        // lessonMode.
        NetApiWrapper.acceptCourse(lessonId, 1).subscribe(new ActionObserver<Void>() {
            @Override
            protected void onSuccess(Void result) {
                detail.setStatus(1);
                ifViewAttached(view -> view.showActionResult("接课成功"));
            }
        });
    }

    public void submitRefuse(Context context, int type, String reason) {
        ifViewAttached(view -> view.showLoading(false, null));
        // type comes from the refuse dialog and goes after reason; the fixed 1 is the same second
        // argument as in confirmTake.
        NetApiWrapper.declineCourse(lessonId, 1, reason, type).subscribe(new ActionObserver<Void>() {
            @Override
            protected void onSuccess(Void result) {
                detail.setStatus(2);
                ifViewAttached(view -> view.showActionResult("拒绝成功"));
            }
        });
    }

    public void release() {
        // Clears the subscriptions collected through addDisposable, including those of the action
        // observers.
        clearDisposables();
    }

    /** Every action ends in showError when the call or its code fails. */
    private abstract class ActionObserver<T> extends ZmTeacherObserver<T> {
        @Override
        protected void onCodeError(ZmTeacherBaseResponseBean bean) throws Exception {
            // Lets the base observer handle the error code first, then switches the view to its
            // no-argument showError.
            super.onCodeError(bean);
            ifViewAttached(ArrangingCourseView::showError);
        }

        @Override
        protected void onFailure(Throwable e, boolean isNetworkError) {
            ifViewAttached(ArrangingCourseView::showError);
        }

        @Override
        public void onSubscribe(Disposable d) {
            // Ties each action request to the presenter's disposables, which is what lets release
            // stop a pending call.
            addDisposable(d);
        }

        @Override
        public void onComplete() {
        }
    }
}

/*
 * Requests the course list for a start and end date pair. On success it passes the start date and
 * the result to CourseTableView. Failures and completion produce no view callback, so the view
 * keeps whatever it last showed.
 */
package com.cyvozo.teacher.am.curriculum.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.curriculum.callback.CourseTableView;
import com.cyvozo.teacher.am.homepage.model.CoursesCalendarModel;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public class CourseTablePresenter extends DisposablePresenter<CourseTableView> {
    public void loadCourseTable(String startDate, String endDate) {
        // No attachment check precedes the request; only the success path checks for a view.
        NetApiWrapper.getCalendarList(startDate, endDate).subscribe(new ZmTeacherObserver<CoursesCalendarModel>() {
            @Override
            protected void onSuccess(CoursesCalendarModel entry) {
                if (getView() != null) {
                    // startDate is passed back so the view can tell which range the result belongs
                    // to.
                    getView().showCourseList(startDate, entry);
                }
            }

            @Override
            public void onComplete() {
                if (!isViewAttached()){
                    return;
                }
            }

            @Override
            protected void onFailure(Throwable throwable, boolean b) {
                if (!isViewAttached()){
                    return;
                }
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                // The subscription is handed to the base presenter so it can be disposed with the
                // presenter.
                addDisposable(d);
            }
        });
    }
}

/*
 * Fetches recently used courseware starting from a timestamp. When test items are not wanted, it
 * removes every entry whose computed type is ZMG before passing the list to setData. Failures pass
 * the network-error flag to showError. Completion calls showContent, and the subscription is
 * registered with the presenter.
 */
package com.cyvozo.teacher.am.course_ware.presenter;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.course_ware.view.CourseWareListView;
import com.cyvozo.teacher.am.course_ware.model.CourseWareModel;

import java.util.Iterator;
import java.util.List;

public class RecentCoursewarePresenter extends DisposablePresenter<CourseWareListView> {

    public void loadRecentCoursewares(long timestamp, boolean displayTest) {
        // The second argument is always 1 here, so callers can only vary the timestamp.
        NetApiWrapper.getRecentlyCourseWares(timestamp, 1)
                .subscribe(new ZmTeacherObserver<List<CourseWareModel>>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(List<CourseWareModel> t) {
                        //这里模型的课件类型需要重新处理
                        if (!displayTest) {
                            // Entries are removed in place through the iterator; the type is
                            // computed from the courseware type together with the name.
                            Iterator<CourseWareModel> privateCourseWareModelIterator = t.iterator();
                            while (privateCourseWareModelIterator.hasNext()) {
                                CourseWareModel ware = privateCourseWareModelIterator.next();
                                if (CourseWareModel.getFileType(ware.getCoursewareType(), ware.getName()) == CourseWareModel.ZMG) {
                                    privateCourseWareModelIterator.remove();
                                }
                            }
                        }
                        ifViewAttached(view -> view.setData(t));
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) {
                        ifViewAttached(view -> view.showError(e, isNetWorkError));
                    }

                    @Override
                    public void onComplete() {
                        ifViewAttached(MvpLceView::showContent);
                    }
                });
    }
}

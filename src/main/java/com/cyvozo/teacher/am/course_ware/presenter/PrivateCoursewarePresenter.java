/*
 * Loads the personal courseware list one page at a time and forwards remove and rename actions to
 * CourseWareLoader. loadCourseList shows loading when the request is subscribed. On success it may
 * first drop entries from the returned list, then passes the list to setData. On completion it
 * calls showContent. A failure reports the autoRefresh flag rather than the network flag.
 */
package com.cyvozo.teacher.am.course_ware.presenter;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.course_ware.view.PrivateCourseWareView;
import com.cyvozo.teacher.am.course_ware.model.CourseWareModel;
import com.cyvozo.teacher.am.homepage.model.enum_type.FileType;
import com.cyvozo.teacher.am.teaching_data.model.PrivateCourseWareModel;

import io.reactivex.annotations.NonNull;

import java.util.Iterator;
import java.util.List;

public class PrivateCoursewarePresenter extends DisposablePresenter<PrivateCourseWareView> {

    /**
     * 加载个人课件列表
     */
    public void loadCourseList(boolean displayTest, int pageIndex, int pageSize, boolean autoRefresh) {
        // pageIndex and pageSize are passed to the API unchanged. autoRefresh is forwarded to both
        // showLoading and showError.
        NetApiWrapper.getCourseList(pageIndex, pageSize)
                .doOnSubscribe(disposable -> ifViewAttached(view -> view.showLoading(autoRefresh)))
                .subscribe(new ZmTeacherObserver<List<PrivateCourseWareModel>>() {
                    @Override
                    public void onSubscribe(@NonNull io.reactivex.disposables.Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(List<PrivateCourseWareModel> t) {
                        //这里模型的课件类型需要重新处理
                        if (!displayTest) {
                            // The returned list is changed in place through its iterator. Removing
                            // from it inside a for-each loop would throw
                            // ConcurrentModificationException.
                            Iterator<PrivateCourseWareModel> privateCourseWareModelIterator = t.iterator();
                            while (privateCourseWareModelIterator.hasNext()) {
                                PrivateCourseWareModel ware = privateCourseWareModelIterator.next();
                                // An entry is dropped only when it is a FILE and its computed type
                                // equals 2; folders and other file types always stay.
                                if (ware.getFileType() == FileType.FILE)
                                    if (CourseWareModel.getFileType(ware.getDocType(), ware.getName()) == 2)
                                        privateCourseWareModelIterator.remove();
                            }
                        }
                        ifViewAttached(view -> view.setData(t));
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) {
                        ifViewAttached(view -> view.showError(e, autoRefresh));
                    }

                    @Override
                    public void onComplete() {
                        ifViewAttached(MvpLceView::showContent);
                    }
                });
    }

    /**
     * The position is handed to CourseWareLoader.removeCourseWare together with this presenter and
     * the view.
     */
    public void setListMode(int position) {
        ifViewAttached(view -> CourseWareLoader.removeCourseWare(this, view, position));
    }

    /**
     * The position and new name are handed to CourseWareLoader.renameCourseWare.
     */
    public void setListModeWithKeyword(int position, String keyword) {
        ifViewAttached(view -> CourseWareLoader.renameCourseWare(this, view, position, keyword));
    }
}

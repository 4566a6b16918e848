/*
 * Talks to the server for the teacher's own courseware list. loadCourseWares fills the view with
 * one folder's entries, and removeCourseWare and renameCourseWare each run a single call framed by
 * the view's loading overlay. Every subscription is handed to addDisposable so the presenter's
 * disposables cover it. Every view call goes through ifViewAttached, so results that arrive after
 * the view detaches are dropped.
 */
package com.cyvozo.teacher.am.course_ware.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.course_ware.view.MyCourseWareView;
import com.cyvozo.teacher.am.teaching_data.model.PrivateCourseWareModel;

import io.reactivex.disposables.Disposable;

import java.util.Collections;
import java.util.List;

/** The teacher's own courseware folder: loads a folder's entries, removes and renames them. */
public class MyCourseWarePresenter extends DisposablePresenter<MyCourseWareView> {

    /** Loads the entries of the folder folderId (0 is the root), as the courseware library page does. */
    public void loadCourseWares(int folderId, boolean pullToRefresh) {
        // The second argument is a fixed 2. The refreshing indicator turns on as the request is
        // subscribed, with the pull-to-refresh flag passed through.
        NetApiWrapper.getCourseList(folderId, 2)
                .doOnSubscribe(d -> ifViewAttached(view -> view.showRefreshing(pullToRefresh)))
                .subscribe(new ZmTeacherObserver<List<PrivateCourseWareModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(List<PrivateCourseWareModel> result) {
                        ifViewAttached(view -> view.setData(result));
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetworkError) {
                        // The same pull-to-refresh flag tells the view how to present the failure.
                        ifViewAttached(view -> view.showError(e, pullToRefresh));
                    }

                    @Override
                    public void onComplete() {
                        // Runs once the stream completes, so the view's load-finished state comes
                        // after setData.
                        ifViewAttached(MyCourseWareView::onLoadComplete);
                    }
                });
    }

    public void removeCourseWare(int coursewareId) {
        // The remove endpoint takes a list of ids; here it holds only the one id.
        NetApiWrapper.removeMyCourseWare(Collections.singletonList(coursewareId))
                .doOnSubscribe(d -> ifViewAttached(MyCourseWareView::showLoading))
                .doFinally(() -> ifViewAttached(MyCourseWareView::hideLoading))
                .subscribe(new ZmTeacherObserver<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(Integer result) {
                        ifViewAttached(MyCourseWareView::onRemoveSuccess);
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetworkError) {
                        // Remove failures are reported through onMoveError, along with whether the
                        // network was at fault.
                        ifViewAttached(view -> view.onMoveError(isNetworkError));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void renameCourseWare(int coursewareId, String newName) {
        // The name arrives complete, because RenameListener has already added the old extension.
        NetApiWrapper.renameMyCourseWare(coursewareId, newName)
                .doOnSubscribe(d -> ifViewAttached(MyCourseWareView::showLoading))
                .doFinally(() -> ifViewAttached(MyCourseWareView::hideLoading))
                .subscribe(new ZmTeacherObserver<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(Integer result) {
                        ifViewAttached(MyCourseWareView::onRenameSuccess);
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetworkError) {
                        // Only the network flag reaches the view; the throwable is not passed on.
                        ifViewAttached(view -> view.onRenameError(isNetworkError));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}

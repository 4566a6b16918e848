/*
 * Handles actions on one courseware item: opening it, adding it to "my courseware" and removing it
 * from there. openCoursewareFile and setState do not run requests themselves. They hand the
 * presenter and the attached view to CourseWareLoader. saveCourseware and removeCourseWare each
 * send one request. The progress indicator is shown when the request is subscribed, and the
 * subscription is registered through addDisposable. hideProgress is called on failure and on
 * completion. Every view call goes through ifViewAttached, so nothing reaches a detached view.
 */
package com.cyvozo.teacher.am.course_ware.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.course_ware.view.CoursewarePreviewView;
import com.cyvozo.teacher.am.course_ware.view.CourseWareMainView;
import com.cyvozo.teacher.am.course_ware.model.CourseWareModel;
import com.cyvozo.teacher.am.course_ware.model.SaveCourseWareInfo;
import com.cyvozo.teacher.common.util.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CoursewareActionPresenter extends DisposablePresenter<CourseWareMainView> {

    /**
     * When cached is true, the type check is skipped and the item always goes to
     * loadLessonPlanSlides; otherwise the loader is chosen from the computed file type.
     */
    public void openCoursewareFile(CourseWareModel clickedModel, boolean cached) {
        if (cached) {
            ifViewAttached(view -> CourseWareLoader.loadLessonPlanSlides(this, view, clickedModel));
            return;
        }
        //判断课件类型
        int type = CourseWareModel.getFileType(clickedModel.getCoursewareType(), clickedModel.getName());
        // The type comes from both the courseware type and the file name. ZML and ZMG each get
        // their own loader, and every other value falls through to openCourseWareDetail.
        switch (type) {
            case CourseWareModel.ZML://课件
                //判断是否是子公司
                boolean isChild = UserSession.getInstance().isChildrenBU();
                ifViewAttached(view -> CourseWareLoader.openCourseWare(this, view, clickedModel, isChild));
                break;
            case CourseWareModel.ZMG://测评
                ifViewAttached(view -> CourseWareLoader.loadZmgOrTestDetail(this, view, clickedModel));
                break;
            default:
                ifViewAttached(view -> CourseWareLoader.openCourseWareDetail(this, view, clickedModel));
        }
    }

    public void setState(int which) {
        ifViewAttached(view -> CourseWareLoader.loadPhotoSlides(this, view, which));
    }

    //添加到我的课件
    public void saveCourseware(CourseWareModel model) {
        // The request body holds parentId fixed at 0 and a list with exactly one
        // SaveCourseWareInfo, built from this model's id and type.
        Map<String, Object> params = new HashMap<>();
        int parentId = 0;
        params.put("parentId", parentId);
        List<SaveCourseWareInfo> list = new ArrayList<>();
        SaveCourseWareInfo info = new SaveCourseWareInfo();
        info.setCoursewareId(model.getCoursewareId());
        info.setCoursewareType(model.getCoursewareType());
        list.add(info);
        params.put("zmlCoursewareInfoList", list);
        // The session check comes after the body is built but before anything is sent, so with no
        // session no request is made and no progress is shown.
        if (UserSession.getInstance() == null) return;
        // Both the child-BU flag and the model's test-courseware flag are handed to NetApiWrapper
        // together with the body.
        NetApiWrapper.saveCourseWare(UserSession.getInstance().isChildrenBU(), model.isTestCourseWare(), params)
                .doOnSubscribe(disposable -> ifViewAttached(CoursewarePreviewView::showProgress))
                .subscribe(new ZmTeacherObserver<Integer>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        // Registering the subscription lets the presenter dispose it along with
                        // its other requests.
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(Integer t) {
                        // onSuccess calls only openSearch; in this observer, hideProgress is
                        // reached only through onFailure or onComplete.
                        ifViewAttached(CourseWareMainView::openSearch);
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) {
                        ifViewAttached(CoursewarePreviewView::hideProgress);
                        ifViewAttached(CourseWareMainView::openFilter);
                    }

                    @Override
                    public void onComplete() {
                        ifViewAttached(CoursewarePreviewView::hideProgress);
                    }
                });
    }

    //从我的课件移出
    public void removeCourseWare(int coursewareId) {
        // The API takes a list of ids, so the single id is wrapped in a one-element list.
        List<Integer> ids = new ArrayList<>();
        ids.add(coursewareId);
        NetApiWrapper.removeMyCourseWare(ids)
                .doOnSubscribe(disposable -> ifViewAttached(CoursewarePreviewView::showProgress))
                .subscribe(new ZmTeacherObserver<Integer>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(Integer t) {
                        ifViewAttached(CourseWareMainView::enableActions);
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) {
                        ifViewAttached(CoursewarePreviewView::hideProgress);
                        // The network-error flag from the failure is passed to the view as the
                        // setEditable argument.
                        ifViewAttached(view -> view.setEditable(isNetWorkError));
                    }

                    @Override
                    public void onComplete() {
                        ifViewAttached(CoursewarePreviewView::hideProgress);
                    }
                });
    }
}

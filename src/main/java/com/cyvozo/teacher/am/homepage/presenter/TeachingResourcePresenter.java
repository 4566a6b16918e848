/*
 * Loads teaching-resource choices for a HomeActionView: a student's subjects, then book versions
 * and book types for a grade and subject. It also adds a test paper and uploads pictures. The
 * three lookup methods return early when getView() is null, while addTestPaper and uploadPictures
 * check isViewAttached instead. The NetApiWrapper calls use ZmTeacherObserver, and all but
 * addTestPaper wrap their request in showProgress and hideProgress. uploadPictures subscribes a
 * plain RxJava Observer to MediaHelper.uploadPictures. All subscriptions are registered through
 * addDisposable, and dispose clears them.
 */
package com.cyvozo.teacher.am.homepage.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.ApiHandlerKt;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.homepage.model.StudentSubjectModel;
import com.cyvozo.teacher.am.homepage.view.HomeActionView;
import com.cyvozo.teacher.am.teacherscircle.model.UploadPictureModel;
import com.cyvozo.teacher.common.util.MediaHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class TeachingResourcePresenter extends DisposablePresenter<HomeActionView> {

    /**
     * studentId is passed on as is. The result list goes to showStudentSubjects, and errors go to
     * showUploadError after progress is hidden.
     */
    public void loadStudentSubjects(int studentId) {

        // The guard uses getView() rather than isViewAttached, so the request is skipped whenever
        // no view is returned.
        if (getView() == null) {
            return;
        }

        NetApiWrapper.getStudentSubject(studentId)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (getView() != null) {
                            // showProgress runs when the subscription is made, before onSubscribe
                            // registers the disposable.
                            getView().showProgress();
                        }

                    }
                })
                .subscribe(new ZmTeacherObserver<List<StudentSubjectModel>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    // The order of declaration does not matter here: RxJava still calls
                    // onSubscribe before any result arrives.
                    @Override
                    protected void onSuccess(List<StudentSubjectModel> studentSubjectModel) throws Exception {
                        if (getView() != null) {
                            getView().showStudentSubjects(studentSubjectModel);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (getView() != null) {
                            // Normal completion hides progress here, and onFailure hides it
                            // itself, so progress is cleared on either path.
                            getView().hideProgress();
                        }

                    }

                    @Override
                    protected void onFailure(Throwable e, boolean needToRetry) throws Exception {
                        if (getView() != null) {
                            getView().hideProgress();
                            getView().showUploadError(e, needToRetry);
                        }
                    }
                });
    }

    /**
     * Looks up book versions for a grade and subject. The resulting string list goes to showTags,
     * and failures go to showLoadError.
     */
    public void loadBookVersions(String grade, String subject) {

        if (getView() == null) {
            return;
        }

        NetApiWrapper.getBookVersion(grade, subject)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (getView() != null) {
                            getView().showProgress();
                        }

                    }
                })
                .subscribe(new ZmTeacherObserver<List<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    protected void onSuccess(List<String> b) throws Exception {
                        if (getView() != null) {
                            getView().showTags(b);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (getView() != null) {
                            getView().hideProgress();
                        }

                    }

                    @Override
                    protected void onFailure(Throwable e, boolean needToRetry) throws Exception {
                        if (getView() != null) {
                            getView().hideProgress();
                            getView().showLoadError(e, needToRetry);
                        }
                    }
                });
    }

    /**
     * Follows the same pattern with bookVersion added to grade and subject. The returned strings
     * go to showSubjectNames, and failures go to showSubmitError.
     */
    public void loadBookTypes(String grade, String subject, String bookVersion) {

        if (getView() == null) {
            return;
        }

        NetApiWrapper.getBookType(grade, subject, bookVersion)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (getView() != null) {
                            getView().showProgress();
                        }

                    }
                })
                .subscribe(new ZmTeacherObserver<List<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    protected void onSuccess(List<String> s) throws Exception {
                        if (getView() != null) {
                            getView().showSubjectNames(s);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (getView() != null) {
                            getView().hideProgress();
                        }

                    }

                    @Override
                    protected void onFailure(Throwable e, boolean needToRetry) throws Exception {
                        if (getView() != null) {
                            getView().hideProgress();
                            getView().showSubmitError(e, needToRetry);
                        }
                    }
                });
    }

    /**
     * All fourteen arguments are forwarded in the same order to NetApiWrapper.addTestPaper. The
     * boxed Integer parameters can carry null, and what the request does with a null is decided
     * there.
     */
    public void addTestPaper(Integer paperType, String name, String subject, String grade, Integer chapter,
                             String bookVersion, Integer bookType, Integer paperId, String schoolName,
                             Integer paperProp, String paperUrl, String paperYear, Integer classLessonId, Integer lessonId) {

        if (!isViewAttached())
            return;

        NetApiWrapper.addTestPaper(paperType, name, subject, grade, chapter, bookVersion, bookType, paperId, schoolName, paperProp, paperUrl, paperYear, classLessonId, lessonId)
                .doOnSubscribe(new Consumer<Disposable>() {
                    // This doOnSubscribe consumer is empty, so adding a test paper shows no
                    // progress.
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new ZmTeacherObserver<Integer>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onComplete() {
                    }

                    // The Integer returned by the request is not passed on; success only asks the
                    // view to refreshData.
                    @Override
                    protected void onSuccess(Integer integer) throws Exception {
                        if (getView() != null) {
                            getView().refreshData();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean needToRetry) throws Exception {
                        if (getView() != null) {
                            // needToRetry goes to showRefreshError unchanged.
                            getView().showRefreshError(e, needToRetry);
                        }
                    }
                });
    }

    /**
     * Passes the strings in mFiles, with false, to MediaHelper.uploadPictures. Because this is a
     * plain Observer, onSubscribe both registers the disposable and shows progress.
     */
    public void uploadPictures(ArrayList<String> mFiles) {
        if (!isViewAttached())
            return;
        MediaHelper.uploadPictures(mFiles, false)
                .subscribe(new Observer<UploadPictureModel>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                        if (getView() != null) {
                            getView().showProgress();
                        }
                    }

                    @Override
                    public void onNext(UploadPictureModel uploadPictureModel) {
                        // showUploadResult runs once per emitted item. Progress is hidden
                        // afterwards only by onComplete or onError.
                        if (getView() != null) {
                            getView().showUploadResult(uploadPictureModel);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null) {
                            // ApiHandlerKt.isNetError(e) supplies the flag for showNetworkError,
                            // in the place where the other methods pass ZmTeacherObserver's
                            // needToRetry.
                            getView().showNetworkError(e, ApiHandlerKt.isNetError(e));
                            getView().hideProgress();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (getView() != null) {
                            getView().hideProgress();
                        }
                    }
                });
    }

    /**
     * Clears the disposables that this presenter's requests registered through addDisposable.
     */
    public void dispose() {
        clearDisposables();
    }
}

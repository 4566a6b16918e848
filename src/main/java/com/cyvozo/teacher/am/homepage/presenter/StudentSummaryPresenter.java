/*
 * Loads class student summaries and per-lesson summaries for ClassSummaryView. The student list
 * has two entry points over the same getStudentSummaryList request: one drives the full loading,
 * content and error states, and the other only swaps in summary data or clears it. Lesson
 * summaries go through getLessonSummaryParam with a parameter map. Each method returns early
 * without an attached view, and every subscription is handed to addDisposable.
 */
package com.cyvozo.teacher.am.homepage.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.homepage.view.ClassSummaryView;
import com.cyvozo.teacher.am.homepage.model.ClassSummaryModel;
import com.cyvozo.teacher.am.homepage.model.LessonSummaryModel;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudentSummaryPresenter extends DisposablePresenter<ClassSummaryView> {

    /**
     * A failure passes the observer's hiddenReload to showError, not the showLoading flag that the
     * order and ranking loaders pass.
     */
    public void loadStudentSummary(final boolean showLoading, int classId, int mark, int pageSize, int pageNo) {
        if (!isViewAttached()) return;

        NetApiWrapper.getStudentSummaryList(classId, mark, pageSize, pageNo)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (getView() != null) {
                            getView().showLoading(showLoading);
                        }
                    }
                })
                .subscribe(new ZmTeacherObserver<ClassSummaryModel>() {
                    @Override
                    protected void onSuccess(ClassSummaryModel s) throws Exception {
                        if (getView() != null) {
                            getView().setData(s);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (getView() != null) {
                            getView().showContent();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean hiddenReload) throws Exception {
                        if (getView() != null) {
                            getView().showError(e, hiddenReload);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                });
    }

    /**
     * Sends the same request without any loading state. Success goes to showClassSummary and
     * failure to clearSummary, so a failed refresh empties the summary instead of showing an
     * error.
     */
    public void loadStudentSummaryOnly(int classId, int mark, int pageSize, int pageNo) {
        if (!isViewAttached()) return;

        NetApiWrapper.getStudentSummaryList(classId, mark, pageSize, pageNo)
                .subscribe(new ZmTeacherObserver<ClassSummaryModel>() {
                    @Override
                    protected void onSuccess(ClassSummaryModel s) throws Exception {
                        if (getView() != null) {
                            getView().showClassSummary(s);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    protected void onFailure(Throwable e, boolean hiddenReload) throws Exception {
                        if (getView() != null) {
                            getView().clearSummary();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                });
    }

    /**
     * Sends the lesson id and status in a map under the keys "lessonId" and "loadstate", with the
     * long id boxed as Long and the int status as Integer. No loading state is shown. The whole
     * list goes to showLessonSummaries, or the error to showSummaryError.
     */
    public void loadLessonSummary(long lessonId, int status) {
        if (!isViewAttached()) {
            return;
        }
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("lessonId", lessonId);
        paramMap.put("loadstate", status);

        NetApiWrapper.getLessonSummaryParam(paramMap)
                .doOnSubscribe(new Consumer<Disposable>() {
                    // The subscribe hook is empty, so this request never changes the loading
                    // state.
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                }).subscribe(new ZmTeacherObserver<List<LessonSummaryModel>>() {
            @Override
            protected void onSuccess(List<LessonSummaryModel> s) throws Exception {
                if (getView() != null) {
                    getView().showLessonSummaries(s);
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            protected void onFailure(Throwable e, boolean hiddenReload) throws Exception {
                if (getView() != null) {
                    getView().showSummaryError(e, hiddenReload);
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }
        });

    }
}

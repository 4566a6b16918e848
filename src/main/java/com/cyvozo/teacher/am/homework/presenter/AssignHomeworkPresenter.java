/*
 * Loads what the homework-assignment screen needs and submits the assignment: lesson homework, a
 * boolean from the judgeChild call, prepared homework, exam papers, subject and grade codes, and
 * class details. Each public method starts one NetApiWrapper request and handles it with a
 * ZmTeacherObserver whose subscription is passed to addDisposable of the DisposablePresenter base.
 * Results reach the AssignHomeworkView only while a view is present. Failure callbacks show
 * nothing, except in assignHomework, which shows a toast. The class holds no fields, so the
 * methods share no state and can be called in any order.
 */
package com.cyvozo.teacher.am.homework.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.lib.common.util.ToastUtil;
import com.cyvozo.teacher.am.ZmTeacherApplication;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherBaseResponseBean;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.homepage.model.CourseModel;
import com.cyvozo.teacher.am.homepage.test_paper_lib.model.TestPaperModel;
import com.cyvozo.teacher.am.homework.view.AssignHomeworkView;
import com.cyvozo.teacher.am.homework.model.AssignHomeworkModel;
import com.cyvozo.teacher.am.homework.model.CommonList;
import com.cyvozo.teacher.am.homework.model.HomeworkByLessonIdModel;
import com.cyvozo.teacher.am.homework.model.SubjectGradeCodeModel;
import com.cyvozo.teacher.am.homework.model.WorkArrangeBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AssignHomeworkPresenter extends DisposablePresenter<AssignHomeworkView> {

    /**
     * 按课节获取作业
     * @param lessonId 课节
     */
    public void loadHomeworkByLessonId(long lessonId){
        // No attach check runs before this request. The model is delivered only if a view is
        // present when it arrives, and the failure callback puts nothing on screen.
        NetApiWrapper.getHomeworkByLessonId(lessonId)
                .doOnSubscribe(disposable -> isViewAttached())
                .subscribe(new ZmTeacherObserver<HomeworkByLessonIdModel>() {
                    @Override
                    protected void onSuccess(HomeworkByLessonIdModel model) {
                        if (getView() != null) {
                            getView().showHomeworkByLessonId(model);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable ex, boolean isNetWorkError) {
                        isViewAttached();
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     *
     * @param lessonId 课节
     */
    public void checkJudgeChild(boolean flag, long lessonId){
        // flag and lessonId are sent unchanged. The Boolean answer reaches showZmgHomeworkFlag
        // only through ifViewAttached, and a failed call leaves the view untouched.
        NetApiWrapper.judgeChild(flag, lessonId).subscribe(new ZmTeacherObserver<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            protected void onSuccess(Boolean judgeChild) {
                ifViewAttached(view -> {
                    view.showZmgHomeworkFlag(judgeChild);
                });
            }

            @Override
            public void onComplete() {

            }

            @Override
            protected void onFailure(Throwable ex, boolean isNetWorkError) {

            }
        });
    }

    /**
     * 获取备课作业列表
     */
    public void loadPrepareHomework(int grade, int subject, int course, int subFlag, int teacherFlag) {
        // Returns before any request is made when no view is attached, so calling this before
        // attach does nothing.
        if (!isViewAttached()) {
            return;
        }

        NetApiWrapper.getPrepareHomeworkList(grade, subject, course, subFlag, teacherFlag)
                .subscribe(new ZmTeacherObserver<CommonList<WorkArrangeBean>>() {
                    @Override
                    protected void onSuccess(CommonList<WorkArrangeBean> list) {
                        if (!isViewAttached()) {
                            return;
                        }

                        // A missing body or inner list is forwarded as null rather than as an
                        // empty list, so showWorkArrangeList must cope with null.
                        if (list != null && list.getList() != null) {
                            getView().showWorkArrangeList(list.getList());
                        } else {
                            getView().showWorkArrangeList(null);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable ex, boolean isNetWorkError) {
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 获取试卷
     * @param csId  csId
     * @param lessonId 课节ID
     * @param orderFlag 排序
     */
    public void loadExamPapers(Integer csId, Long lessonId, Integer orderFlag) {
        // The three boxed arguments go into the map as given. A null argument becomes a null
        // value, which HashMap accepts.
        Map<String, Object> urlParams = new HashMap<>();
        urlParams.put("csId", csId);
        urlParams.put("lessonId", lessonId);
        urlParams.put("orderFlag", orderFlag);

        NetApiWrapper.getExamPaperForHomeWork(urlParams)
                .subscribe(new ZmTeacherObserver<List<TestPaperModel.ListBean>>() {
                    @Override
                    protected void onSuccess(List<TestPaperModel.ListBean> list) {
                        if (getView() != null) {
                            getView().showTestPaperList(list);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable ex, boolean isNetWorkError) {
                        getView();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onComplete() {
                        getView();
                    }
                });
    }

    /**
     * courseId is sent under the key csId and uClassId under lessonId. The model goes to
     * showSubjectGradeCode if a view is present, and a failure shows nothing.
     */
    public void loadSubjectGradeCode(int courseId, long uClassId) {
        if (!isViewAttached()) {
            return;
        }

        Map<String, Object> urlParams = new HashMap<>();
        urlParams.put("csId", courseId);
        urlParams.put("lessonId", uClassId);

        NetApiWrapper.getSubjectGradeCode(urlParams)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new ZmTeacherObserver<SubjectGradeCodeModel>() {
                    @Override
                    protected void onSuccess(SubjectGradeCodeModel model) throws Exception {
                        if (getView() != null) {
                            getView().showSubjectGradeCode(model);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable ex, boolean isNetWorkError) throws Exception {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 布置作业
     * @param childrenList 子作业列表
     * @param compositionMode 创建类型
     * @param enableDownLoad 是否允许下载
     * @param enableReplaceSubmission 是否可以补交
     * @param hwIdList 作业id
     * @param lessonId 课节id
     * @param name 作业名称
     * @param sourceType 来源
     * @param mustToRead 是否必读
     */
    public void assignHomework(List<AssignHomeworkModel.ChildrenBeanList> childrenList, int compositionMode, int enableDownLoad,
                               int enableReplaceSubmission, List<Integer> hwIdList, long lessonId, String name, int sourceType,
                               int mustToRead, int enablePddy) {
        // With no attached view nothing is sent, so the assignment is silently skipped rather than
        // queued.
        if (!isViewAttached()) {
            return;
        }

        // All ten arguments are forwarded unchanged. On success the view's refreshView is the only
        // feedback this presenter gives.
        NetApiWrapper.assignHomework(childrenList, compositionMode, enableDownLoad, enableReplaceSubmission, hwIdList, lessonId, name,
                sourceType, mustToRead, enablePddy).subscribe(new ZmTeacherObserver<Void>() {
            @Override
            protected void onSuccess(Void o) {
                if (getView() != null) {
                    getView().refreshView();
                }
            }

            // Overriding only to call super leaves response-code errors to the base observer's
            // handling.
            @Override
            protected void onCodeError(ZmTeacherBaseResponseBean dataResponseBean) throws Exception {
                super.onCodeError(dataResponseBean);
            }

            // On network and other failures a toast tells that nothing was assigned; the screen stays.
            @Override
            protected void onFailure(Throwable ex, boolean isNetWorkError) {
                ToastUtil.showToast(ZmTeacherApplication.getAppContext(), "布置作业失败，请重试");
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public void loadClassDetails(long lessonId) {
        Map<String, Object> urlParams = new HashMap<>();
        // -1 means leave the parameter out. For example, lessonId -1 sends an empty map, while 57
        // sends {lessonId=57}.
        if (lessonId != -1) {
            urlParams.put("lessonId", lessonId);
        }

        NetApiWrapper.getClassDetails(urlParams)
                .subscribe(new ZmTeacherObserver<CourseModel>() {
                    @Override
                    protected void onSuccess(CourseModel model) {
                        if (getView() != null) {
                            getView().showCourse(model);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable ex, boolean isNetWorkError) {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

}

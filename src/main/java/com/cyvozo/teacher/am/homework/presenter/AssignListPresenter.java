/*
 * Builds the single mixed list behind the homework-assignment item page. It zips a
 * prepared-homework response with an exam-paper response and flattens both into
 * AssignHwMultipleItem rows under header rows. Rows matching an earlier assignment passed as
 * beforeModel come back pre-selected. Loading, error and content states are pushed to the
 * AssignHwItemView around the zipped stream. loadSubjectGradeCode is a separate lookup that passes
 * its result to showSubjectGradeCode.
 */
package com.cyvozo.teacher.am.homework.presenter;

import android.text.TextUtils;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherBaseResponseBean;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.homepage.test_paper_lib.model.TestPaperModel;
import com.cyvozo.teacher.am.homework.view.AssignHwItemView;
import com.cyvozo.teacher.am.homework.model.AssignHomeworkModel;
import com.cyvozo.teacher.am.homework.model.AssignHwMultipleItem;
import com.cyvozo.teacher.am.homework.model.CommonList;
import com.cyvozo.teacher.am.homework.model.SubjectGradeCodeModel;
import com.cyvozo.teacher.am.homework.model.WorkArrangeBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 布置作业item页
 */
public class AssignListPresenter extends DisposablePresenter<AssignHwItemView> {
    /**
     * refresh is passed through to showLoading and showError. grade, subject, course, subFlag and
     * teacherFlag go to the prepared-homework request, and csId, lessonId and orderFlag to the
     * paper request.
     */
    public void loadAssignItems(final boolean refresh, int grade, int csId, int subject, int course, int subFlag, int teacherFlag,
                                final Long lessonId, final Integer orderFlag, final String paperName,
                                final String paperTitle, final AssignHomeworkModel beforeModel, final boolean isGraded) {

        Observable<ZmTeacherBaseResponseBean<CommonList<WorkArrangeBean>>> workObservable = NetApiWrapper.getPrepareHomeworkList(grade, subject, course, subFlag, teacherFlag);

        Map<String, Object> urlParams = new HashMap<>();
        urlParams.put("csId", csId);
        urlParams.put("lessonId", lessonId);
        urlParams.put("orderFlag", orderFlag);

        Observable<ZmTeacherBaseResponseBean<List<TestPaperModel.ListBean>>> paperObservable;
        // When isGraded, no paper request is sent. One response carrying an empty list is emitted
        // instead, so zip still gets a value to pair with the homework response.
        if (isGraded) { //不请求试卷，发出空列表
            paperObservable = Observable.create(new ObservableOnSubscribe<ZmTeacherBaseResponseBean<List<TestPaperModel.ListBean>>>() {
                @Override
                public void subscribe(ObservableEmitter<ZmTeacherBaseResponseBean<List<TestPaperModel.ListBean>>> emitter) throws Exception {
                    ZmTeacherBaseResponseBean<List<TestPaperModel.ListBean>> bean = new ZmTeacherBaseResponseBean<>();
                    bean.setData(new ArrayList<>());
                    emitter.onNext(bean);
                }
            });
        } else {
            paperObservable = NetApiWrapper.getExamPaperForHomeWork(urlParams);
        }

        // zip waits for one response from each source and builds the rows from that pair. An error
        // from either source goes to onError instead.
        Observable.zip(workObservable, paperObservable, (workArrangeBeanCommonList, examPapers) -> {
                //处理作业列表，增加标题
                List<AssignHwMultipleItem> paperList = new ArrayList<>();

                // The header subtitle is paperTitle when it is non-empty, otherwise paperName. It
                // becomes null when isGraded.
                String name = TextUtils.isEmpty(paperTitle) ? paperName : paperTitle;
                String hwTitle = isGraded ? null : name;

                // The first row is always a header holding a fixed title text and the subtitle
                // chosen above. Homework rows follow with item type 0.
                paperList.add(new AssignHwMultipleItem(true, "\u6807\u51c6\u4f5c\u4e1a", hwTitle, null));
                if (workArrangeBeanCommonList != null && workArrangeBeanCommonList.getData() != null &&
                        workArrangeBeanCommonList.getData().getList() != null && workArrangeBeanCommonList.getData().getList().size() > 0) {
                    for (WorkArrangeBean bean : workArrangeBeanCommonList.getData().getList()) {
                        AssignHwMultipleItem<WorkArrangeBean> workItem = new AssignHwMultipleItem<>(0, bean);
                        // A homework row is pre-selected only when beforeModel has compositionMode
                        // 3 and the first id in its hwIdList equals the row's id. For example,
                        // hwIdList [42] selects the row with id 42.
                        workItem.setSelected(beforeModel != null && beforeModel.getCompositionMode() == 3 &&
                                beforeModel.getHwIdList() != null && beforeModel.getHwIdList().get(0) != null &&
                                beforeModel.getHwIdList().get(0) == bean.getId());
                        paperList.add(workItem);
                    }
                }

                //添加试卷库标题
                if (!isGraded) {
                    // The paper-library header with its fixed texts is added only when not graded.
                    // In the graded case the paper list is empty, so no paper section appears at
                    // all.
                    paperList.add(new AssignHwMultipleItem(true, "\u8bd5\u5377\u5e93", "\u5168\u90e8\u8bd5\u5377", null));
                }

                if (examPapers != null && examPapers.getData() != null && examPapers.getData().size() > 0) {
                    for (TestPaperModel.ListBean listBean : examPapers.getData()) {
                        AssignHwMultipleItem<TestPaperModel.ListBean> testPaperItem = new AssignHwMultipleItem<>(1, listBean);
                        // A paper row (item type 1) is pre-selected only when beforeModel has
                        // compositionMode 5 and the paper id's int value equals getRepoId().
                        testPaperItem.setSelected(beforeModel != null && beforeModel.getCompositionMode() == 5 &&
                                listBean.getId().intValue() == beforeModel.getRepoId());
                        paperList.add(testPaperItem);
                    }
                }
                return paperList;
        })
                .doOnSubscribe(disposable -> {
                    if (getView() != null) {
                        getView().showLoading(refresh);
                    }
                })
                .subscribe(new Observer<List<AssignHwMultipleItem>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is registered only if a view is attached at that
                        // moment.
                        ifViewAttached(view -> addDisposable(d));
                    }

                    @Override
                    public void onNext(List<AssignHwMultipleItem> assignHwMultipleItems) {
                        if (getView() != null) {
                            getView().setData(assignHwMultipleItems);
                        }
                    }

                    // Unlike the ZmTeacherObserver callbacks elsewhere, this plain Observer gets
                    // the raw Throwable, which is passed to showError with the refresh flag.
                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null) {
                            getView().showError(e, refresh);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (getView() != null) {
                            getView().showContent();
                        }
                    }
                });
    }

    /**
     * Returns before any request when no view is attached. courseId is sent as csId and uClassId
     * as lessonId, and a failure shows nothing.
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

}

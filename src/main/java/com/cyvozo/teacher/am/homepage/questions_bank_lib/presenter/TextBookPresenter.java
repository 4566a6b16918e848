/*
 * Loads the data behind the textbook chapter screen: grades, the user's subject and phase,
 * editions with volumes, chapters and sub-chapters. Each comes from one NetApiWrapper request
 * whose result goes to a ChapterView method. Every public method returns at once when no view is
 * attached, and every callback checks getView() again, because the view can detach while a request
 * is in flight. Only the two chapter requests show loading, report errors and register their
 * disposables; the other three deliver successes only. release clears the registered disposables,
 * so it cancels only those chapter requests.
 */
package com.cyvozo.teacher.am.homepage.questions_bank_lib.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.homepage.questions_bank_lib.model.SubjectAndPhaseModel;
import com.cyvozo.teacher.am.homepage.questions_bank_lib.view.ChapterView;
import com.cyvozo.teacher.am.teaching_data.model.EditionAndLevelOneModel;
import com.cyvozo.teacher.am.teaching_data.model.FindChapterBody;
import com.cyvozo.teacher.am.teaching_data.model.FindChapterModel;
import com.cyvozo.teacher.am.teaching_data.model.QuestionBankFilterModel;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class TextBookPresenter extends DisposablePresenter<ChapterView> {

    /**
     * 加载版本和册别数据
     *
     * @param phaseId   阶段Id
     * @param subjectId 科目Id
     * @param gradeId   年级Id
     */
    public void getEditions(int phaseId, int subjectId, int gradeId) {
        // With no attached view nothing is requested at all, so a view that attaches later gets
        // this data only if the method is called again.
        if (!isViewAttached()) {
            return;
        }

        NetApiWrapper
                .findEditionAndLevelOne(false, phaseId, subjectId, gradeId)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribe(new ZmTeacherObserver<EditionAndLevelOneModel>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    protected void onSuccess(EditionAndLevelOneModel bookModel) throws Exception {
                        // getView() may return null if the view detached while waiting; the result
                        // is then dropped.
                        if (getView() != null) {
                            getView().showEditionLevel(bookModel);
                        }
                    }

                    // Failures are swallowed, so the view receives no callback when the edition
                    // request fails.
                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {

                    }
                });
    }

    /**
     * 加载章节数据
     *
     * @param knowledgeEditionId 版本Id
     * @param knowledgeNumId     册数
     * @param bookId             教材id
     * @param pageNum            页码
     * @param pageSize           每页条数
     * @param isLoading          刷新
     */
    public void findChapters(Integer knowledgeEditionId, Integer knowledgeNumId, Integer bookId,
                             int pageNum, int pageSize, boolean isLoading) {
        if (!isViewAttached()) {
            return;
        }

        // Captured for the doOnSubscribe callback, which forwards this boolean to showLoading
        // unchanged.
        final boolean flag = isLoading;

        // Loading is shown on subscribe and cleared by showContent on completion, and failures go
        // to showError. Its disposable is added, so it is cancelled with the presenter's
        // disposables.
        NetApiWrapper
                .findChapters(false, new FindChapterBody(knowledgeEditionId, knowledgeNumId, bookId, pageNum, pageSize))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (getView() != null) {
                            getView().showLoading(flag);
                        }

                    }
                })
                .subscribe(new ZmTeacherObserver<FindChapterModel>() {
                    @Override
                    public void onComplete() {
                        if (getView() != null) {
                            getView().showContent();
                        }
                    }

                    // pageNum and pageSize travel only in the request body. Each response is
                    // handed to setData as a whole FindChapterModel and is not merged with earlier
                    // pages here.
                    @Override
                    protected void onSuccess(FindChapterModel findChapterModel) throws Exception {
                        if (getView() != null) {
                            getView().setData(findChapterModel);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        if (getView() != null) {
                            getView().showError(e, isNetWorkError);
                        }
                    }

                    // Registering here is what lets release cancel a chapter request that is still
                    // running.
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }
                });
    }

    /**
     * 获取年级
     */
    public void getGrades() {
        // As in the other loaders, a detached view means no request is made.
        if (!isViewAttached()) {
            return;
        }

        // Grades go straight to showFilters. There is no loading state and no disposable tracking.
        NetApiWrapper
                .getGrade()
                .subscribe(new ZmTeacherObserver<List<QuestionBankFilterModel>>() {
                    @Override
                    protected void onSuccess(List<QuestionBankFilterModel> models) throws Exception {
                        // Skipped when the view has detached by the time the grades arrive.
                        if (getView() != null) {
                            getView().showFilters(models);
                        }

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    // A failed grade request leaves the view without any callback or error state.
                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {

                    }
                });
    }

    /**
     * 获取科目和阶段
     */
    public void getSubjectAndPhase() {
        // Same request as KnowledgePointPresenter.loadSubjectPhase, delivered here to
        // ChapterView.showSubjectPhase. Failures are swallowed and the disposable is not tracked.
        if (!isViewAttached()) {
            return;
        }

        NetApiWrapper.getMySubjectIdAndPhaseId()
                .subscribe(new ZmTeacherObserver<SubjectAndPhaseModel>() {
                    @Override
                    protected void onSuccess(SubjectAndPhaseModel bean) throws Exception {
                        if (getView() != null) {
                            getView().showSubjectPhase(bean);
                        }

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {

                    }
                });
    }

    /**
     * 获取子章节列表
     *
     * @param knowledgeEditionId 版本id
     * @param knowledgeNumId     册数id
     * @param bookId             书籍id
     * @param pageNum            页码
     * @param pageSize           每页条数
     * @param isLoading          刷新
     */
    public void findSubChapters(Integer knowledgeEditionId, Integer knowledgeNumId, Integer bookId,
                                    int pageNum, int pageSize, boolean isLoading) {
        if (!isViewAttached()) {
            return;
        }

        // Captured for the doOnSubscribe callback, as in findChapters.
        final boolean flag = isLoading;

        // Sends the same FindChapterBody as findChapters but to a different endpoint. Loading is
        // shown on subscribe and cleared by showContent on completion, and failures go to
        // showError. Results go only to showChapterSection.
        NetApiWrapper
                .findChapterChildren(false, new FindChapterBody(knowledgeEditionId, knowledgeNumId, bookId, pageNum, pageSize))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (getView() != null) {
                            getView().showLoading(flag);
                        }
                    }
                })
                .subscribe(new ZmTeacherObserver<FindChapterModel>() {
                    @Override
                    public void onComplete() {
                        if (getView() != null) {
                            getView().showContent();
                        }
                    }

                    @Override
                    protected void onSuccess(FindChapterModel findChapterModel) throws Exception {
                        if (getView() != null) {
                            getView().showChapterSection(findChapterModel);
                        }

                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        if (getView() != null) {
                            getView().showError(e, isNetWorkError);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Registered so that release cancels a sub-chapter request still in
                        // flight.
                        addDisposable(disposable);
                    }
                });
    }

    /**
     * Clears the disposables added through addDisposable. Here only findChapters and
     * findSubChapters add theirs, so requests from getEditions, getGrades and getSubjectAndPhase
     * still run to completion and rely on their getView() null checks.
     */
    public void release() {
        clearDisposables();
    }
}

/*
 * Runs paged keyword searches for knowledge points, using the filters stored by setFilters.
 * searchKeyword stores the keyword and loads the first page. loadKnowledgePage either resets to
 * page 1 or fetches the next page, always asking for 10 items, and it increments pageIndex after
 * each success. A fresh load goes to setData, and an appended page goes to showKnowledge. A null
 * keyword sends null to showKnowledge instead of making a request. Each subscription is registered
 * through addDisposable so the presenter can dispose of it.
 */
package com.cyvozo.teacher.am.knowledge.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherBaseResponseBean;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.knowledge.model.SearchKnowledgeModel;
import com.cyvozo.teacher.am.knowledge.view.SearchKnowledgeView;

import io.reactivex.disposables.Disposable;

public class SearchKnowledgePresenter extends DisposablePresenter<SearchKnowledgeView> {
    private String subjectId;
    private String gradeId;
    private Integer chapterId;
    private Integer sectionId;
    private String keyword;
    /**
     * The next page to request, starting at 1.
     */
    private int pageIndex = 1;


    public void setFilters(String subjectId, String gradeId, Integer chapterId, Integer sectionId) {
        this.subjectId = subjectId;
        this.gradeId = gradeId;
        // -1 means no chapter filter and is stored as null; the section filter works the same way.
        this.chapterId = chapterId == -1 ? null : chapterId;
        this.sectionId = sectionId == -1 ? null : sectionId;
    }

    public void searchKeyword(String keyword) {
        this.keyword = keyword;
        if (keyword != null) {
            loadKnowledgePage(false, false);
        } else {
            getView().showKnowledge(null);
        }
    }

    public void loadKnowledgePage(boolean pullToRefresh, boolean appendItem) {
        if (keyword == null) {
            getView().showKnowledge(null);
            return;
        }
        if (!appendItem) {
            // A fresh load always restarts at page 1, while appending keeps the current page.
            pageIndex = 1;
        }
        NetApiWrapper.searchKnowledge(keyword, gradeId, chapterId, sectionId, subjectId, pageIndex, 10)
                .doOnSubscribe(disposable -> {
                    // The loading indicator is shown only for pull-to-refresh and only while a
                    // view is attached.
                    if (pullToRefresh && isViewAttached()) {
                        getView().showLoading(true);
                    }
                })
                .subscribe(new ZmTeacherObserver<SearchKnowledgeModel>() {
                    @Override
                    protected void onSuccess(SearchKnowledgeModel knowledgeModel) {
                        if (!isViewAttached()) return;
                        // The first load asks for page 1 and success sets pageIndex to 2, so the
                        // next append asks for page 2. A failed request leaves the page unchanged
                        // so it can be retried.
                        pageIndex++;

                        if (appendItem) {
                            getView().showKnowledge(knowledgeModel);
                        } else {
                            getView().setData(knowledgeModel);
                        }
                    }

                    @Override
                    protected void onCodeError(ZmTeacherBaseResponseBean bean) throws Exception {
                        // The base handling runs first, and then the view shows an error without a
                        // throwable.
                        super.onCodeError(bean);
                        if (isViewAttached()) getView().showError(null, pullToRefresh);
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) {
                        if (isViewAttached()) getView().showError(e, pullToRefresh);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered so that pending requests can be disposed of with the
                        // presenter.
                        addDisposable(d);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}

/*
 * Drives the courseware search screen: it loads filter options (grades, textbook editions, outer
 * catalog data) and runs keyword searches. Filters are stored by setPublicFilters or
 * setPersonalFilters and must be set before searchCourseWares. That method reads the stored
 * filters to choose one of four endpoints and to build the parameter map. setPublicFilters selects
 * the id-based request and setPersonalFilters the code-based fuzzy request. A moduleType of 3
 * bypasses both and searches personal courseware by keyword alone. Results reach the view only
 * while it is attached, and most requests register their subscription with the presenter.
 */
package com.cyvozo.teacher.am.course_ware.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherBaseResponseBean;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.course_ware.view.CourseWareSearchView;
import com.cyvozo.teacher.am.course_ware.model.CommonCourseWareSearchModel;
import com.cyvozo.teacher.am.course_ware.model.FilterLabelValueBean;
import com.cyvozo.teacher.am.course_ware.model.PublicCourseWareModel;
import com.cyvozo.teacher.am.homepage.model.TextBookEditionInfo;
import com.cyvozo.teacher.am.homepage.model.TextBookEditionModel;
import com.cyvozo.teacher.am.teaching_data.model.PersonalCourseWareSearchModel;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CoursewareSearchPresenter extends DisposablePresenter<CourseWareSearchView> {

    /**
     * Chooses the endpoint: 3 means personal courseware, 1 regular courseware, and any other value
     * goes to the test-courseware branch.
     */
    private int moduleType;
    /**
     * These are boxed so that null means "no filter". Null grade or subject ids become empty lists
     * for regular searches, but are sent as null for test searches.
     */
    private Integer gradeId, subjectId, editionId, courseSystemId;
    /**
     * Read only in fuzzy mode, where a null code is sent as an empty list.
     */
    private String gradeCode, subjectCode;
    /**
     * Set to false by setPublicFilters and true by setPersonalFilters, so whichever was called
     * last decides the request format.
     */
    private boolean fuzzySearch;
    /**
     * Sent as templateStyle 2 when true and 1 when false, and only for non-fuzzy test searches.
     */
    private boolean useTemplateStyle;
    /**
     * Compared with each result's knowledge id to set its recommend flag. It keeps its default of
     * 0 until a caller assigns it.
     */
    public int selectedKnowledgeId;

    /**
     * Fetches all grades and hands the list to showVersionFilters; a failure goes to
     * showSearchError.
     */
    public void loadGrades() {
        NetApiWrapper.getAllGrades()
                .doOnSubscribe(disposable -> {
                })
                .subscribe(new ZmTeacherObserver<List<FilterLabelValueBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    protected void onSuccess(List<FilterLabelValueBean> t) {
                        if (getView() != null) {
                            getView().showVersionFilters(t);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) {
                        if (getView() != null) {
                            getView().showSearchError(e, isNetWorkError);
                        }
                    }
                });
    }

    /**
     * The view's filters are cleared as soon as the check is subscribed. The boolean answer is
     * then passed straight to setRefreshing.
     */
    public void checkVScreenTeacher() {
        NetApiWrapper.judgeIsVScreenTeacher()
                .doOnSubscribe(disposable -> ifViewAttached(CourseWareSearchView::clearFilters))
                .subscribe(new ZmTeacherObserver<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    protected void onSuccess(Boolean isVScreen) throws Exception {
                        ifViewAttached(view -> view.setRefreshing(isVScreen));
                    }

                    // A failed check builds the page as for a teacher who is not a V-screen one.
                    @Override
                    protected void onCodeError(ZmTeacherBaseResponseBean bean) throws Exception {
                        // The base handler runs first, then the view is told false, as the
                        // existing comment describes.
                        super.onCodeError(bean);
                        ifViewAttached(view -> view.setRefreshing(false));
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        ifViewAttached(view -> view.setRefreshing(false));
                        // showEmpty is called here and again in onComplete, so the empty state is
                        // requested on both failure and completion.
                        ifViewAttached(CourseWareSearchView::showEmpty);
                    }

                    @Override
                    public void onComplete() {
                        ifViewAttached(CourseWareSearchView::showEmpty);
                    }
                });
    }

    /**
     * gradeCode and subjectCode are left as they were; non-fuzzy searches never read them.
     */
    public void setPublicFilters(int moduleType, Integer gradeId, Integer subjectId, Integer editionId, Integer courseSystemId, boolean useTemplateStyle) {
        this.fuzzySearch = false;
        this.moduleType = moduleType;
        this.gradeId = gradeId;
        this.subjectId = subjectId;
        this.editionId = editionId;
        this.courseSystemId = courseSystemId;
        this.useTemplateStyle = useTemplateStyle;
    }

    /**
     * gradeId, subjectId, courseSystemId and useTemplateStyle are left as they were; only
     * editionId is shared with the public filters.
     */
    public void setPersonalFilters(int moduleType, String gradeCode, String subjectCode, Integer editionId) {
        this.fuzzySearch = true;
        this.moduleType = moduleType;
        this.gradeCode = gradeCode;
        this.subjectCode = subjectCode;
        this.editionId = editionId;
    }

    /**
     * Page 1 clears the view's filters on subscribe and selects the first-page error text. The
     * value "全部" in currentValue sends grade, course system and edition filters as null.
     * isAutoSearch is sent as childFlag in non-fuzzy mode only.
     */
    public void searchCourseWares(String key, int currentPage, String currentValue, boolean isAutoSearch) {
        if (moduleType == 3) {
            //个人课件
            searchPersonalCourseWares(key);
            return;
        }
        // One observer serves all four search endpoints, so success and error handling do not
        // depend on which branch sent the request.
        ZmTeacherObserver<CommonCourseWareSearchModel> observer = new ZmTeacherObserver<CommonCourseWareSearchModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onComplete() {
                // showEmpty is called on every completion, whether or not results arrived.
                if (isViewAttached()) {
                    getView().showEmpty();
                }
            }

            @Override
            protected void onSuccess(CommonCourseWareSearchModel t) {
                if (getView() != null) {
                    List<PublicCourseWareModel> models = t.getData();
                    //处理一下推荐的模型ui显示
                    if (null != models) {
                        for (PublicCourseWareModel item : models) {
                            // For example, with selectedKnowledgeId 12, an item whose test-lesson
                            // knowledge id is 12 is flagged and one with 7 is not. The flag is
                            // rewritten on every item, so stale flags are cleared.
                            item.setRecommendFlag(selectedKnowledgeId == item.getTestLessonKnowledgeId());
                            // For packaged items the linked courseware gets its own flag, judged
                            // by its own knowledge id.
                            if (item.isPackaged()) {
                                item.getLinkedCourseware().setRecommendFlag(item.getLinkedCourseware().getTestLessonKnowledgeId() == selectedKnowledgeId);
                            }
                        }
                    }
                    getView().showCommonSearchResult(t);
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError) {
                if (getView() != null) {
                    // A network error wins over the page check. Otherwise page 1 gets the
                    // search-failed text and later pages get the load-more-failed text.
                    String errorMessage = isNetWorkError ? "网络异常,请检查网络设置" : currentPage == 1 ? "搜索失败" : "加载更多失败";
                    getView().showMessage(errorMessage);
                }
            }
        };
        HashMap<String, Object> params = new HashMap<>();
        if (fuzzySearch) {
            params.put("fuzzy", key);
            params.put("pageNum", currentPage);
            // The page size is fixed at 15 here and in the non-fuzzy branch. Paging uses pageNum
            // here but pageIndex there.
            params.put("pageSize", 15);
            // A null code yields an empty list rather than a null value, so the key is always
            // present.
            List<String> gradeCodes = new ArrayList<>();
            if (gradeCode != null) {
                gradeCodes.add(gradeCode);
            }
            params.put("gradeCodes", gradeCodes);
            List<String> subjectCodes = new ArrayList<>();
            if (subjectCode != null) {
                subjectCodes.add(subjectCode);
            }
            params.put("subjectCodes", subjectCodes);
            // Only moduleType 1 sends editionId and uses the regular endpoint; every other value
            // uses the test-courseware list.
            if (moduleType == 1) {
                //BU及以下常规课件
                params.put("editionId", editionId);
                NetApiWrapper.searchChildrenBURegularCourseWare(params)//常规搜索
                        .doOnSubscribe(disposable -> {
                            // Filters are cleared only on the first page, so loading further pages
                            // leaves the current filter UI alone.
                            if (isViewAttached() && currentPage == 1) {
                                getView().clearFilters();
                            }
                        })
                        .subscribe(observer);
            } else {
                //BU及以下测评搜索
                NetApiWrapper.getChildrenBUTestCourseWareList(params)
                        .doOnSubscribe(disposable -> {
                            if (isViewAttached() && currentPage == 1) {
                                getView().clearFilters();
                            }
                        })
                        .subscribe(observer);
            }
        } else {
            //拉取服务器数据
            params.put("childFlag", isAutoSearch);
            params.put("pageIndex", currentPage);
            params.put("pageSize", 15);
            params.put("keyword", key);
            if (moduleType == 1) {
                //常规课件
                List<Integer> gradeIds = new ArrayList<>();
                if (gradeId != null) {
                    gradeIds.add(gradeId);
                }
                List<Integer> subjectIds = new ArrayList<>();
                if (subjectId != null) {
                    subjectIds.add(subjectId);
                }
                // With "全部" the gradeIds key is sent with a null value instead of a list.
                // subjectIds is always sent as a list, which may be empty.
                if ("全部".equals(currentValue)) {
                    params.put("gradeIds", null);
                } else {
                    params.put("gradeIds", gradeIds);
                }
                params.put("subjectIds", subjectIds);
            } else {
                //测评课件
                params.put("gradeId", gradeId);
                params.put("subjectId", subjectId);
            }
            // With "全部" the courseSystemId key is sent as null. Otherwise courseSystemId and a
            // level of 1 are sent only when an id is set, and both keys are omitted when it is
            // null.
            if ("全部".equals(currentValue)) {
                params.put("courseSystemId", null);
            } else {
                if (courseSystemId != null) {
                    params.put("courseSystemId", courseSystemId);
                    params.put("level", 1);
                }
            }
            if (moduleType == 1) {//常规课件
                // When editionId is null the key is left out entirely; with "全部" it is present but
                // null.
                if (editionId != null) {
                    if ("全部".equals(currentValue)) {
                        params.put("editionId", null);
                    } else {
                        params.put("editionId", editionId);
                    }
                }
                NetApiWrapper.getRegularCourseWare(params)
                        .doOnSubscribe(disposable -> {
                            if (isViewAttached() && currentPage == 1) {
                                getView().clearFilters();
                            }
                        })
                        .subscribe(observer);
            } else {//测评课件
                params.put("templateStyle", useTemplateStyle ? 2 : 1);
                NetApiWrapper.getTestCourseWare(params)
                        .doOnSubscribe(disposable -> {
                            if (isViewAttached() && currentPage == 1) {
                                getView().clearFilters();
                            }
                        })
                        .subscribe(observer);
            }
        }
    }

    /**
     * If the view is detached, no request is made. The request sends only the keyword, with no
     * paging or filters.
     */
    private void searchPersonalCourseWares(String key) {
        if (!isViewAttached()) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("keyword", key);
        NetApiWrapper.getPersonalCourseWare(params)
                .doOnSubscribe(disposable -> {
                })
                .subscribe(new ZmTeacherObserver<List<PersonalCourseWareSearchModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(List<PersonalCourseWareSearchModel> t) {
                        if (getView() != null) {
                            getView().showPersonalSearchResults(t);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) {
                        if (getView() != null) {
                            getView().showPersonalCourseWareError(e, isNetWorkError);
                        }
                    }
                });
    }

    /**
     * Converts each returned edition into a FilterLabelValueBean from its id and name, with null
     * and false as the remaining arguments. The list goes to showSubjectFilters, and a failure
     * goes to showFilterError.
     */
    public void loadTextBookEditions(String gradeCode, String subjectCode) {
        NetApiWrapper.getVersions(gradeCode, subjectCode)
                .doOnSubscribe(disposable -> {
                })
                .subscribe(new ZmTeacherObserver<TextBookEditionModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(TextBookEditionModel t) {
                        if (getView() != null) {
                            List<FilterLabelValueBean> values = new ArrayList<>();
                            for (TextBookEditionInfo info : t.getTextBookEditionInfos()) {
                                values.add(new FilterLabelValueBean(info.getEditionId(), info.getEditionName(), null, false));
                            }
                            getView().showSubjectFilters(values);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) {
                        if (getView() != null) {
                            getView().showFilterError(e, isNetWorkError);
                        }
                    }
                });
    }

    /**
     * The three ids are forwarded unchanged. The returned list goes to showGradeFilters, and a
     * failure to showRefreshError.
     */
    public void loadFormalLessonOuterData(int gradeCatalogId, int subjectId, int courseSystemId) {
        NetApiWrapper.getFormalLessonCourseWareOuterData(gradeCatalogId, subjectId, courseSystemId)
                .doOnSubscribe(disposable -> {
                })
                .subscribe(new ZmTeacherObserver<List<FilterLabelValueBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(List<FilterLabelValueBean> t) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().showGradeFilters(t);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) {
                        if (getView() != null) {
                            getView().showRefreshError(e, isNetWorkError);
                        }
                    }
                });
    }
}

/*
 * Keeps the courseware library's current lesson type, grade, subject, version and semester, and
 * chains the requests that refill them. setFilters loads the condition lists, loadVersions the
 * textbook versions for regular lessons, and applyFilters the semester bar; showSemesters then
 * requests page 1. Each stage makes its selection with pick and starts the next stage only on
 * success, so a failed stage stops the chain with the view's error. The select methods change one
 * filter and reload only what depends on it. release writes the final choice to preferences for
 * the next visit.
 */
package com.cyvozo.teacher.am.course_ware.presenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.lib.common.util.SpHelper;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherBaseResponseBean;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.course_ware.model.CommonCourseWareSearchModel;
import com.cyvozo.teacher.am.course_ware.model.CourseWareConditionModel;
import com.cyvozo.teacher.am.course_ware.model.CourseWareFiltersModel;
import com.cyvozo.teacher.am.course_ware.model.FilterLabelValueBean;
import com.cyvozo.teacher.am.course_ware.model.MyCourseWareNumModel;
import com.cyvozo.teacher.am.course_ware.view.PublicCourseWareView;
import com.cyvozo.teacher.am.homepage.model.CourseSystemInfoFirst;
import com.cyvozo.teacher.am.homepage.model.CourseSystemModel;
import com.cyvozo.teacher.am.homepage.model.TextBookEditionInfo;
import com.cyvozo.teacher.am.homepage.model.TextBookEditionModel;
import com.cyvozo.teacher.common.util.UserSession;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 课件库: lesson type, grade, subject and version filters, the semester bar and pages of
 * courseware. The chosen filters are kept under "course_ware_filters", where the fragment reads
 * them back.
 */
public class PublicCourseWarePresenter extends DisposablePresenter<PublicCourseWareView> {

    // A page shorter than this ends loading more in the fragment.
    private static final int PAGE_SIZE = 30;
    /**
     * True shows test-lesson courseware; it decides the endpoints, the request fields, the title
     * and the search extras.
     */
    private boolean testLesson;
    /**
     * Each filter starts as an empty bean, so its id, name and childFlag read as their defaults
     * until a list supplies a choice.
     */
    private FilterLabelValueBean grade = new FilterLabelValueBean();
    private FilterLabelValueBean subject = new FilterLabelValueBean();
    private FilterLabelValueBean version = new FilterLabelValueBean();
    private FilterLabelValueBean semester = new FilterLabelValueBean();
    /**
     * The 1-based page number of the last courseware request.
     */
    private int pageIndex = 1;

    /**
     * The subject starts from the profile; saved filters given to setFilters replace it.
     */
    public void loadInitialData() {
        // The profile's first subject sets only the name; pick later matches on ids, not names.
        String firstSubject = UserSession.getCurrentUser().getFirstSubject();
        if (!TextUtils.isEmpty(firstSubject)) {
            subject.setName(firstSubject);
        }
    }

    /**
     * Applies the saved filters (null keeps the current ones) and runs the chain: conditions,
     * versions, semesters, then the first page.
     */
    public void setFilters(CourseWareFiltersModel filters) {
        if (filters != null) {
            testLesson = filters.isFilterTestLesson();
            if (filters.getGradeBean() != null) grade = filters.getGradeBean();
            if (filters.getSubjectBean() != null) subject = filters.getSubjectBean();
            if (filters.getVersionBean() != null) version = filters.getVersionBean();
            if (filters.getSmallestFilterBean() != null) semester = filters.getSmallestFilterBean();
        }
        // The lesson type and the visible filter rows are set from the restored flag before any
        // request.
        ifViewAttached(view -> {
            view.setLessonTypeSelected(testLesson);
            view.updateFilterVisibility(testLesson);
        });
        // The overlay shown here stays until a courseware page arrives, the version list comes
        // back empty, or a call fails.
        NetApiWrapper.getFilterCondition().doOnSubscribe(d -> ifViewAttached(view -> view.showLoading()))
                .subscribe(new Obs<CourseWareConditionModel>() {
                    @Override
                    protected void onSuccess(CourseWareConditionModel model) {
                        // Grades are the first condition list and subjects the one labelled "科目".
                        List<CourseWareConditionModel.ConditionListBean> lists = model == null ? null : model.getFullCondList();
                        // Both start empty, so a missing response or list gives the view empty
                        // filters rather than null.
                        List<FilterLabelValueBean> grades = new ArrayList<>(), subjects = new ArrayList<>();
                        if (lists != null && lists.size() > 0 && lists.get(0).getLabelValue() != null) {
                            grades = lists.get(0).getLabelValue();
                        }
                        if (lists != null) {
                            // Every list is checked, so if several carry that label, the last one
                            // wins.
                            for (CourseWareConditionModel.ConditionListBean list : lists) {
                                if ("科目".equals(list.getLabelName()) && list.getLabelValue() != null) {
                                    subjects = list.getLabelValue();
                                }
                            }
                        }
                        // Matches the restored selections by id against the fresh lists; an empty
                        // list leaves a selection as it was.
                        grade = pick(grades, grade);
                        subject = pick(subjects, subject);
                        // Copies into final locals because the lambda cannot capture grades and
                        // subjects, which are reassigned above.
                        List<FilterLabelValueBean> g = grades, s = subjects;
                        ifViewAttached(view -> {
                            view.showGradeFilter(g);
                            view.showSubjectFilter(s);
                        });
                        // Continues the chain with the versions and then the semester bar.
                        loadVersions(true);
                    }
                });
    }

    /**
     * Versions exist for regular lessons only; thenApply goes on to the semesters and courseware.
     */
    private void loadVersions(boolean thenApply) {
        // Test lessons have no version filter, so the chain goes straight to the semester bar.
        if (testLesson) {
            if (thenApply) applyFilters();
            return;
        }
        // Versions are looked up by grade and subject names, not ids.
        NetApiWrapper.getVersions(grade.getName(), subject.getName()).doOnSubscribe(d -> ifViewAttached(PublicCourseWareView::showFilterLoading))
                .subscribe(new Obs<TextBookEditionModel>() {
                    @Override
                    protected void onSuccess(TextBookEditionModel model) {
                        List<FilterLabelValueBean> versions = new ArrayList<>();
                        if (model != null && model.getTextBookEditionInfos() != null) {
                            for (TextBookEditionInfo info : model.getTextBookEditionInfos()) {
                                // Each edition becomes a filter bean with the edition id and name,
                                // no code, and unselected.
                                versions.add(new FilterLabelValueBean(info.getEditionId(), info.getEditionName(), null, false));
                            }
                        }
                        version = pick(versions, version);
                        ifViewAttached(view -> {
                            view.hideFilterLoading();
                            // An empty version list reaches the view as null.
                            view.showVersionFilter(versions.isEmpty() ? null : versions);
                        });
                        // Without a version there is nothing to apply, so the chain ends here and
                        // only the overlay is hidden.
                        if (thenApply && !versions.isEmpty()) applyFilters();
                        else if (thenApply) ifViewAttached(view -> view.hideLoading());
                    }
                });
    }

    /**
     * Marks the item with the current id as selected, or the first one; an empty list keeps the
     * current bean.
     */
    private static FilterLabelValueBean pick(List<FilterLabelValueBean> list, FilterLabelValueBean current) {
        if (list == null || list.isEmpty()) return current;
        FilterLabelValueBean found = list.get(0);
        for (FilterLabelValueBean item : list) {
            // With ids [5, 8, 9] and a current id of 8, the bean with id 8 is picked; with a
            // current id of 3, the bean with id 5 is. If two items share the id, the later one
            // wins.
            if (current != null && item.getId() == current.getId()) found = item;
        }
        for (FilterLabelValueBean item : list) {
            // Clears isSelected on every other item, so the list ends with exactly one selection
            // even if it arrived with several.
            item.setSelected(item == found);
        }
        return found;
    }

    /**
     * Shows the chosen filters in the title and reloads the semesters and the list.
     */
    public void applyFilters() {
        // Test-lesson titles show the grade and subject after a fixed prefix; regular titles add
        // the version name.
        String title = testLesson ? "测评课 " + grade.getName() + " " + subject.getName()
                : grade.getName() + " " + subject.getName() + " " + version.getName();
        ifViewAttached(view -> view.setFilterTitle(title));
        if (testLesson) {
            // The third argument is a fixed 1; a null reply becomes an empty semester bar.
            NetApiWrapper.getTestLessonCourseWareOutData(grade.getId(), subject.getId(), 1).subscribe(new Obs<List<FilterLabelValueBean>>() {
                @Override
                protected void onSuccess(List<FilterLabelValueBean> list) {
                    showSemesters(list == null ? new ArrayList<>() : list);
                }
            });
        } else {
            // Regular semesters come from the course system terms of the chosen version, grade and
            // subject.
            NetApiWrapper.getCourseSystemTerms(version.getId(), grade.getName(), subject.getName()).subscribe(new Obs<CourseSystemModel>() {
                @Override
                protected void onSuccess(CourseSystemModel model) {
                    List<FilterLabelValueBean> list = new ArrayList<>();
                    if (model != null && model.getCourseSystemInfoFirsts() != null) {
                        for (CourseSystemInfoFirst first : model.getCourseSystemInfoFirsts()) {
                            FilterLabelValueBean bean = new FilterLabelValueBean(first.getId(), first.getName(), null, false);
                            // childFlag is kept because loadCourseWares turns it into the
                            // request's childFlag.
                            bean.setChildFlag(first.getChildFlag());
                            list.add(bean);
                        }
                    }
                    showSemesters(list);
                }
            });
        }
    }

    private void showSemesters(List<FilterLabelValueBean> list) {
        // With no semesters, the choice resets to an empty bean, so the request sends id 0 and
        // childFlag false.
        semester = list.isEmpty() ? new FilterLabelValueBean() : pick(list, semester);
        // pick returns an element of list, so indexOf finds it by identity; the -1 of an empty
        // list is clamped to 0.
        int position = Math.max(0, list.indexOf(semester));
        ifViewAttached(view -> view.showSmallestFilter(list, position));
        // Always reloads page 1 without the pull-to-refresh flag, so the overlay shows.
        loadCourseWares(false, false);
    }

    /**
     * loadMore asks for the next page and appends it; otherwise page 1 replaces the list. The
     * loading overlay shows only for a plain reload.
     */
    public void loadCourseWares(boolean loadMore, boolean pullToRefresh) {
        // On page 3, a load-more asks for page 4; any other load starts over at page 1.
        pageIndex = loadMore ? pageIndex + 1 : 1;
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", PAGE_SIZE);
        // Grade and subject ids go as one-element lists; test requests below repeat them as single
        // values.
        params.put("gradeIds", Collections.singletonList(grade.getId()));
        params.put("subjectIds", Collections.singletonList(subject.getId()));
        // Sent as a boolean that is true only when the semester's childFlag is 1.
        params.put("childFlag", semester.getChildFlag() == 1);
        Observable<ZmTeacherBaseResponseBean<CommonCourseWareSearchModel>> request;
        if (testLesson) {
            params.put("gradeId", grade.getId());
            params.put("subjectId", subject.getId());
            // For test lessons, the semester id is sent as testLessonKnowledgeId; for regular
            // lessons, it is sent as courseSystemId below.
            params.put("testLessonKnowledgeId", semester.getId());
            request = NetApiWrapper.getTestCourseWare(params);
        } else {
            params.put("editionId", version.getId());
            params.put("courseSystemId", semester.getId());
            params.put("level", 1);
            request = NetApiWrapper.getRegularCourseWare(params);
        }
        request.doOnSubscribe(d -> {
            // Load-more and pull-to-refresh keep their own indicators, so only a plain reload
            // raises the overlay.
            if (!loadMore && !pullToRefresh) ifViewAttached(view -> view.showLoading());
        }).subscribe(new Obs<CommonCourseWareSearchModel>() {
            @Override
            protected void onSuccess(CommonCourseWareSearchModel model) {
                ifViewAttached(view -> {
                    // hideLoading runs on every success, which also clears the overlay raised by
                    // setFilters.
                    view.hideLoading();
                    if (loadMore) {
                        // Appended pages pass only the data list, while a first page passes the
                        // whole model with its total.
                        view.appendCourseWares(model == null ? null : model.getData());
                    } else {
                        view.setData(model);
                        view.showContent();
                        view.onRefreshFinished();
                    }
                });
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetworkError) {
                // Steps back so the next load-more asks for the same page again. Because
                // onCodeError also calls onFailure, a server error code rolls the page back too.
                if (loadMore) pageIndex--;
                // The base handler hides both indicators and shows the error.
                super.onFailure(e, isNetworkError);
            }
        });
    }

    public void selectSemester(FilterLabelValueBean item) {
        // The semester change reloads page 1 with the current grade, subject and version.
        semester = item;
        loadCourseWares(false, false);
    }

    /**
     * Versions are reloaded when regular lessons are chosen with reloadVersions set.
     */
    public void selectLessonType(boolean isTest, boolean reloadVersions) {
        testLesson = isTest;
        ifViewAttached(view -> view.updateFilterVisibility(isTest));
        // Switching to test lessons needs no version list.
        if (!isTest && reloadVersions) loadVersions(false);
    }

    public void selectGrade(FilterLabelValueBean item) {
        grade = item;
        // Refreshes and reselects the versions for the new grade without applying them, so the
        // list and title stay as they are until applyFilters. For test lessons nothing is
        // requested.
        loadVersions(false);
    }

    public void selectSubject(FilterLabelValueBean item) {
        subject = item;
        // Works like selectGrade, but for the subject.
        loadVersions(false);
    }

    public void selectVersion(FilterLabelValueBean item) {
        // Only stored; the next applyFilters uses it.
        version = item;
    }

    /**
     * Puts back the choice the popup was opened with; null items keep the current ones. Nothing
     * is reloaded.
     */
    public void applySelectedFilters(boolean isTest, FilterLabelValueBean grade, FilterLabelValueBean subject, FilterLabelValueBean version) {
        testLesson = isTest;
        if (grade != null) this.grade = grade;
        if (subject != null) this.subject = subject;
        if (version != null) this.version = version;
    }

    public void refreshMyCourseWareCount() {
        // Failures stay silent here, and so do server error codes, since onCodeError ends in this
        // onFailure.
        NetApiWrapper.getMyCourseWareNum().subscribe(new Obs<MyCourseWareNumModel>() {
            @Override
            protected void onSuccess(MyCourseWareNumModel model) {
                if (model != null) ifViewAttached(view -> view.showMyCourseWareCount(model.getCount()));
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetworkError) {
            }
        });
    }

    /**
     * The search page's extras: type 1 regular or 2 test courseware, with the current ids.
     */
    public Bundle getChannel() {
        Bundle bundle = new Bundle();
        // A regular library with grade 3, subject 7 and version 12 gives type 1 plus all three
        // ids; a test library gives type 2 without editionId.
        bundle.putInt("type", testLesson ? 2 : 1);
        bundle.putInt("gradeId", grade.getId());
        bundle.putInt("subjectId", subject.getId());
        if (!testLesson) bundle.putInt("editionId", version.getId());
        return bundle;
    }

    /**
     * True while the library shows test-lesson courseware.
     */
    public boolean isTestAccount() {
        return testLesson;
    }

    /**
     * Saves the filters for the next visit.
     */
    public void release(Context context) {
        CourseWareFiltersModel filters = new CourseWareFiltersModel();
        filters.setFilterTestLesson(testLesson);
        filters.setGradeBean(grade);
        filters.setSubjectBean(subject);
        filters.setVersionBean(version);
        filters.setSmallestFilterBean(semester);
        // The beans are stored as JSON with their isSelected flags, in the same model type that
        // setFilters accepts.
        SpHelper.putString(context, "course_ware_filters", new Gson().toJson(filters));
    }

    // Keeps the subscription and hands a failure to the view.
    private abstract class Obs<T> extends ZmTeacherObserver<T> {
        @Override
        public void onSubscribe(Disposable d) {
            // Every chained request joins the presenter's disposables.
            addDisposable(d);
        }

        @Override
        public void onComplete() {
        }

        @Override
        protected void onCodeError(ZmTeacherBaseResponseBean bean) throws Exception {
            super.onCodeError(bean);
            // Routes server error codes into onFailure with no throwable, so an override of
            // onFailure covers both kinds of failure.
            onFailure(null, false);
        }

        @Override
        protected void onFailure(Throwable e, boolean isNetworkError) {
            ifViewAttached(view -> {
                // Hides both the page overlay and the version loading indicator, since any stage
                // of the chain may fail.
                view.hideLoading();
                view.hideFilterLoading();
                view.showError(e, false);
            });
        }
    }
}

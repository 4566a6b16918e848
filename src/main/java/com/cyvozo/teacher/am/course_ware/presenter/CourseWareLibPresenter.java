/*
 * Drives a courseware library screen's filter chain and its listings, in either a test-lesson or a
 * regular mode chosen by initFilters. Startup runs initFilters, then initFromFilters, which
 * fetches the teacher's subject and passes the saved filters to restoreFilters; that chains into
 * loadGrades, then into either the vertical-screen check (test mode) or editions and course-system
 * terms, and finally into the group list the view shows. Every request reads the shared grade,
 * version, subject and section beans and the cached term tree, so a selection change must update
 * them before the next load. Most branches have two request forms: children-BU teachers send
 * codes, other teachers send ids or names.
 */
package com.cyvozo.teacher.am.course_ware.presenter;

import android.content.Context;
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
import com.cyvozo.teacher.am.course_ware.model.CourseWareLibExpandableGroupEntity;
import com.cyvozo.teacher.am.course_ware.model.FilterLabelValueBean;
import com.cyvozo.teacher.am.course_ware.model.PublicCourseWareModel;
import com.cyvozo.teacher.am.course_ware.view.PublicCourseWareLibView;
import com.cyvozo.teacher.am.homepage.model.CourseSystemInfoFirst;
import com.cyvozo.teacher.am.homepage.model.CourseSystemInfoSecond;
import com.cyvozo.teacher.am.homepage.model.CourseSystemModel;
import com.cyvozo.teacher.am.homepage.model.TextBookEditionInfo;
import com.cyvozo.teacher.am.homepage.model.TextBookEditionModel;
import com.cyvozo.teacher.am.homepage.questions_bank_lib.model.SubjectAndPhaseModel;
import com.cyvozo.teacher.common.util.UserRoleUtils;
import com.cyvozo.teacher.common.util.UserSession;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each observer below registers its subscription with addDisposable, and view calls go through
 * ifViewAttached, so view work depends on the base class's attachment check passing.
 */
public class CourseWareLibPresenter extends DisposablePresenter<PublicCourseWareLibView> {

    /**
     * Every courseware request asks for page 1 with this size, so a listing of up to 1000 items is
     * fetched in one request; the pageIndex given to loadCourseWares is only handed back to the
     * view.
     */
    public static final int PAGE_SIZE = 1000;
    /**
     * Current selections. initFilters creates them as fresh beans, so later code assumes they are
     * non-null; loadGrades and loadEditions read an id of -1 or a null code as nothing chosen yet.
     */
    private FilterLabelValueBean grade;
    private FilterLabelValueBean version;
    private FilterLabelValueBean subject;
    private FilterLabelValueBean section;
    /**
     * True on the test-lesson screen. Grades then lead to the vertical-screen check and test
     * course systems instead of editions and terms, and saveFilters uses a separate preference
     * key.
     */
    private boolean testLesson;
    /**
     * Term tree last fetched by loadCourseSystemTerms; loadSections reads its second level for the
     * chosen section without making a new request. It is cleared when the grade or version changes
     * so that terms from the old selection are not reused.
     */
    private CourseSystemModel courseSystem;
    /**
     * Set by loadVScreenState, which runs only in test mode. When true, loadCourseWares sends no
     * templateStyle filter and reorders the results.
     */
    private boolean vScreenTeacher;

    /**
     * Fetches all grades, re-marks the remembered grade or falls back to the first entry, then
     * continues the chain: the vertical-screen check in test mode, otherwise editions with
     * hasNoSectionBar false so that groups are reloaded as well.
     */
    private void loadGrades() {
        NetApiWrapper.getAllGrades().subscribe(new ZmTeacherObserver<List<FilterLabelValueBean>>() {
            @Override
            protected void onSuccess(List<FilterLabelValueBean> filterLabelValueBeans) {

                // All grade handling, including the next step of the chain, runs inside
                // ifViewAttached, so the rest of the chain depends on that check passing.
                ifViewAttached(view -> {
                    // With no grades, none of the later filters can be filled, so grade is reset
                    // and the versions, sections and groups are all cleared.
                    if (filterLabelValueBeans == null || filterLabelValueBeans.size() == 0) {
                        grade = new FilterLabelValueBean();
                        view.showGrades(null);
                        view.showVersions(null);
                        view.showSectionFilters(null);
                        view.setData(null);
                        return;
                    }

                    boolean selected = false;
                    // Only look for the previous grade when one was actually chosen before
                    if (UserRoleUtils.isChildrenBuTeacher() ? grade.getCode() != null : grade.getId() != -1) {
                        // Children-BU teachers match by code, others by id. On a match only the
                        // name is copied into the kept grade bean, so its restored id or code
                        // stays unchanged.
                        for (FilterLabelValueBean selectedItem : filterLabelValueBeans) {
                            if (UserRoleUtils.isChildrenBuTeacher() ? TextUtils.equals(selectedItem.getCode(), grade.getCode()) : selectedItem.getId() == grade.getId()) {
                                selectedItem.setSelected(true);
                                selected = true;
                                grade.setName(selectedItem.getName());
                                break;
                            }
                        }
                    }
                    // Reached when no grade was remembered or it is missing from the new list; for
                    // example, a saved grade id 7 with a returned list [3, 5] selects grade 3, and
                    // grade becomes that list bean.
                    if (!selected) {
                        filterLabelValueBeans.get(0).setSelected(true);
                        grade = filterLabelValueBeans.get(0);
                    }

                    view.showGrades(filterLabelValueBeans);
                    if (testLesson) {
                        loadVScreenState();
                    } else {
                        loadEditions(false);
                    }
                });
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetwork) {
                // Grade failures show a generic error, without the throwable.
                ifViewAttached(view -> {
                    view.showError(null, false);
                });
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }
        });
    }

    /**
     * Test-mode step after grades. It stores whether the teacher uses vertical screens, then loads
     * the test course systems. The flag has to be set before loadCourseWares runs, because it
     * decides both the templateStyle filter and the order of the results.
     */
    private void loadVScreenState() {
        NetApiWrapper.judgeIsVScreenTeacher().subscribe(new ZmTeacherObserver<Boolean>() {
            @Override
            protected void onSuccess(Boolean aBoolean) throws Exception {
                vScreenTeacher = aBoolean;
                loadCourseSystems(false);
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetwork) throws Exception {
                ifViewAttached(view -> {
                    view.showError(null, false);
                });
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }
        });
    }

    /**
     * Builds the group list from the cached term tree without a request. The first-level entry
     * whose id equals the selected section's id supplies its second-level entries as groups. With
     * no cached tree or no matching id, the view gets an empty group list.
     */
    private void loadSections() {
        if (courseSystem != null) {
            for (CourseSystemInfoFirst courseSystemInfoFirst : courseSystem.getCourseSystemInfoFirsts()) {
                if (courseSystemInfoFirst.getId() == section.getId()) {
                    List<CourseSystemInfoSecond> secondList = courseSystemInfoFirst.getCourseSystemInfoSeconds();
                    showSections(secondList);
                    return;
                }
            }
        }

        showSections((List<CourseSystemInfoSecond>) null);
    }

    /**
     * Regular-mode group list for children-BU teachers, fetched with the version id and the grade
     * and subject codes. Each returned label becomes a group with its id and name; a null or empty
     * reply shows an empty group list.
     */
    private void loadChildCourseSystem() {
        // The loading state is shown when the request subscribes, before any reply arrives.
        NetApiWrapper.getChildrenBUFormalLessonCourseSystem(version.getId(), grade.getCode(), subject.getCode()).doOnSubscribe((Consumer<Disposable>) disposable -> {
            ifViewAttached(view -> {
                view.showLoading(false);
            });
        }).subscribe(new ZmTeacherObserver<List<FilterLabelValueBean>>() {
            @Override
            protected void onSuccess(List<FilterLabelValueBean> filterLabelValueBeans) {
                List<CourseWareLibExpandableGroupEntity> list = new ArrayList<>();
                if (filterLabelValueBeans == null || filterLabelValueBeans.size() == 0) {
                    ifViewAttached(view -> {
                        view.setData(list);
                    });
                    return;
                }

                for (FilterLabelValueBean filterLabelValueBean : filterLabelValueBeans) {
                    list.add(new CourseWareLibExpandableGroupEntity(filterLabelValueBean.getId(), filterLabelValueBean.getName()));
                }
                ifViewAttached(view -> {
                    view.setData(list);
                });
            }

            @Override
            protected void onCodeError(ZmTeacherBaseResponseBean info) throws Exception {
                // A business error code is handled by the base observer first, then reported to
                // the view with no throwable.
                super.onCodeError(info);
                ifViewAttached(view -> {
                    view.showError(null, false);
                });
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetwork) {
                ifViewAttached(view -> {
                    view.showError(e, false);
                });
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

    public FilterLabelValueBean getSection() {
        return section;
    }

    public FilterLabelValueBean getVersion() {
        return version;
    }

    /**
     * Fetches textbook editions for the current grade and subject, and rebuilds the version list,
     * keeping the previous version when its id is still offered. With hasNoSectionBar true (as
     * after a grade change), groups are neither cleared nor reloaded; non-children-BU teachers
     * still get fresh terms for the section bar. With false, the chain continues on to the groups.
     */
    private void loadEditions(boolean hasNoSectionBar) {
        ZmTeacherObserver<TextBookEditionModel> zmTeacherObserver = new ZmTeacherObserver<TextBookEditionModel>() {
            @Override
            protected void onSuccess(TextBookEditionModel textBookEditionModel) {

                // No editions: version is reset and the versions and sections are cleared. The
                // group list is emptied only when the caller asked for groups.
                if (textBookEditionModel == null || textBookEditionModel.getTextBookEditionInfos() == null || textBookEditionModel.getTextBookEditionInfos().size() == 0) {
                    version = new FilterLabelValueBean();
                    ifViewAttached(view -> {
                        view.showVersions(null);
                        view.showSectionFilters(null);
                        if (!hasNoSectionBar) {
                            view.setData(null);
                        }
                    });
                    return;
                }

                List<FilterLabelValueBean> beans = new ArrayList<>();
                boolean selected = false;
                for (TextBookEditionInfo info : textBookEditionModel.getTextBookEditionInfos()) {
                    // A version id of -1 never matches, so an unset version always falls back to
                    // the first edition. For example, a previous version 12 with editions [4, 12]
                    // marks 12 and replaces version with a new selected bean built from that
                    // edition.
                    final  boolean tempSelected = version.getId() != -1 && info.getEditionId() == version.getId();
                    if (tempSelected) {
                        selected = true;
                        version = new FilterLabelValueBean(info.getEditionId(), info.getEditionName(), null, true);
                    }
                    beans.add(new FilterLabelValueBean(info.getEditionId(), info.getEditionName(), null, tempSelected));
                }
                // On fallback, version becomes the very bean held in the list, so the view's
                // selected item and version are the same object.
                if (!selected && beans.size() > 0) {
                    beans.get(0).setSelected(true);
                    version = beans.get(0);
                }
                ifViewAttached(view -> {
                    view.showVersions(beans);
                });
                // Children-BU teachers have no term step, and their groups come straight from
                // loadCourseSystems. Other teachers fetch terms first, and that request in turn
                // loads the groups.
                if (UserRoleUtils.isChildrenBuTeacher()) {
                    if (!hasNoSectionBar) {
                        loadCourseSystems(false);
                    }
                } else {
                    loadCourseSystemTerms(hasNoSectionBar);
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onComplete() {
            }

            // On failure the version list, sections and groups stay as they were and the load
            // error is shown.
            @Override
            protected void onFailure(Throwable e, boolean isNetwork) {
                ifViewAttached(view -> {
                    view.showError(e, false);
                });
            }
        };
        // The children-BU API is keyed by grade and subject codes; the other API uses display
        // names, so the names set in restoreFilters and loadGrades matter here.
        if (UserRoleUtils.isChildrenBuTeacher()) {
            NetApiWrapper.getChildrenBUCourseWareEdition(grade.getCode(), subject.getCode()).subscribe(zmTeacherObserver);
        } else {
            NetApiWrapper.getVersions(grade.getName(), subject.getName()).subscribe(zmTeacherObserver);
        }
    }

    /**
     * Ignores null and a re-selection of the same id. A new version invalidates the cached term
     * tree, then reloads terms with hasNoSectionBar true, so the section bar is rebuilt but groups
     * are not reloaded by this call.
     */
    public void selectVersion(FilterLabelValueBean newSelectedVersion) {
        if (newSelectedVersion == null) {
            return;
        }
        if (version.getId() == newSelectedVersion.getId()) {
            return;
        }

        version = newSelectedVersion;
        courseSystem = null;
        loadCourseSystemTerms(true);
    }

    public FilterLabelValueBean getSubject() {
        return subject;
    }

    public void loadCourseSystems(boolean noSectionBar) {
        if (testLesson) {
            // Returns without any view update if a filter is missing, so the current groups stay
            // shown.
            if (grade == null || subject == null) {
                return;
            }
            ZmTeacherObserver<List<FilterLabelValueBean>> zmTeacherObserver = new ZmTeacherObserver<List<FilterLabelValueBean>>() {
                @Override
                protected void onSuccess(List<FilterLabelValueBean> filterLabelValueBeans) {
                    ifViewAttached(view -> {
                        List<CourseWareLibExpandableGroupEntity> list = new ArrayList<>();
                        // A null or empty reply shows an empty list, not null; the clearing paths
                        // in loadEditions and loadCourseSystemTerms pass null instead.
                        if (filterLabelValueBeans == null || filterLabelValueBeans.size() == 0) {
                            view.setData(list);
                            return;
                        }

                        for (FilterLabelValueBean bean : filterLabelValueBeans) {
                            list.add(new CourseWareLibExpandableGroupEntity(bean.getId(), bean.getName()));
                        }
                        view.setData(list);
                    });
                }
                @Override
                protected void onCodeError(ZmTeacherBaseResponseBean info) throws Exception {
                    super.onCodeError(info);
                    ifViewAttached(view -> {
                        view.showError(null, noSectionBar);
                    });
                }

                @Override
                protected void onFailure(Throwable e, boolean isNetwork) {
                    ifViewAttached(view -> {
                        view.showError(e, noSectionBar);
                    });
                }

                @Override
                public void onSubscribe(Disposable d) {
                    addDisposable(d);
                }

                @Override
                public void onComplete() {
                }

            };
            // Children-BU test course systems are keyed by grade and subject codes; other teachers
            // send grade and subject ids with a fixed third argument of 1.
            if (UserRoleUtils.isChildrenBuTeacher()) {
                NetApiWrapper.getChildCourseSystemList(grade.getCode(), subject.getCode()).doOnSubscribe((Consumer<Disposable>) v -> {
                    ifViewAttached(view -> {
                        view.showLoading(false);
                    });
                }).subscribe(zmTeacherObserver);
            } else {
                NetApiWrapper.getTestLessonCourseWareOutData(grade.getId(), subject.getId(), 1).doOnSubscribe((Consumer<Disposable>) v -> {
                    ifViewAttached(view -> {
                        view.showLoading(false);
                    });
                }).subscribe(zmTeacherObserver);
            }

        } else {
            if (grade == null || subject == null || version == null) {
                return;
            }

            if (UserRoleUtils.isChildrenBuTeacher()) {
                loadChildCourseSystem();
            } else {
                loadSections();
            }
        }
    }

    /**
     * Must run before any load. It replaces all four selections with fresh beans, so later getId
     * and getCode calls always have a bean. The subject starts from the logged-in user's first
     * subject name and code, each only if non-empty; initFromFilters later sets its id and code.
     */
    public void initFilters(boolean test) {
        this.testLesson = test;
        grade = new FilterLabelValueBean();
        version = new FilterLabelValueBean();
        section = new FilterLabelValueBean();
        subject = new FilterLabelValueBean();
        String firstSubject = UserSession.getCurrentUser().getFirstSubject();
        String firstSubjectCode = UserSession.getCurrentUser().getFirstSubjectCode();
        if (!TextUtils.isEmpty(firstSubject)) {
            subject.setName(firstSubject);
        }
        if (!TextUtils.isEmpty(firstSubjectCode)) {
            subject.setCode(firstSubjectCode);
        }
    }

    /**
     * Null is ignored so that the selection stays non-null. Unlike selectVersion, this only
     * replaces the bean and loads nothing; setSection and setGrade behave the same way.
     */
    public void setVersion(FilterLabelValueBean version) {
        if (version == null) {
            return;
        }
        this.version = version;
    }

    /**
     * Lists the coursewares under one group node. The request body starts from the current grade
     * and subject (codes for children-BU teachers; ids plus the section's child flag for others).
     * The endpoint and the extra keys then depend on the test mode and the teacher type.
     */
    public void loadCourseWares(int nodeId, int pageIndex) {
        ZmTeacherObserver<CommonCourseWareSearchModel> zmTeacherObserver = new ZmTeacherObserver<CommonCourseWareSearchModel>() {
            @Override
            protected void onSuccess(CommonCourseWareSearchModel commonCourseWareSearchModel) {

                // A null model or null data is shown as null for that page.
                if (commonCourseWareSearchModel == null || commonCourseWareSearchModel.getData() == null) {
                    ifViewAttached(view -> {
                        view.showCourseWares(null, pageIndex);
                    });
                    return;
                }

                // For vertical-screen test lessons, the data list is rebuilt in place:
                // template-style-2 items first, then each one's linked courseware, then the rest,
                // with each part in server order. For example, [A(style 1), B(style 2, linked L),
                // C(style 2)] becomes [B, C, L, A]. Linked items are added, so the list can grow.
                if (testLesson && vScreenTeacher) {
                    List<PublicCourseWareModel> styleTwoItems = new ArrayList<>();
                    List<PublicCourseWareModel> linkedItems = new ArrayList<>();
                    List<PublicCourseWareModel> otherItems = new ArrayList<>();

                    for (PublicCourseWareModel publicCourseWareModel : commonCourseWareSearchModel.getData()) {
                        if (publicCourseWareModel.getTemplateStyle() == 2) {
                            styleTwoItems.add(publicCourseWareModel);
                            if (publicCourseWareModel.getLinkedCourseware() != null) {
                                linkedItems.add(publicCourseWareModel.getLinkedCourseware());
                            }
                        } else {
                            otherItems.add(publicCourseWareModel);
                        }
                    }

                    commonCourseWareSearchModel.getData().clear();
                    commonCourseWareSearchModel.getData().addAll(styleTwoItems);
                    commonCourseWareSearchModel.getData().addAll(linkedItems);
                    commonCourseWareSearchModel.getData().addAll(otherItems);
                }
                ifViewAttached(view -> {
                    view.showCourseWares(commonCourseWareSearchModel.getData(), pageIndex);
                });
            }

            @Override
            protected void onFailure(Throwable throwable, boolean b) {
                ifViewAttached(view -> {
                    view.showError(throwable, false);
                });
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onComplete() {
            }
        };

        // Both teacher types ask for page 1 of PAGE_SIZE; only the key name for the page differs.
        HashMap<String, Object> params = new HashMap<>();
        if (UserRoleUtils.isChildrenBuTeacher()) {
            params.put("pageNum", 1);
            params.put("pageSize", PAGE_SIZE);
            List<String> gradeCodes = new ArrayList<>();
            gradeCodes.add(grade.getCode());
            params.put("gradeCodes", gradeCodes);
            List<String> subjectCodes = new ArrayList<>();
            subjectCodes.add(subject.getCode());
            params.put("subjectCodes", subjectCodes);
        } else {
            params.put("pageIndex", 1);
            params.put("pageSize", PAGE_SIZE);
            List<Integer> gradeIds = new ArrayList<>();
            gradeIds.add(grade.getId());
            List<Integer> subjectIds = new ArrayList<>();
            subjectIds.add(subject.getId());
            params.put("gradeIds", gradeIds);
            params.put("subjectIds", subjectIds);
            // childFlag comes from the chosen section's flag, where 1 means true; the
            // non-children-BU test path below overwrites it with the answer from judgeChild.
            params.put("childFlag", section.getChildFlag() == 1);
        }

        if (testLesson) {
            if (UserRoleUtils.isChildrenBuTeacher()) {
                // For children-BU test lessons, the node id is sent as the course system id.
                params.put("courseSystemId", nodeId);
                NetApiWrapper.getChildrenBUTestCourseWareList(params).subscribe(zmTeacherObserver);
            } else {
                // Single grade and subject ids are sent as plain values, next to the id lists
                // above.
                params.put("gradeId", grade.getId());
                params.put("subjectId", subject.getId());
                params.put("testLessonKnowledgeId", nodeId);
                // Teachers without vertical screens get a templateStyle 1 filter. Vertical-screen
                // teachers get no style filter, and that is the case in which onSuccess reorders
                // the results.
                if (!this.vScreenTeacher) {
                    params.put("templateStyle", 1);
                }
                // The courseware request waits on judgeChild for this node. Its answer replaces
                // childFlag; if the check fails, the error is shown and no courseware request is
                // made.
                NetApiWrapper.judgeChild(true, nodeId).subscribe(new ZmTeacherObserver<Boolean>() {
                    @Override
                    protected void onSuccess(Boolean isChild) {
                        params.put("childFlag", isChild);
                        NetApiWrapper.getTestCourseWare(params).subscribe(zmTeacherObserver);
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetwork) {
                        ifViewAttached(view -> {
                            view.showError(e, false);
                        });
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
        } else {
            // Regular mode adds the edition id and the node id. The level value is 1 for
            // children-BU teachers and 2 for others.
            params.put("editionId", version.getId());
            params.put("courseSystemId", nodeId);
            if (UserRoleUtils.isChildrenBuTeacher()) {
                params.put("level", 1);
                NetApiWrapper.getChildrenBURegularCourseWareList(params).subscribe(zmTeacherObserver);
            } else {
                params.put("level", 2);
                NetApiWrapper.getRegularCourseWare(params).subscribe(zmTeacherObserver);
            }
        }
    }

    /**
     * Fetches the term tree for the current version id, grade name and subject name, caches it in
     * courseSystem and builds the section bar from its first level. Children-BU teachers instead
     * see the first level directly as the groups. With hasNoSectionBar false, groups are then
     * loaded for the new section; with true, the method stops after the section bar.
     */
    private void loadCourseSystemTerms(boolean hasNoSectionBar) {
        NetApiWrapper.getCourseSystemTerms(version.getId(), grade.getName(), subject.getName()).doOnSubscribe((Consumer<Disposable>) v -> {
            ifViewAttached(view -> {
                view.showLoading(false);
            });
        }).subscribe(new ZmTeacherObserver<CourseSystemModel>() {
            @Override
            protected void onSuccess(CourseSystemModel courseSystemModel) {
                // Cached before the empty check, so loadSections always sees the latest tree, even
                // one with no first level.
                courseSystem = courseSystemModel;
                if (courseSystemModel.getCourseSystemInfoFirsts() == null || courseSystemModel.getCourseSystemInfoFirsts().size() == 0) {
                    section = new FilterLabelValueBean();
                    ifViewAttached(view -> {
                        view.showSectionFilters(null);
                        if (!hasNoSectionBar) {
                            view.setData(null);
                        }
                    });
                    return;
                }

                // Children-BU teachers get no section bar. First-level entries become the groups
                // directly, and hasNoSectionBar is not consulted.
                if (UserRoleUtils.isChildrenBuTeacher()) {
                    showFirstLevel(courseSystem.getCourseSystemInfoFirsts());

                } else {
                    List<FilterLabelValueBean> filterLabelValueBeans = new ArrayList<>();
                    boolean selected = false;
                    for (CourseSystemInfoFirst courseSystemInfo : courseSystemModel.getCourseSystemInfoFirsts()) {
                        FilterLabelValueBean bean = new FilterLabelValueBean();
                        bean.setId(courseSystemInfo.getId());
                        bean.setName(courseSystemInfo.getName());
                        bean.setIlaFlag(courseSystemInfo.getIlaFlag());
                        bean.setChildFlag(courseSystemInfo.getChildFlag());
                        // The previous section is kept only when both its id and name match a new
                        // entry. On a match, section stays the old bean rather than the list
                        // entry, so its old ilaFlag and childFlag remain, and loadCourseWares
                        // reads that childFlag.
                        if (section != null) {
                            if (bean.getId() == section.getId() && TextUtils.equals(bean.getName(), section.getName())) {
                                bean.setSelected(true);
                                selected = true;
                            }
                        }
                        filterLabelValueBeans.add(bean);
                    }
                    // No match: the first entry is selected and section becomes that list bean,
                    // with that entry's flags.
                    if (!selected && filterLabelValueBeans.size() > 0) {
                        filterLabelValueBeans.get(0).setSelected(true);
                        section = filterLabelValueBeans.get(0);
                    }

                    ifViewAttached(view -> {
                        view.showSectionFilters(filterLabelValueBeans);
                    });
                    if (!hasNoSectionBar) {
                        loadCourseSystems(false);
                    }
                }
            }

            @Override
            protected void onCodeError(ZmTeacherBaseResponseBean info) throws Exception {
                super.onCodeError(info);
                ifViewAttached(view -> {
                    view.showError(null, false);
                });
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetwork) {
                ifViewAttached(view -> {
                    view.showError(e, false);
                });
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

    public void setSection(FilterLabelValueBean section) {
        if (section == null) {
            return;
        }
        this.section = section;
    }

    public FilterLabelValueBean getGrade() {
        return grade;
    }

    /**
     * Only stores the new section, ignoring null or the same id, and loads nothing. Groups change
     * when loadCourseSystems runs afterwards, which in regular mode looks up this section's id in
     * the cached tree.
     */
    public void selectSection(FilterLabelValueBean newSelectedSection) {
        if (newSelectedSection == null) {
            return;
        }
        if (newSelectedSection.getId() == section.getId()) {
            return;
        }
        section = newSelectedSection;
    }

    /**
     * Ignores null or an equal grade (compared by code for children-BU teachers, by id otherwise).
     * A new grade drops the cached terms. In regular mode it reloads editions with hasNoSectionBar
     * true; in test mode nothing is loaded here.
     */
    public void selectGrade(FilterLabelValueBean newSelectedGrade) {
        if (newSelectedGrade == null) {
            return;
        }
        if (isSameFilter(grade, newSelectedGrade)) {
            return;
        }

        grade = newSelectedGrade;
        courseSystem = null;
        if (!testLesson) {
            loadEditions(true);
        }
    }

    /**
     * Maps second-level term entries to groups by id and name; null or empty input gives an empty
     * list.
     */
    private void showSections(List<CourseSystemInfoSecond> secondList) {
        List<CourseWareLibExpandableGroupEntity> list = new ArrayList<>();
        if (secondList == null || secondList.size() == 0) {
            ifViewAttached(view -> {
                view.setData(list);
            });
            return;
        }

        for (CourseSystemInfoSecond second : secondList) {
            list.add(new CourseWareLibExpandableGroupEntity(second.getId(), second.getName()));
        }
        ifViewAttached(view -> {
            view.setData(list);
        });
    }

    /**
     * Second startup step, run after initFromFilters has set the subject id and code. It fetches
     * the full filter conditions and names the subject from them. It then restores grade, version
     * and section from the saved model when that model is for the same subject, or picks defaults
     * for non-children-BU teachers. It ends by calling loadGrades, which starts the load chain.
     */
    private void restoreFilters(CourseWareFiltersModel courseWareFiltersModel) {
        NetApiWrapper.getFilterCondition().doOnSubscribe((Consumer<Disposable>) disposable -> {
            ifViewAttached(view -> {
                view.showLoading(false);
            });
        }).subscribe(new ZmTeacherObserver<CourseWareConditionModel>() {
            @Override
            protected void onSuccess(CourseWareConditionModel courseWareConditionModel) {

                List<CourseWareConditionModel.ConditionListBean> conditionListBeans = courseWareConditionModel.getFullCondList();

                if (conditionListBeans != null) {
                    // The labeled loop stops at the first matching condition whose values contain
                    // the current subject id. That value supplies the name, and for children-BU
                    // teachers also the code.
                    subjectFor:
                    for (CourseWareConditionModel.ConditionListBean conditionListBean : conditionListBeans) {
                        // Only condition entries that have values and carry exactly this label
                        // name are searched.
                        if (conditionListBean.getLabelValue() != null && "科目".equals(conditionListBean.getLabelName())) {
                            boolean selected = false;
                            List<FilterLabelValueBean> labelValueBeans = conditionListBean.getLabelValue();
                            for (FilterLabelValueBean valueBean : labelValueBeans) {
                                if (valueBean.getId() == subject.getId()) {
                                    subject.setName(valueBean.getName());
                                    if (UserRoleUtils.isChildrenBuTeacher()) {
                                        subject.setCode(valueBean.getCode());
                                    }
                                    selected = true;
                                    break;
                                }
                            }
                            if (selected) {
                                break subjectFor;
                            }
                        }
                    }
                }

                // Saved filters are reused only when their subject name equals the current one, so
                // a change of subject discards the saved grade, version and section.
                boolean sameSubject = courseWareFiltersModel != null && courseWareFiltersModel.getSubjectBean() != null && TextUtils.equals(courseWareFiltersModel.getSubjectBean().getName(), subject.getName());
                if (sameSubject) {
                    if (courseWareFiltersModel.getGradeBean() != null) {
                        grade = courseWareFiltersModel.getGradeBean();
                    }
                    // When the saved model is flagged as test-lesson, only the grade is restored;
                    // version and section keep their fresh beans.
                    if (!courseWareFiltersModel.isFilterTestLesson()) {
                        if (courseWareFiltersModel.getVersionBean() != null) {
                            version = courseWareFiltersModel.getVersionBean();
                        }
                        if (courseWareFiltersModel.getSmallestFilterBean() != null) {
                            CourseWareLibPresenter.this.section = courseWareFiltersModel.getSmallestFilterBean();
                        }
                    }
                } else if (!UserRoleUtils.isChildrenBuTeacher()) {
                    // The default grade name follows the teacher's taught stage: two stage names
                    // map to their own first grades, and any other value keeps the starting
                    // literal.
                    String currentGrade = "小一";
                    switch (UserSession.getCurrentUser().getTeaTaughtStuGrade()) {
                        case "初中":
                            currentGrade = "初一";
                            break;
                        case "高中":
                            currentGrade = "高一";
                            break;
                        default:
                            break;
                    }

                    // The first condition list is read as grades. The default is looked up by
                    // name, and only its id and name are copied into the existing grade bean.
                    if (courseWareConditionModel.getFullCondList() != null && courseWareConditionModel.getFullCondList().size() > 0) {
                        for (FilterLabelValueBean valueBean : courseWareConditionModel.getFullCondList().get(0).getLabelValue()) {
                            if (TextUtils.equals(valueBean.getName(), currentGrade)) {
                                CourseWareLibPresenter.this.grade.setId(valueBean.getId());
                                CourseWareLibPresenter.this.grade.setName(valueBean.getName());
                                break;
                            }
                        }
                    }

                    // The third condition list is read as editions, and its first value becomes
                    // the default version. With fewer than three lists, the version id is set to
                    // -1, which loadEditions treats as unset.
                    if (courseWareConditionModel.getFullCondList() != null && courseWareConditionModel.getFullCondList().size() > 2) {
                        CourseWareConditionModel.ConditionListBean conditionListBean = courseWareConditionModel.getFullCondList().get(2);
                        if (conditionListBean.getLabelValue() != null && conditionListBean.getLabelValue().size() > 0) {
                            FilterLabelValueBean valueBean = conditionListBean.getLabelValue().get(0);
                            CourseWareLibPresenter.this.version.setId(valueBean.getId());
                            CourseWareLibPresenter.this.version.setName(valueBean.getName());
                        }
                    } else {
                        CourseWareLibPresenter.this.version.setId(-1);
                    }
                }
                loadGrades();
            }

            @Override
            protected void onCodeError(ZmTeacherBaseResponseBean info) throws Exception {
                super.onCodeError(info);
                ifViewAttached(view -> {
                    view.showError(null, false);
                });
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetwork) {
                ifViewAttached(view -> {
                    view.showError(e, false);
                });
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
     * A null on either side counts as different, so selectGrade goes ahead. Children-BU teachers
     * compare codes, where two null codes are equal through TextUtils.equals; other teachers
     * compare ids.
     */
    private boolean isSameFilter(FilterLabelValueBean filterLabelValueBean, FilterLabelValueBean newBean) {
        if (filterLabelValueBean == null || newBean == null) {
            return false;
        }

        if (UserRoleUtils.isChildrenBuTeacher()) {
            return TextUtils.equals(filterLabelValueBean.getCode(), newBean.getCode());
        }

        return filterLabelValueBean.getId() == newBean.getId();
    }

    /**
     * Turns first-level term entries into the children-BU groups, with the same empty handling as
     * showSections.
     */
    private void showFirstLevel(List<CourseSystemInfoFirst> courseSystemInfoFirsts) {
        List<CourseWareLibExpandableGroupEntity> list = new ArrayList<>();
        if (courseSystemInfoFirsts == null || courseSystemInfoFirsts.size() == 0) {
            ifViewAttached(view -> {
                view.setData(list);
            });
            return;
        }

        for (CourseSystemInfoFirst courseSystemInfoFirst : courseSystemInfoFirsts) {
            list.add(new CourseWareLibExpandableGroupEntity(courseSystemInfoFirst.getId(), courseSystemInfoFirst.getName()));
        }
        ifViewAttached(view -> {
            view.setData(list);
        });
    }

    /**
     * Entry point after initFilters. It fetches the teacher's subject id and code into the
     * existing subject bean, then passes the saved filters to restoreFilters. On a code error or a
     * failure, the chain stops and the error is shown.
     */
    public void initFromFilters(CourseWareFiltersModel courseWareFiltersModel) {
        NetApiWrapper.getMySubjectIdAndPhaseId().subscribe(new ZmTeacherObserver<SubjectAndPhaseModel>() {
            @Override
            protected void onSuccess(SubjectAndPhaseModel subjectAndPhaseModel) {

                subject.setId(subjectAndPhaseModel.getSubjectId());
                subject.setCode(subjectAndPhaseModel.getSubjectCode());
                restoreFilters(courseWareFiltersModel);
            }

            @Override
            protected void onCodeError(ZmTeacherBaseResponseBean info) throws Exception {
                super.onCodeError(info);
                ifViewAttached(view -> {
                    view.showError(null, false);
                });
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetwork) {
                ifViewAttached(view -> {
                    view.showError(e, false);
                });
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }
        });
    }

    /**
     * Serialises the current grade, subject, version and section beans as one JSON object with
     * Gson. The key differs between test and regular mode, so the two screens keep separate saved
     * filters.
     */
    public void saveFilters(Context context) {
        CourseWareFiltersModel filters = new CourseWareFiltersModel();
        filters.setGradeBean(grade);
        filters.setSubjectBean(subject);
        filters.setVersionBean(version);
        filters.setSmallestFilterBean(section);
        Gson gson = new Gson();
        SpHelper.putString(context, testLesson ? "test_course_ware_filters" : "course_ware_filters", gson.toJson(filters));
    }

    public void setGrade(FilterLabelValueBean grade) {
        if (grade == null) {
            return;
        }
        this.grade = grade;
    }
}

/*
 * Drives the lesson-preparation screen: it loads a lesson's details, its selected course wares
 * and, when needed, its homework, then sends the teacher's knowledge point, course ware and
 * homework choices back through NetApiWrapper. loadCourseDetails starts loading, and the course
 * ware and homework replies each call notifyLoaded, which shows the screen only after every piece
 * has arrived. Saving runs through loadFromFragments or applyPendingLevel, which count the
 * requests to send in pendingCount and may upload the knowledge point first through
 * uploadKnowledge. saveCourseWares and assignHomework then count down, and the callback that finds
 * the count at zero makes the finishing view call. Every request registers its Disposable with the
 * base presenter, and analytics events need setContext to have been called.
 */
package com.cyvozo.teacher.am.prepare_lesson.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.ZmTeacherApplication;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherBaseResponseBean;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.apiservices.body.course_ware.PrepareCourseWareBody;
import com.cyvozo.teacher.am.course_ware.model.CourseWareModel;
import com.cyvozo.teacher.am.homepage.model.CourseModel;
import com.cyvozo.teacher.am.homepage.model.CourseSystemLevelTwo;
import com.cyvozo.teacher.am.homework.PreparesHomeworkListFragment;
import com.cyvozo.teacher.am.homework.model.AssignHomeworkModel;
import com.cyvozo.teacher.am.homework.model.HomeworkByLessonIdModel;
import com.cyvozo.teacher.am.knowledge.KnowledgeListFragment;
import com.cyvozo.teacher.am.prepare_lesson.PrepareCourseWareFragment;
import com.cyvozo.teacher.am.prepare_lesson.PrepareLessonActivity;
import com.cyvozo.teacher.am.prepare_lesson.adapter.PrepareLessonAdapter;
import com.cyvozo.teacher.am.prepare_lesson.view.PrepareLessonView;
import com.cyvozo.teacher.common.util.EventReporter;
import com.cyvozo.teacher.common.util.EventStatisticUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PrepareLessonPresenter extends DisposablePresenter<PrepareLessonView> {
    /**
     * Null until the first course ware reply arrives; notifyLoaded treats null as still loading,
     * and an empty reply is stored as an empty list.
     */
    private List<CourseWareModel> courseWares;

    private HomeworkByLessonIdModel lessonHomework;
    /**
     * Knowledge level currently in effect, first built from the course details and later replaced
     * by changeKnowledgeLevel, loadFromFragments or applyPendingLevel.
     */
    private CourseSystemLevelTwo knowledgeLevel;
    /**
     * Copy of the non-ILA level that was active when the teacher first switched to a different ILA
     * level; applyPendingLevel restores it.
     */
    private CourseSystemLevelTwo pendingLevel;
    private CourseModel course;
    private Context context;
    private AssignHomeworkModel assignHomework;
    private boolean hasCourseWares = false;
    private boolean hasAssignHomework = false;
    /**
     * Set from outside; when true, loadFromFragments does not count selected course wares toward
     * reporting the submit event.
     */
    private boolean skipExisting = false;
    /**
     * Chooses the first of the two lesson-info messages instead of the second. Only submitLesson
     * sets it, and nothing here sets it back to false.
     */
    private boolean prepareSuccess = false;
    /**
     * Save requests still outstanding: raised before requests are sent, lowered by each success
     * handler, and the callback that finds it at zero or below makes the finishing view call.
     */
    private int pendingCount = 0;
    /**
     * These values overlap STATE_SUPPLEMENT and STATE_ILA below, so STATE_SAVE (1) is handled as
     * STATE_SUPPLEMENT and STATE_SUBMIT (2) as STATE_ILA.
     */
    private static final int STATE_NONE = 0;
    private static final int STATE_SAVE = 1;
    private static final int STATE_SUBMIT = 2;

    /**
     * applyPendingLevel passes STATE_SUPPLEMENT + STATE_ILA, which is 3 (the same value as
     * STATE_FINISH); that value matches neither branch in uploadKnowledge's success handler, so
     * the save path runs with needToast false.
     */
    private static final int STATE_SUPPLEMENT = 1;
    private static final int STATE_ILA = 2;
    private static final int STATE_FINISH = 3;
    private boolean shouldReportSubmit = false;
    /**
     * Boxed so that null means the course details have not arrived; notifyLoaded waits for a
     * value.
     */
    private Boolean childFlag;

    /**
     * Fetches the homework attached to the current lesson and stores it for notifyLoaded; course
     * must already be set.
     */
    private void loadLessonHomework() {
        ZmTeacherObserver<HomeworkByLessonIdModel> subscriber
                = new ZmTeacherObserver<HomeworkByLessonIdModel>() {
            @Override
            protected void onSuccess(HomeworkByLessonIdModel data) {
                lessonHomework = data;
                notifyLoaded();
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetworkError) {
                // A network error passes true to setLoadingVisible; any other failure passes
                // false.
                ifViewAttached(view -> view.setLoadingVisible(isNetworkError));
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onComplete() {

            }
        };
        // doOnSubscribe calls showError as soon as the request is subscribed, before any reply.
        NetApiWrapper.getHomeworkByLessonId(course.getLessonId())
                .doOnSubscribe(__ -> ifViewAttached(PrepareLessonView::showError))
                .subscribe(subscriber);
    }

    /**
     * Called by each loader, so whichever reply arrives last is the one that shows the course
     * wares and homework.
     */
    private void notifyLoaded() {
        // wait for all data to be loaded
        if (courseWares == null) {
            return;
        }
        if (course == null || knowledgeLevel == null) {
            return;
        }
        // The homework is awaited only when loadCourseDetails requested it. For example,
        // homeWorkId 42 on a non-ILA lesson waits for loadLessonHomework; homeWorkId 0 or an ILA
        // level sends no request, so waiting here would never end.
        if (course.getHomeWorkId() != 0 && lessonHomework == null && !knowledgeLevel.isIla()) {
            return;
        }
        if (childFlag == null) {
            return;
        }

        ifViewAttached(view -> {
            view.showCourseWareAndHomework(courseWares, lessonHomework, childFlag);
            view.showRetry();
        });
    }

    @Override
    public void clearDisposables() {
        super.clearDisposables();
        // Callbacks check context before reporting analytics, so events stop after teardown.
        this.context = null;
    }

    /**
     * Returns false, doing nothing, when no pending level was saved. Otherwise it drops ILA course
     * wares from courseWares in place, recounts what is left to save, restores pendingLevel and
     * uploads it. courseWares must not be null here.
     */
    public boolean applyPendingLevel() {
        if (this.pendingLevel != null) {
            this.pendingCount = 0;
            hasCourseWares = false;
            hasAssignHomework = false;
            shouldReportSubmit = false;
            Iterator<CourseWareModel> it = courseWares.iterator();
            while (it.hasNext()) {
                CourseWareModel bean = it.next();
                if (bean.isIla()) {
                    it.remove();
                }
            }
            // Only a non-empty remainder counts as a request; for example, two wares with one ILA
            // leave one, so pendingCount becomes 1.
            if (courseWares.size() > 0) {
                ++pendingCount;
                hasCourseWares = true;
            }

            if (lessonHomework != null && lessonHomework.getHomeworkId() != 0) {
                assignHomework = AssignHomeworkModel.getSelectedHwModel(lessonHomework);
                ++pendingCount;
                hasAssignHomework = true;
            }

            knowledgeLevel = pendingLevel;
            // Passes 3, so the upload's success handler saves and assigns with needToast false.
            uploadKnowledge(STATE_SUPPLEMENT + STATE_ILA);
            return true;
        }
        return false;

    }

    public void setSkipExisting(boolean skipExisting) {
        this.skipExisting = skipExisting;
    }

    // try to load from fragment and send request
    public void loadFromFragments(PrepareLessonAdapter adapter) {
        // Fragments are read by position: knowledge at 0, course wares at 1, homework at 2. The
        // adapter must hold them in that order, or the casts fail.
        KnowledgeListFragment knowledgeFragment = (KnowledgeListFragment)(adapter.getFragments()[0]);
        PrepareCourseWareFragment prepareCourseWareFragment  = (PrepareCourseWareFragment)(adapter.getFragments()[1]);
        PreparesHomeworkListFragment prepareHomeworkListFragment = (PreparesHomeworkListFragment)(adapter.getFragments()[2]);
        // The fragments' values replace the fields outright, null included.
        knowledgeLevel = knowledgeFragment.isFastClick();
        courseWares = prepareCourseWareFragment.isFastClick();
        assignHomework = prepareHomeworkListFragment.isFastClick();

        // we need to report a 'submit' event if the conditions present as follow
        boolean courseWarePresent = !skipExisting && courseWares != null && courseWares.size() > 0;
        // Example: skipExisting false, two wares, homeWorkId 0 and a chosen homework make both
        // flags and all three conditions true, so the submit event is reported. With skipExisting
        // true, homeWorkId 5 and no chosen homework, neither flag is true and nothing is reported.
        boolean hwPresent = course.getHomeWorkId() == 0 && assignHomework != null;
        shouldReportSubmit = false;
        if ((courseWarePresent || hwPresent) &&
                (skipExisting || (courseWares != null && courseWares.size() > 0)) &&
                (course.getHomeWorkId() != 0 || assignHomework != null)) {
            shouldReportSubmit = true;
        }

        this.pendingCount = 0;
        hasCourseWares = false;
        hasAssignHomework = false;

        // A non-null but empty list still counts as one request here, unlike the size check in the
        // supplement path below.
        if (courseWares != null) {
            ++pendingCount;
            hasCourseWares = true;
        }

        if (assignHomework != null) {
            ++pendingCount;
            hasAssignHomework = true;
        }

        String knowledgePointName =
                (course.getKnowledgepoint() != null && course.getKnowledgepoint().size() > 0) ? course.getKnowledgepoint().get(0) : null;
        CourseSystemLevelTwo courseLevel = new CourseSystemLevelTwo(knowledgePointName, course.getKnowledgepointId());
        // When there is no level, isSameKnowledge reports a match, or the level is ILA, nothing is
        // uploaded: the counted requests go out directly with needToast true, or showNoNetwork
        // runs if none were counted.
        if (knowledgeLevel == null || (knowledgeLevel != null && (knowledgeLevel.isSameKnowledge(courseLevel) || knowledgeLevel.isIla()))) {
            if (pendingCount == 0) {
                ifViewAttached(PrepareLessonView::showNoNetwork);
            } else {
                if (hasCourseWares) {
                    ifViewAttached(PrepareLessonView::showRetry);
                    saveCourseWares(true);
                }

                if (hasAssignHomework) {
                    ifViewAttached(PrepareLessonView::showRetry);
                    assignHomework(true);
                }
            }
            return;
        }

        // The knowledge point changed, so selections the fragments did not return are filled in
        // before the upload, using non-ILA course wares and homework that can be assigned.
        if (!hasCourseWares) {
            courseWares = ((PrepareCourseWareFragment) adapter.getFragments()[1]).getSelectedWithoutIla();
            if (courseWares != null && courseWares.size() > 0) {
                ++pendingCount;
                hasCourseWares = true;
            }
        }

        if (!hasAssignHomework && lessonHomework != null && lessonHomework.getHomeworkId() != 0) {
            assignHomework = ((PreparesHomeworkListFragment) adapter.getFragments()[2]).getAssignableModel();
            // Falls back to a model built from the loaded lesson homework: its id as the single
            // list entry, its repo id and its flag.
            if (assignHomework == null && lessonHomework != null) {
                assignHomework = new AssignHomeworkModel();
                List<Integer> hwIdList = new ArrayList<>();
                hwIdList.add(lessonHomework.getHomeworkId());
                assignHomework.setHwIdList(hwIdList);
                assignHomework.setRepoId(lessonHomework.getRepoId());
                assignHomework.setZmgHomework(lessonHomework.isZmgHomework());
            }

            if (assignHomework != null){
                ++pendingCount;
                hasAssignHomework = true;
            }
        }

        // STATE_SAVE is 1, so on success the supplement event is reported and the save requests
        // run with needToast true.
        uploadKnowledge(STATE_SAVE);
    }

    /**
     * Sends the current assignHomework for the lesson; returns at once when there is none, leaving
     * pendingCount unchanged.
     */
    private void assignHomework(final boolean needToast) {
        if (assignHomework == null) {
            return;
        }

        ZmTeacherObserver<Void> assignHomeworkSubscriber
                = new ZmTeacherObserver<Void>() {
            @Override
            protected void onSuccess(Void data) {
                if (context != null && needToast) {
                    EventStatisticUtils.onEvent(context, "备课页-布置作业-完成");
                }
                if (context != null && assignHomework.isIla()) {
                    EventStatisticUtils.onEvent(context, "lessonpreparation_iladone");
                }

                if (context != null && assignHomework.isAddedQuestion()) {
                    EventReporter.track("lessonpreparation_addtopicdone", null, PrepareLessonActivity.class.getName());
                }
                --pendingCount;
                // hwIdList must have at least one entry. For example, a list of [88] makes the
                // course's homework id 88, so a later loadFromFragments sees a non-zero id and
                // hwPresent becomes false.
                course.setHomeWorkId(assignHomework.getHwIdList().get(0));
            }

            @Override
            protected void onCodeError(ZmTeacherBaseResponseBean bean) throws Exception {
                super.onCodeError(bean);
                ifViewAttached(PrepareLessonView::showRetry);
            }

            @Override
            public void onComplete() {
                if (shouldReportSubmit) {
                    EventStatisticUtils.onEvent(ZmTeacherApplication.getAppContext(), "prepareclass_submit");
                }
                // Only the last request to finish sees zero; needToast picks lesson info over
                // showNoNetwork.
                if (pendingCount <= 0) {
                    ifViewAttached(view -> {
                        if (needToast) {
                            view.showLessonInfo(course.getLessonId(), prepareSuccess ? "备课成功" : "保存成功");
                        } else {
                            view.showNoNetwork();
                        }
                    });
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetworkError) {
                ifViewAttached(view -> view.setLoadingVisible(isNetworkError));
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }
        };
        // Every field of the request comes from assignHomework except the lesson id, which comes
        // from course.
        NetApiWrapper.assignHomework(assignHomework.getChildren(), assignHomework.getCompositionMode(), assignHomework.getCsId(), assignHomework.getEquipmentType(),
                assignHomework.getHwIdList(), course.getLessonId(), assignHomework.getName(), assignHomework.getQuestionAmount(), assignHomework.getRepoId(), assignHomework.getTotalScore())
                .subscribe(assignHomeworkSubscriber);
    }


    /**
     * Checks in order: no course ware chosen calls showEmpty; an ILA choice skips the homework
     * check; with no homework that can be assigned it calls showContent; otherwise it submits.
     */
    public void submitLesson(PrepareLessonAdapter adapter) {
        // 提交课程 验证是否已经选择了课件，否则不允许提交
        if (!((PrepareCourseWareFragment) adapter.getFragments()[1]).hasSelection()) {
            ifViewAttached(PrepareLessonView::showEmpty);
            return;
        }

        // 若选择了“ILA课程”，可不布置作业
        if (((KnowledgeListFragment) adapter.getFragments()[0]).isIlaChecked()) {
            prepareSuccess = true;
            loadFromFragments(adapter);
            return;
        }

        // 非ILA课程，也未选作业，也提示
        if (((PreparesHomeworkListFragment) adapter.getFragments()[2]).getAssignableModel() == null) {
            ifViewAttached(PrepareLessonView::showContent);
            return;
        }

        prepareSuccess = true;
        loadFromFragments(adapter);
    }


    /**
     * Needed for the analytics calls in the callbacks; clearDisposables sets it back to null.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * A lessonId of -1 or an empty lessonUid is left out of the query, so either one alone can
     * identify the lesson.
     */
    public void loadCourseDetails(long lessonId, String lessonUid, boolean ila) {
        ZmTeacherObserver<CourseModel> subscriber
                = new ZmTeacherObserver<CourseModel>() {
            @Override
            protected void onSuccess(CourseModel data) {
                // A null body stops loading, leaving course and the other fields unchanged.
                if (data == null) {
                    ifViewAttached(view -> view.setLoadingVisible(false));
                    return;
                }

                course = data;
                CourseSystemLevelTwo level = new CourseSystemLevelTwo();
                if (data.getKnowledgepoint() != null && data.getKnowledgepoint().size() > 0) {
                    level.setKnowledgePointName(data.getKnowledgepoint().get(0));
                }
                level.setKnowledgePointId(data.getKnowledgepointId());
                level.setChildFlag(data.isChildFlag());
                level.setIla(ila);
                knowledgeLevel = level;
                childFlag = data.isChildFlag();

                ifViewAttached(view -> view.showCourseInfo(data));
                // State 0 makes the course ware reply fill courseWares and call notifyLoaded, not
                // the save paths.
                PrepareCourseWareBody body = new PrepareCourseWareBody(course.getLessonId(), 1, course.getKnowledgepointId());
                loadCourseWares(body, 0, false);

                // Same condition notifyLoaded uses to decide whether to wait for homework.
                if (!ila && course.getHomeWorkId() != 0) {
                    loadLessonHomework();
                }
            }

            @Override
            protected void onCodeError(ZmTeacherBaseResponseBean bean) throws Exception {
                super.onCodeError(bean);
                ifViewAttached(view -> view.setLoadingVisible(false));
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetworkError) {
                ifViewAttached(view -> view.setLoadingVisible(isNetworkError));
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onComplete() {

            }
        };

        Map<String, Object> params = new HashMap<>();
        if (lessonId != -1) {
            params.put("lessonId", lessonId);
        }
        if (!TextUtils.isEmpty(lessonUid)) {
            params.put("lessonUid", lessonUid);
        }
        NetApiWrapper.getClassDetails(params).doOnSubscribe(__ -> ifViewAttached(PrepareLessonView::showError))
                .subscribe(subscriber);
    }

    /**
     * state picks the handling: STATE_SUPPLEMENT only shows the reply, STATE_SUBMIT counts one
     * save request done, and any other value stores the list as the lesson's selection.
     */
    private void loadCourseWares(PrepareCourseWareBody body, final int state, final boolean submit) {
        ZmTeacherObserver<List<CourseWareModel>> courseWareSubscriber
                = new ZmTeacherObserver<List<CourseWareModel>>() {
            @Override
            protected void onSuccess(List<CourseWareModel> data) {
                if (state == STATE_SUPPLEMENT) {
                    ifViewAttached(view -> {
                        view.showRetry();
                        view.showCourseWares(data);
                    });
                    return;
                }

                if (state == STATE_SUBMIT) {
                    --pendingCount;
                    if (pendingCount <= 0) {
                        ifViewAttached(view -> {
                            if (submit) {
                                view.showLessonInfo(course.getLessonId(), prepareSuccess ? "备课成功" : "保存成功");
                            } else {
                                view.showNoNetwork();
                            }
                        });
                    }

                    return;
                }

                // Every loaded course ware is marked selected, and a null reply becomes an empty
                // list so notifyLoaded's null check passes.
                if (data != null) {
                    for (CourseWareModel bean : data) {
                        bean.setSelected(true);
                    }
                }
                courseWares = data;
                if (courseWares == null) {
                    courseWares = new ArrayList<>();
                }
                notifyLoaded();
            }

            @Override
            protected void onCodeError(ZmTeacherBaseResponseBean bean) throws Exception {
                super.onCodeError(bean);
                ifViewAttached(PrepareLessonView::showRetry);
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetworkError) {
                ifViewAttached(view -> view.setLoadingVisible(isNetworkError));
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onComplete() {

            }
        };

        NetApiWrapper.getSelectedCourseWares(body).doOnSubscribe(__ -> ifViewAttached(PrepareLessonView::showError))
                .subscribe(courseWareSubscriber);
    }


    /**
     * True when the course has at least one knowledge point or the fragment reports its knowledge
     * as ready; either source is enough.
     */
    public boolean hasKnowledgePoints(KnowledgeListFragment knowledgeFragment) {
        return (course != null && course.getKnowledgepoint() != null && course.getKnowledgepoint().size() > 0) ||
                (knowledgeFragment != null && knowledgeFragment.isKnowledgeReady());
    }

    public void saveLesson(PrepareLessonAdapter adapter) {
        KnowledgeListFragment knowledgeFragment = (KnowledgeListFragment)(adapter.getFragments()[0]);
        PrepareCourseWareFragment prepareCourseWareFragment  = (PrepareCourseWareFragment)(adapter.getFragments()[1]);
        PreparesHomeworkListFragment prepareHomeworkListFragment = (PreparesHomeworkListFragment)(adapter.getFragments()[2]);


        // Saving needs loaded details, a level and a ready knowledge fragment; otherwise it ends
        // with showNoNetwork.
        if (course == null || knowledgeLevel == null || !knowledgeFragment.isKnowledgeReady()) {
            ifViewAttached(PrepareLessonView::showNoNetwork);
            return;
        }

        shouldReportSubmit = false;

        // An ILA level on a course without a knowledge point list saves only the course wares, and
        // showNoNetwork runs right away without waiting for the reply.
        if (course.getKnowledgepoint() == null && knowledgeLevel.isIla()) {
            courseWares = prepareCourseWareFragment.isFastClick();
            saveCourseWares(true);
            ifViewAttached(PrepareLessonView::showNoNetwork);
            return;
        }

        // If any fragment's isFastClick returns a value, the save stops here after hideLoading.
        if (knowledgeFragment.isFastClick() != null || prepareCourseWareFragment.isFastClick() != null || prepareHomeworkListFragment.isFastClick() != null) {
            ifViewAttached(PrepareLessonView::hideLoading);
            return;
        }

        if (!applyPendingLevel()) {
            ifViewAttached(PrepareLessonView::showNoNetwork);
        }
    }

    /**
     * Writes the current level's single id and name to the lesson, with 1 for ILA and 0 otherwise,
     * then continues according to state on success. Does nothing when there is no level.
     */
    private void uploadKnowledge(final int state) {
        if (knowledgeLevel == null) {
            return;
        }

        ZmTeacherObserver<Boolean> uploadKnowledgeSubscriber
                = new ZmTeacherObserver<Boolean>() {
            @Override
            protected void onSuccess(Boolean data) {
                // Also runs for STATE_SAVE, which has the same value.
                if (context != null && state == STATE_SUPPLEMENT) {
                    EventStatisticUtils.onEvent(context, "prepareclass_supplement_done");
                }

                // STATE_ILA from changeKnowledgeLevel arrives here as 2; only the ILA course wares
                // are fetched for display, and nothing is saved.
                if (state == STATE_SUBMIT) {
                    if (knowledgeLevel.isIla()) {
                        PrepareCourseWareBody body = PrepareCourseWareBody.createOneByOneILABody(course.getLessonId(), knowledgeLevel.getKnowledgePointId(), course.getLesStartTimeStamp());
                        loadCourseWares(body, STATE_SUPPLEMENT, false);
                    }
                    return;
                }

                // The save requests are started inside the attached-view callback, so nothing is
                // sent if the view has gone.
                ifViewAttached(view -> {
                    if (hasCourseWares) {
                        saveCourseWares(state == STATE_SUPPLEMENT);
                    }

                    if (hasAssignHomework) {
                        assignHomework(state == STATE_SUPPLEMENT);
                    }

                    // Fetching ILA course wares is one more pending request; STATE_SUBMIT makes
                    // its reply only count down. Example: wares and homework give 2, ILA makes 3,
                    // and the third success ends the save.
                    if (knowledgeLevel.isIla()) {
                        ++pendingCount;
                        PrepareCourseWareBody body = PrepareCourseWareBody.createOneByOneILABody(course.getLessonId(), knowledgeLevel.getKnowledgePointId(), course.getLesStartTimeStamp());
                        loadCourseWares(body, STATE_SUBMIT, state == STATE_SUPPLEMENT);
                    }

                    // Zero means no request was queued, so the finishing view call happens here
                    // instead of in a callback.
                    if (pendingCount == 0) {
                        if (state == STATE_SUPPLEMENT) {
                            view.showLessonInfo(course.getLessonId(), "保存成功");
                        } else {
                            view.showNoNetwork();
                        }
                    }
                });
            }

            @Override
            protected void onCodeError(ZmTeacherBaseResponseBean bean) throws Exception {
                // A server error code triggers both showRetry and showNoNetwork.
                super.onCodeError(bean);
                ifViewAttached(view -> {
                    view.showRetry();
                    view.showNoNetwork();
                });
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetworkError) {
                ifViewAttached(view -> view.setLoadingVisible(isNetworkError));
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onComplete() {

            }
        };

        List<Integer> idList = new ArrayList<>();
        idList.add(knowledgeLevel.getKnowledgePointId());
        List<String> nameList = new ArrayList<>();
        nameList.add(knowledgeLevel.getKnowledgePointName());

        NetApiWrapper.updateLessonKnowledge(idList, nameList, course.getLessonId(),
                course.getLessonUid(), course.getStuUserId(), knowledgeLevel.isIla() ? 1 : 0).doOnSubscribe(__ -> ifViewAttached(PrepareLessonView::showError))
                .subscribe(uploadKnowledgeSubscriber);
    }

    /**
     * Clears lesson homework when the old or new level has the child flag, remembers the previous
     * non-ILA level the first time an ILA level with a different id is chosen, then uploads when
     * the new level is ILA and its id changed.
     */
    public void changeKnowledgeLevel(CourseSystemLevelTwo newLevel) {
        CourseSystemLevelTwo oldLevel = knowledgeLevel;
        boolean needUpload = oldLevel != null && oldLevel.getKnowledgePointName() != null;
        if ((oldLevel != null && oldLevel.isChildFlag()) || newLevel.isChildFlag()) {
            lessonHomework = null;
        }

        // Example: old level id 12 with a name, new ILA level id 30, so pendingLevel becomes a
        // copy of 12. A later switch to ILA id 31 leaves pendingLevel at 12, since it is already
        // set.
        if (pendingLevel == null && newLevel.isIla() && needUpload &&
                newLevel.getKnowledgePointId() != oldLevel.getKnowledgePointId()) {
            this.pendingLevel = new CourseSystemLevelTwo(false, oldLevel.getKnowledgePointName(), oldLevel.getKnowledgePointId(), oldLevel.isIla(), oldLevel.isChildFlag());
        }

        long oldId = oldLevel != null ? oldLevel.getKnowledgePointId() : 0;
        // With no old level the id compares against 0, so any ILA level with a non-zero id is
        // uploaded.
        needUpload = newLevel.isIla() && newLevel.getKnowledgePointId() != oldId;
        knowledgeLevel = newLevel;

        if (needUpload) {
            // STATE_ILA equals STATE_SUBMIT, so success only loads ILA course wares to show.
            uploadKnowledge(STATE_ILA);
        }
    }

    /**
     * Saves the current courseWares for the lesson; one success lowers pendingCount, and needToast
     * picks lesson info over showNoNetwork at the end.
     */
    private void saveCourseWares(final boolean needToast) {
        ZmTeacherObserver<Integer> saveCourseWareSubscriber = new ZmTeacherObserver<Integer>() {
            @Override
            protected void onSuccess(Integer data) {
                if (context != null && needToast) {
                    EventStatisticUtils.onEvent(context, "prepareclass_selectcourseware_done");
                }
                --pendingCount;
            }

            @Override
            protected void onCodeError(ZmTeacherBaseResponseBean bean) throws Exception {
                super.onCodeError(bean);
                ifViewAttached(PrepareLessonView::showRetry);
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetworkError) {
                ifViewAttached(view -> view.setLoadingVisible(isNetworkError));
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onComplete() {
                // Reported once per finished request while the flag is set, so a save with both
                // wares and homework reports twice.
                if (shouldReportSubmit) {
                    EventStatisticUtils.onEvent(ZmTeacherApplication.getAppContext(), "prepareclass_submit");
                }
                if (pendingCount <= 0) {
                    ifViewAttached(view -> {
                        if (needToast) {
                            view.showLessonInfo(course.getLessonId(), prepareSuccess ? "备课成功" : "保存成功");
                        } else {
                            view.showNoNetwork();
                        }
                    });
                }
            }
        };

        // Sends the lesson id, teach type and uid from course along with courseWares as they stand
        // when called.
        NetApiWrapper.savePrepareCourseWares(course.getLessonId(), course.getTeachType(),
                course.getLessonUid(), courseWares).subscribe(saveCourseWareSubscriber);
    }
}

/*
 * Drives the course list for full-time and part-time teachers: paged loading, status filters,
 * accepting or grabbing a course, and, for part-time teachers only, a 60-second poll for new
 * courses. initFilters must run first. It reads the full-time flag from the user session, creates
 * the lessons and pendingLessons lists, sets the starting filter and page, and starts polling for
 * part-time teachers. refresh sends work to loadFullTimeList or loadPartTimeList. The shared
 * lessons list is then indexed by showLessonDetail, selectLesson, acceptLesson, grabLesson and
 * applyActivityResult. Poll results sit in pendingLessons until showPendingLessons merges them or
 * switches filter, and clearDisposables also stops the poll timer.
 */
package com.cyvozo.teacher.am.course_arranging.presenter;

import android.content.Intent;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.lib.common.util.DateUtils;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.course_arranging.model.FullTimeCourseArrangeModel;
import com.cyvozo.teacher.am.course_arranging.model.ScreeningModel;
import com.cyvozo.teacher.am.course_arranging.model.SmartTestLessonFullTimeListModel;
import com.cyvozo.teacher.am.course_arranging.model.SmartTestLessonFullTimeModel;
import com.cyvozo.teacher.am.course_arranging.model.SmartTestLessonModel;
import com.cyvozo.teacher.am.course_arranging.model.SmartTestLessonPartTimeListModel;
import com.cyvozo.teacher.am.course_arranging.model.SmartTestLessonPartTimeModel;
import com.cyvozo.teacher.am.course_arranging.view.SmartTestLessonListView;
import com.cyvozo.teacher.common.util.UserSession;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class CourseListPresenter extends DisposablePresenter<SmartTestLessonListView> {

    /**
     * Used as both the first delay and the period, so the first poll runs one minute after
     * startPolling.
     */
    private static final long POLL_INTERVAL_MS = 60_000;
    /**
     * Backing list whose positions match the indexes the view passes to showLessonDetail,
     * selectLesson and applyActivityResult.
     */
    private List<SmartTestLessonModel> lessons;
    /**
     * Newest non-empty poll result, held until showPendingLessons uses it.
     */
    private List<SmartTestLessonPartTimeModel> pendingLessons;
    private Timer pollTimer;
    private TimerTask pollTask;
    /**
     * Millisecond time sent to the poll as its starting point. It is reset on forced part-time
     * loads, after a match-count notice and after pending lessons are shown.
     */
    private long lastRefreshTime;
    /**
     * Set by a forced refresh, cleared by restartRefresh or a non-empty poll result; while true,
     * showPendingLessons does nothing.
     */
    private boolean loading;
    private int selectedIndex;
    private SmartTestLessonModel selectedLesson;
    private boolean fullTime;
    /**
     * For full-time it is a page number that starts at 1 and goes up by one per successful load.
     * For part-time it is an offset that starts at 0 and is then set to lessons.size().
     */
    private int pageIndex;
    /**
     * Status value of the selected filter: -1 means all for part-time,
     * FullTimeCourseArrangeModel.STATUS_ALL for full-time.
     */
    private int statusFilter;
    public int pageSize = 20;
    private List<ScreeningModel> filters;
    private boolean hasMore = true;

    /**
     * Runs on the Timer's background thread and asks for courses newer than lastRefreshTime. Only
     * a non-empty answer replaces pendingLessons and shows a count notice; for example, 3 courses
     * give a notice with 3. Empty or failed answers leave earlier pending courses untouched.
     */
    private void pollNewCourses() {
        if (getView() == null) {
            return;
        }
        NetApiWrapper.getCourseArrangeListNewCourses(lastRefreshTime)
                .subscribe(new ZmTeacherObserver<SmartTestLessonPartTimeListModel>() {
                    @Override
                    protected void onSuccess(SmartTestLessonPartTimeListModel data) {
                        if (isViewAttached() && data != null && data.getPersonCourseList() != null && data.getPersonCourseList().size() > 0) {
                            pendingLessons.clear();
                            loading = false;
                            pendingLessons.addAll(data.getPersonCourseList());
                            getView().showNotice(MessageFormat.format("你有{0}节可能合适的课程，点击查看", data.getPersonCourseList().size()), false);

                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    protected void onFailure(Throwable e, boolean netError) {

                    }
                });

    }
    /**
     * Part-time 0 and -1 are the pending and all entries built in getFilters; only these filters
     * produce a match-count notice.
     */
    private boolean isAvailableFilter() {
        if (fullTime) {
            return statusFilter == FullTimeCourseArrangeModel.STATUS_UNTREATED || statusFilter == FullTimeCourseArrangeModel.STATUS_ALL;
        } else {
            return statusFilter == 0 || statusFilter == -1;
        }
    }

    /**
     * Stopping before starting keeps a single timer alive, and resetting lastRefreshTime makes the
     * next poll ask only for courses after this load.
     */
    private void restartRefresh() {
        loading = false;
        lastRefreshTime = System.currentTimeMillis();
        stopPolling();
        startPolling();
    }

    /**
     * A new Timer is created each time, because a cancelled Timer cannot schedule again.
     */
    private void startPolling() {
        pollTimer = new Timer();
        pollTask = new TimerTask() {
            @Override
            public void run() {
                pollNewCourses();
            }
        };
        pollTimer.schedule(pollTask, POLL_INTERVAL_MS, POLL_INTERVAL_MS);
    }

    /**
     * Cancels both timer and task and nulls them, so calling it twice is harmless.
     */
    private void stopPolling() {
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
        if (pollTask != null) {
            pollTask.cancel();
            pollTask = null;
        }
    }

    /**
     * Built once, lazily, from fullTime, so call it after initFilters. The list order fixes the
     * indexes selectFilter uses; index 1 is the pending entry with status 0, which
     * showPendingLessons selects. The first entry starts selected.
     */
    public List<ScreeningModel> getFilters() {
        if (filters == null) {
            filters = new ArrayList<>();
            ScreeningModel allLesson;
            ScreeningModel pendingLesson;
            ScreeningModel successLesson;
            ScreeningModel missedLesson;
            ScreeningModel canceLesson;
            ScreeningModel expireLesson;
            if (fullTime) {
                allLesson = new ScreeningModel("全部课程", 9, true);
                pendingLesson = new ScreeningModel("待确认", 0, false);
                successLesson = new ScreeningModel("接课成功", 1, false);
                missedLesson = new ScreeningModel("遗憾错过", 3, false);
                canceLesson = new ScreeningModel("课程已取消", 4, false);
                expireLesson = new ScreeningModel("拒绝接课", 2, false);
            } else {
                allLesson = new ScreeningModel("全部课程", -1, true);
                pendingLesson = new ScreeningModel("待抢课", 0, false);
                successLesson = new ScreeningModel("已成功", 1, false);
                missedLesson = new ScreeningModel("未抢到", 8, false);
                canceLesson = new ScreeningModel("课程已取消", 4, false);
                expireLesson = new ScreeningModel("已过期", 3, false);
            }

            filters.add(allLesson);
            filters.add(pendingLesson);
            filters.add(successLesson);
            filters.add(missedLesson);
            filters.add(canceLesson);
            filters.add(expireLesson);


        }
        return filters;
    }

    /**
     * @return 是否为全职老师
     */
    public boolean initFilters() {
        // Returns the flag so the caller can choose its layout. Polling starts here only for
        // part-time teachers.
        fullTime = UserSession.getCurrentUser().getFullTime();
        lessons = new ArrayList<>();
        pendingLessons = new ArrayList<>();
        if (!fullTime) {
            startPolling();
        }
        statusFilter = fullTime ? FullTimeCourseArrangeModel.STATUS_ALL : -1;
        // Matches the paging scheme above: full-time pages are counted from 1, part-time offsets
        // from 0.
        pageIndex = fullTime ? 1 : 0;
        lastRefreshTime = System.currentTimeMillis();
        return fullTime;
    }

    /**
     * Works on selectedLesson captured now, so a later selection does not change which item the
     * callbacks update. The cast needs a full-time model. On success the status becomes 1 and the
     * item's position is found with indexOf; the result is -1 if a refresh has since replaced the
     * list. Both onComplete and onFailure call onRetry.
     */
    public void acceptLesson() {
        if (!isViewAttached()){
            return;
        }
        final SmartTestLessonModel lesson = selectedLesson;
        NetApiWrapper.acceptCourse(lesson.getPushId(),
                ((SmartTestLessonFullTimeModel) lesson).getLessonMode())
                .doOnSubscribe(disposable -> {
                    if (isViewAttached()) {
                        getView().showStatus("课程匹配中~", fullTime);
                    }
                })
                .subscribe(new ZmTeacherObserver<Void>() {
                    @Override
                    protected void onSuccess(Void version) {
                        if (isViewAttached()){
                            lesson.setStatus(1);
                            getView().showErrorCode(lessons.indexOf(lesson),"接课成功");

                        }
                    }

                    @Override
                    public void onComplete() {
                        if (isViewAttached()) {
                            getView().onRetry();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean netError) {
                        if (isViewAttached()) {
                            getView().showException(e, netError);
                            getView().onRetry();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                });
    }

    /**
     * 加載兼職老師的課程列表
     *
     * @param forceLoading 是否刷新
     */

    private void loadPartTimeList(boolean isAvailableFilter, boolean forceLoading, boolean scrollToTop) {
        // Loads one part-time page at offset pageIndex. forceLoading means a reload from the
        // start, which shows loading; a load-more appends below.
        NetApiWrapper.getPartTimeCourseArrangeList(statusFilter, pageIndex, pageSize)
                .doOnSubscribe(disposable -> {
                    if (isViewAttached() && forceLoading) {
                        getView().showLoading(scrollToTop);
                    }
                })
                .subscribe(new ZmTeacherObserver<SmartTestLessonPartTimeListModel>() {
                    @Override
                    protected void onSuccess(SmartTestLessonPartTimeListModel response) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // Runs before lessons.clear, so reportMatchCount compares the new page
                        // with the list that was showing before.
                        if (forceLoading && isAvailableFilter && response!= null) {
                            reportMatchCount(response.getPersonCourseList());
                        }
                        // A forced load restarts polling, so pending poll data is counted from
                        // now. On a load-more, a page shorter than pageSize ends paging; for
                        // example, 12 items of 20 sets hasMore to false.
                        if (forceLoading) {
                            restartRefresh();
                            lessons.clear();
                            hasMore = true;
                        } else {
                            if (response == null || response.getPersonCourseList() == null || response.getPersonCourseList().size() < pageSize) {
                                hasMore = false;
                            }
                        }
                        if (forceLoading) {
                            if (response!= null && response.getPersonCourseList() != null){
                                lessons.addAll(response.getPersonCourseList());
                            }
                            // setData receives the lessons list itself, while a load-more hands
                            // only the new page to showLessons.
                            getView().setData(lessons);
                        } else {
                            List<SmartTestLessonModel> models = new ArrayList<>();
                            if (response!= null && response.getPersonCourseList() != null){
                                models.addAll(response.getPersonCourseList());
                            }
                            getView().showLessons(models);
                        }
                        // The next offset is taken from the size of lessons.
                        pageIndex = lessons.size();

                    }

                    @Override
                    public void onComplete() {
                        // Loading UI is shown only for forced loads, so only they restore the
                        // content view.
                        if (isViewAttached() && forceLoading) {
                            getView().showContent();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean netError) {
                        if (isViewAttached() && forceLoading) {
                            getView().showException(e, scrollToTop);
                            getView().showContent();
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        addDisposable(d);
                    }
                });
    }

    /**
     * Also cancels the poll timer, so dropping the presenter's subscriptions stops polling too.
     */
    @Override
    public void clearDisposables() {
        super.clearDisposables();
        if (pollTimer != null) {
            pollTask.cancel();
            pollTimer.cancel();
            pollTimer = null;
        }
    }

    /**
     * Does nothing during a forced load or with nothing pending. The copy is needed because
     * pendingLessons is cleared afterwards. With filter 0 the items are put at the top of lessons
     * and shown; otherwise selectFilter(1) moves to the pending filter and reloads, which does
     * nothing if filters were never built or that filter is already selected.
     */
    public void showPendingLessons() {
        if (!loading && pendingLessons.size() != 0) {
            List<SmartTestLessonPartTimeModel> tmp = new ArrayList<>(pendingLessons);
            boolean isAllLesson = fullTime ? statusFilter == 0 : statusFilter == 0;
            if (isAllLesson) {
                lessons.addAll(0, tmp);
                getView().showPartTimeLessons(tmp);
            } else {
                selectFilter(1);
            }
            pendingLessons.clear();
            lastRefreshTime = System.currentTimeMillis();
        }
    }

    /**
     * 获取加密id
     */
    public void loadEncryptTeacherId() {
        // Requests the encrypted teacher id and gives it to showTip; a failure goes to
        // showException.
        if (!isViewAttached()){
            return;
        }
        NetApiWrapper.getEncryptTeacherId().subscribe(new ZmTeacherObserver<String>() {
            @Override
            protected void onSuccess(String encryptId) {
                if (getView() == null) {
                    return;
                }
                getView().showTip(encryptId);
            }

            @Override
            protected void onFailure(Throwable e, boolean netError) {
                if (getView() == null) {
                    return;
                }
                getView().showException(e, netError);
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
     * 加载全时老师的课程列表
     *
     * @param forceLoading 是否刷新   比如转场过程的加载属于刷新，底部自动加载不属于刷新
     */
    private void loadFullTimeList(boolean isAvailableFilter, boolean forceLoading, boolean ScrollToTop) {
        // Loads one full-time page by page number. Unlike the part-time path, a failure shows the
        // exception even on a load-more. onSuccess reads the response without a null check.
        NetApiWrapper.getFullTimeCourseArrangeList(statusFilter, pageIndex, pageSize)
                .doOnSubscribe(disposable -> {
                    if (isViewAttached()) {
                        if (forceLoading) {
                            getView().showLoading(ScrollToTop);
                        }
                    }
                })
                .subscribe(new ZmTeacherObserver<SmartTestLessonFullTimeListModel>() {
                    @Override
                    protected void onSuccess(SmartTestLessonFullTimeListModel smartTestLessonFullTimeListModel) {
                        if (!isViewAttached()) {
                            return;
                        }
                        List<SmartTestLessonFullTimeModel> smartTestLessonModels = smartTestLessonFullTimeListModel.getList();
                        if (forceLoading && isAvailableFilter) {
                            reportMatchCount(smartTestLessonFullTimeListModel.getList());
                        }
                        if (forceLoading) {
                            lessons.clear();
                            if (smartTestLessonModels != null) {
                                lessons.addAll(smartTestLessonModels);
                            }
                            getView().setData(lessons);
                        } else {
                            List<SmartTestLessonModel> models = new ArrayList<>();
                            if (smartTestLessonModels != null) {
                                models.addAll(smartTestLessonModels);
                            }
                            getView().showLessons(models);
                        }
                        // More pages remain while lessons holds fewer items than the server total;
                        // for example, 20 loaded out of 45 keeps hasMore true and moves page 1 to
                        // 2.
                        hasMore = lessons.size() < smartTestLessonFullTimeListModel.getTotalCount();
                        pageIndex++;
                    }

                    @Override
                    public void onComplete() {
                        if (isViewAttached() && forceLoading) {
                            getView().showContent();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean netError) {
                        if (isViewAttached()) {
                            getView().showException(e, ScrollToTop);
                            getView().showContent();

                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        addDisposable(d);
                    }
                });
    }

    /**
     * A forced load resets paging, shows the empty view and sets loading. A load-more with no
     * pages left calls showLessons(null) and sends no request.
     */
    public void refresh(boolean isAvailableFilter, boolean forceLoading, boolean scrollToTop) {
        if (!isViewAttached()) {
            return;
        }
        if (forceLoading) {
            pageIndex = fullTime ? 1 : 0;
            getView().showEmptyView();
            hasMore = true;
        } else if (!hasMore) {
            getView().showLessons(null);
            return;
        }
        if (forceLoading) {
            loading = true;
        }
        if (fullTime) {
            loadFullTimeList(isAvailableFilter, forceLoading, scrollToTop);
        } else {
            loadPartTimeList(isAvailableFilter, forceLoading, scrollToTop);
        }
    }

    /**
     * Returns early before getFilters has built the list, and when the tapped filter is already
     * selected. Otherwise exactly one filter ends up selected, and a forced reload runs with
     * isAvailableFilter false, so no match-count notice appears.
     */
    public void selectFilter(int index) {
        if (filters == null) {
            return;
        }
        ScreeningModel selectedFilter = filters.get(index);
        if (selectedFilter.isSelected()) {
            return;
        }
        for (int i = 0; i < filters.size(); i++) {
            if (i != index) {
                filters.get(i).setSelected(false);
            } else {
                filters.get(i).setSelected(true);
            }
        }
        statusFilter = selectedFilter.getStatus();
        getView().showTitle(selectedFilter.getName());
        refresh(false, true, false);
    }

    /**
     * 课程被点击时，全职老师展示接课确认信息，兼职老师展示可选的抢课时间范围
     *
     * @param index 被点击的课程的index
     */
    public void showLessonDetail(int index) {
        // index must be valid in lessons; it also becomes selectedLesson for acceptLesson and
        // grabLesson.
        selectedIndex = index;
        selectedLesson = lessons.get(index);

        if (fullTime) {
            SmartTestLessonFullTimeModel model = (SmartTestLessonFullTimeModel) lessons.get(index);
            String startDate = DateUtils.formatMillis(model.getLessonStart(), new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.CHINA));
            String endDate = DateUtils.formatMillis(model.getLessonEnd(), new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.CHINA));
            String[] startSplit = startDate.split(" ");
            String[] endSplit = endDate.split(" ");
            // Same day gives "date  start-end"; different days give the end as "MM.dd HH:mm",
            // because substring(5) drops the "yyyy." prefix.
            String formatedTimes = startSplit[0].equals(endSplit[0]) ? startSplit[0] + "  " + startSplit[1] + "-" + endSplit[1] : startSplit[0] + " " + startSplit[1] + "-" + endSplit[0].substring(5) + " " + endSplit[1];
            getView().showConfirm(model.getStudentName(), formatedTimes, model.getLessonMode() == 2);
        } else {
            // Part-time times are strings parsed as "yyyy-MM-dd HH:mm". The offered range starts
            // at the later of now and the lesson start, so a lesson already under way starts at
            // now.
            SmartTestLessonPartTimeModel lessonModel = (SmartTestLessonPartTimeModel) lessons.get(selectedIndex);
            SimpleDateFormat inputFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
            try {
                Date start = inputFormatter.parse(lessonModel.getLessonStartTime());
                Date end = inputFormatter.parse(lessonModel.getLessonEndTime());
                long allowStartTime = System.currentTimeMillis() > start.getTime() ?
                        System.currentTimeMillis() :
                        start.getTime();
                getView().showTimeRange(allowStartTime, end.getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }


        }


    }

    /**
     * @param response 服务器返回
     * @param <T>      服务器返回的列表中的元素类型
     */
    private <T extends SmartTestLessonModel> void reportMatchCount(List<T> response) {
        // Counts status-0 courses in the new response that come before the first status-0 course
        // of the old list, matched by pushId. For example, an old first pending pushId of 50 and a
        // response with pending ids 70, 60, 50 give 2. If the old list has no pending course the
        // target stays -1 and every pending item is counted.
        if (!isAvailableFilter()) {
            return;
        }
        //找到当前列表里第一个等待确认的课程的pushId
        long targetPushId = -1;
        if (lessons.size() > 0) {
            for (SmartTestLessonModel lesson : lessons) {
                if (fullTime) {
                    if (lesson.getStatus() == 0) {
                        targetPushId = lesson.getPushId();
                        break;
                    }
                } else {
                    if (lesson.getStatus() == 0) {
                        targetPushId = lesson.getPushId();
                        break;
                    }
                }
            }
        }
        //服务器返回的待确认的课程数量
        int newCount = 0;
        if (response != null) {
            for (int i = 0; i < response.size(); i++) {
                SmartTestLessonModel model = response.get(i);
                if (targetPushId == model.getPushId()) {
                    break;
                } else {
                    if (fullTime) {
                        if (model.getStatus() == 0) {
                            newCount++;
                        }
                    } else {
                        if (model.getStatus() == 0) {
                            newCount++;
                        }
                    }
                }
            }
        }


        if (newCount == 0) {
            getView().showNotice("暂时没有适合您的课程，请稍后再试", true);
        } else {
            getView().showNotice(MessageFormat.format("已为您推荐{0}节可能合适的课程", newCount), true);
        }
        // Moves the poll's starting point forward, so courses already counted here are not
        // reported again by the poll.
        lastRefreshTime = System.currentTimeMillis();
    }

    /**
     * Sends the selected course's pushId and the chosen time in milliseconds. On success it marks
     * the course status 1 and stores the current user's teacher id on it; the cast needs a
     * part-time model. onRetry runs in both onSuccess and onComplete.
     */
    public void grabLesson(Date date) {
        final SmartTestLessonModel lesson = selectedLesson;
        NetApiWrapper.grabCourse(lesson.getPushId(), date.getTime())
                .doOnSubscribe(disposable -> {
                    if (isViewAttached()) {
                        getView().showStatus("课程匹配中~", fullTime);
                    }
                })
                .subscribe(new ZmTeacherObserver<Void>() {
                    @Override
                    protected void onSuccess(Void model) {
                        if (isViewAttached()) {
                            getView().onRetry();
                            lesson.setStatus(1);
                            ((SmartTestLessonPartTimeModel)lesson).setTeacherId(UserSession.getCurrentUser().getTeaId());
                            getView().showErrorCode(lessons.indexOf(lesson),"抢课成功");
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (isViewAttached()) {
                            getView().onRetry();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean netError) {
                        if (isViewAttached()) {
                            getView().showException(e, netError);
                            getView().onRetry();
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        addDisposable(d);
                    }
                });
    }

    public void selectLesson(int layoutPosition) {
        selectedIndex = layoutPosition;
        SmartTestLessonModel model = lessons.get(layoutPosition);
        // The lesson is enabled only when its status is not 0.
        boolean enable = fullTime ? lessons.get(selectedIndex).getStatus() != 0 : lessons.get(selectedIndex).getStatus() != 0;

        getView().updateLessonState(model, enable);
    }

    public void applyActivityResult(Intent data) {

        // Reads the extras written by CourseDetailPresenter.finishWithResult. The current status
        // is the default, so a missing extra counts as no change.
        if (lessons.size() > selectedIndex && data!= null){
            boolean changed = false;
            if (fullTime){
                SmartTestLessonFullTimeModel model = (SmartTestLessonFullTimeModel) lessons.get(selectedIndex);
                int newStatus = data.getIntExtra("status",model.getStatus());
                if (model.getStatus() != newStatus){
                    model.setStatus(data.getIntExtra("status",model.getStatus()));
                    changed  = true;
                }
            }else{
                SmartTestLessonPartTimeModel model = (SmartTestLessonPartTimeModel) lessons.get(selectedIndex);
                // The start and end strings are copied only when the status differs; otherwise
                // nothing changes and showCount is not called.
                int newStatus = data.getIntExtra("status",model.getStatus());
                if (model.getStatus() != newStatus){
                    model.setStatus(newStatus);
                    model.setLessonStart(data.getStringExtra("lesson_start"));
                    model.setLessonEnd(data.getStringExtra("lesson_end"));
                    changed  = true;
                }
            }
            if (isViewAttached() && changed){
                getView().showCount(selectedIndex);
            }
        }
    }
}

/*
 * Loads the teacher home screen's data and routes each response to the attached HomePageView
 * through ifViewAttached, so callbacks that arrive after the view detaches are dropped. Besides
 * one-shot requests for the home page, sign-in, messages, workbench, medals, birthdays, follow and
 * update checks, it keeps a calendar cache keyed by a range's start day, a debounce Handler and
 * the latest in-flight calendar request. With these, loadCourses serves cached ranges, can delay
 * rapid range changes by 500 ms, and cancels a superseded request. initCoursesCache must run
 * before the calendar methods, which use the cache without a null check. Every subscription is
 * added to the presenter's disposables.
 */
package com.cyvozo.teacher.am.homepage.presenter;

import android.os.Handler;

import com.haibin.calendarview.Calendar;
import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.lib.common.util.DateUtils;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherBaseResponseBean;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.frame.model.CheckHomePageMessageModel;
import com.cyvozo.teacher.am.homepage.model.BirthdayDayUsersModel;
import com.cyvozo.teacher.am.homepage.model.CoursesCalendarBean;
import com.cyvozo.teacher.am.homepage.model.CoursesCalendarModel;
import com.cyvozo.teacher.am.homepage.model.DaySignModel;
import com.cyvozo.teacher.am.homepage.model.HomePageModel;
import com.cyvozo.teacher.am.homepage.model.HomePageRepo;
import com.cyvozo.teacher.am.homepage.model.KidTeachingWorkbench;
import com.cyvozo.teacher.am.homepage.model.UpdateModel;
import com.cyvozo.teacher.am.homepage.view.HomePageView;
import com.cyvozo.teacher.am.personal.model.HomeMedalModel;
import com.cyvozo.teacher.am.user.model.User;
import com.cyvozo.teacher.common.util.UserSession;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomePresenter extends DisposablePresenter<HomePageView> {

    /**
     * Source of the kid teaching workbench stream; the other requests go through NetApiWrapper
     * directly.
     */
    private HomePageRepo homePageRepo = new HomePageRepo();

    /**
     * Created lazily by initHandler; its callback runs the delayed calendar load.
     */
    private Handler handler;
    /**
     * Range saved for the delayed load. It is set to null whenever a load runs at once or is
     * served from cache, which turns a delayed message that is already queued into a no-op.
     */
    private Calendar pendingStartDay;
    private Calendar pendingEndDay;
    /**
     * Subscription of the latest immediate calendar request, disposed when a new load starts so
     * that a superseded response is neither cached nor shown.
     */
    private Disposable pendingRequest;

    /**
     * 加载首页数据
     */
    public void loadHomePage(final boolean pullToRefresh) {
        // The cache may not exist yet, hence the null check. A pull-to-refresh empties it so that
        // calendar ranges are fetched again.
        if (pullToRefresh && coursesCache != null) {
            coursesCache.clear();
        }
        // Loading is shown when the request is subscribed, with the pull-to-refresh flag passed
        // through.
        NetApiWrapper.getHomePageInfo()
                .doOnSubscribe(disposable -> ifViewAttached(view -> view.showLoading(pullToRefresh)))
                .subscribe(new ZmTeacherObserver<HomePageModel>() {
                    @Override
                    protected void onCodeError(ZmTeacherBaseResponseBean bean) throws Exception {
                        super.onCodeError(bean);
                        // After the base handling, a server code error is shown as an error with
                        // no throwable.
                        ifViewAttached(view -> view.showError(null, pullToRefresh));
                    }

                    @Override
                    public void onComplete() {
                        // The content state comes only on completion, after setData in onSuccess
                        // has filled the view.
                        ifViewAttached(MvpLceView::showContent);
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean throwCodeError) {
                        ifViewAttached(view -> view.showError(e, pullToRefresh));
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    protected void onSuccess(HomePageModel homePageModel) {
                        ifViewAttached(view -> view.setData(homePageModel));
                    }
                });
    }

    /**
     * 请求签到数据
     */
    public void loadDaySign() {
        // reloadHome is called when the sign-in request is subscribed, before any answer arrives.
        NetApiWrapper.daySign()
                .doOnSubscribe(disposable -> {
                    ifViewAttached(HomePageView::reloadHome);
                })
                .subscribe(new ZmTeacherObserver<DaySignModel>() {
                    @Override
                    protected void onSuccess(DaySignModel daySignModel) {
                        ifViewAttached(homePageView -> {
                            // On success, pull-to-refresh is enabled again and the refresh state
                            // is set.
                            homePageView.setSwipeEnabled(true);
                            homePageView.showRefreshState(true);
                        });
                    }

                    @Override
                    public void onComplete() {
                        // clearBadge runs on completion, and it also runs on failure before the
                        // error is shown.
                        ifViewAttached(HomePageView::clearBadge);
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean throwCodeError) {
                        ifViewAttached(view -> {
                            view.clearBadge();
                            view.showBadgeError(e, throwCodeError);
                        });
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        addDisposable(disposable);
                    }

                });
    }

    /**
     * 获取加密的用户ID
     */
    public void loadEncryptedUserId() {
        NetApiWrapper.encryptUserId()
                .subscribe(new ZmTeacherObserver<String>() {

                    @Override
                    protected void onSuccess(String encryptUserId) {
                        // The encrypted ID string goes to showMessage; errors go to showCountError
                        // with the code-error flag.
                        ifViewAttached(view -> view.showMessage(encryptUserId));
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean throwCodeError) {
                        ifViewAttached(view -> view.showCountError(e, throwCodeError));
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }
                });
    }

    public void checkHomePageMessage() {
        NetApiWrapper.checkHomePageMessage()
                .doOnSubscribe(disposable -> {
                })
                .subscribe(new ZmTeacherObserver<CheckHomePageMessageModel>() {
                    @Override
                    protected void onSuccess(CheckHomePageMessageModel messageModel) {
                        // Only the unread count is used. Failures are ignored and leave the view
                        // unchanged.
                        ifViewAttached(view -> view.showUnreadCount(messageModel.getUnReadCount()));
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    protected void onFailure(Throwable e, boolean throwCodeError) {
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }
                });
    }

    /**
     * 儿童教学的工作台
     */
    public void loadKidTeachingWorkbench() {

        // Uses a plain Observer rather than ZmTeacherObserver, so each emitted workbench is shown
        // and errors are only printed.
        homePageRepo.getKidTeachingWorkbench().subscribe(new Observer<KidTeachingWorkbench>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(KidTeachingWorkbench kidTeachingWorkbench) {
                ifViewAttached(view -> view.showWorkbench(kidTeachingWorkbench));
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
            }
        });
    }


    public void loadHomeMedals() {
        // Medals are requested only for a user whose entry state is User.ENTRY; for anyone else
        // the method returns without making a request.
        if (UserSession.getCurrentUser().getTeacherEntryState() != User.ENTRY)
            return;
        NetApiWrapper.getHomeMedal()
                .subscribe(new ZmTeacherObserver<List<HomeMedalModel>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    protected void onSuccess(List<HomeMedalModel> homeMedalModels) {
                        ifViewAttached(layout -> {
                            // Failures below are ignored, so medals already on screen stay as they
                            // are.
                            layout.showMedals(homeMedalModels);
                        });
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    protected void onFailure(Throwable e, boolean throwCodeError) {

                    }
                });
    }

    /**
     * Calendar responses keyed by startDay.toString(), the start day of the range they were
     * fetched for, so ranges with the same start share one entry. It stays null until
     * initCoursesCache runs.
     */
    private HashMap<String, CoursesCalendarModel> coursesCache;

    public void initCoursesCache() {
        // Replaces any existing cache and drops every stored range.
        coursesCache = new HashMap<>();
    }

    public void refreshCalendarDay(boolean pullToRefresh, Calendar startDay, Calendar endDay) {
        // A pull-to-refresh drops every cached range; otherwise only this range's entry is
        // removed. Either way the range is then fetched at once, bypassing the debounce.
        if (pullToRefresh) {
            coursesCache.clear();
        } else if (coursesCache.get(startDay.toString()) != null) {
            coursesCache.remove(startDay.toString());
        }
        loadCourses(false, startDay, endDay);
    }

    public void loadCourses(boolean needDelay, final Calendar startDay, final Calendar endDay) {
        // Cancels the previous immediate request so its response cannot arrive after this one and
        // overwrite the view or the cache.
        if (pendingRequest != null) {
            pendingRequest.dispose();
            pendingRequest = null;
        }

        // On a cache hit the pending range is cleared, so a debounce message already queued finds
        // nulls and does nothing; then the cached model is shown.
        if (coursesCache.containsKey(startDay.toString())) {
            pendingStartDay = null;
            pendingEndDay = null;
            ifViewAttached(view -> view.showCalendar(coursesCache.get(startDay.toString())));
            return;
        }

        // Debounce: each call replaces the pending range and requeues message 1 for 500 ms. Calls
        // made 200 ms apart therefore load only the last range, 500 ms after the last call.
        if (needDelay) {
            initHandler();
            // 延迟执行
            pendingStartDay = startDay;
            pendingEndDay = endDay;
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, 500);
        } else {
            // 立即执行
            pendingStartDay = null;
            pendingEndDay = null;
            // The range covers whole days, from 00:00:00 of startDay through 23:59:59 of endDay.
            NetApiWrapper.getCalendarList(formatCalendarDate(startDay) + " 00:00:00", formatCalendarDate(endDay) + " 23:59:59")
                    .subscribe(new ZmTeacherObserver<CoursesCalendarModel>() {
                        @Override
                        public void onComplete() {

                        }

                        @Override
                        protected void onSuccess(CoursesCalendarModel model) {
                            // Cached under the start day before being shown, so returning to this
                            // range skips the network.
                            coursesCache.put(startDay.toString(), model);
                            ifViewAttached(view -> view.showCalendar(model));
                        }

                        @Override
                        protected void onFailure(Throwable e, boolean throwCodeError) {
                            // Calendar failures are shown as pull-to-refresh errors.
                            ifViewAttached(view -> view.showError(e, true));
                        }

                        @Override
                        public void onSubscribe(@NonNull Disposable disposable) {
                            addDisposable(disposable);
                            // Kept so the next loadCourses call can dispose it.
                            pendingRequest = disposable;
                        }
                    });
        }
    }

    private String formatCalendarDate(Calendar day) {
        // Pads month and day to two digits, so year Y, month 3, day 7 gives "Y-03-07", while 11
        // and 12 stay as they are. Month and day are used exactly as the Calendar reports them,
        // with no offset.
        return day.getYear() + "-" + (day.getMonth() < 10 ? "0" + day.getMonth() : day.getMonth()) + "-" + (day.getDay() < 10 ? "0" + day.getDay() :
                day.getDay());
    }

    private void initHandler() {
        if (handler == null) {
            // Handler(Callback) binds to the calling thread's Looper, so initHandler must first
            // run on a thread that has one. The callback reads the pending range when the message
            // fires, so it uses the latest range set before the delay ran out.
            handler = new Handler(message -> {
                if (pendingStartDay != null && pendingEndDay != null) {
                    loadCourses(false, pendingStartDay, pendingEndDay);
                }
                // Returning false lets the Handler also run its own handleMessage, which does
                // nothing by default.
                return false;
            });
        }
    }

    /**
     * Looks in the cached range for the bean whose date has a day of month equal to day.getDay(). Only
     * the day of month is compared, and the first match wins.
     */
    public void showCoursesForDay(Calendar startDay, Calendar day) {
        if (startDay != null && day != null) {
            // Uses the same start-day key as loadCourses, so it finds only ranges that have loaded
            // successfully.
            if (coursesCache.containsKey(startDay.toString())) {
                CoursesCalendarModel model = coursesCache.get(startDay.toString());
                if (model != null && model.getCourses() != null && model.getCourses().size() > 0) {
                    for (CoursesCalendarBean coursesCalendarBean : model.getCourses()) {
                        Date date = DateUtils.parseDate(coursesCalendarBean.getDate());
                        // A date that cannot be parsed is skipped.
                        if (date == null) {
                            continue;
                        }
                        // With beans dated on days 3 and 17, a day whose getDay is 17 shows the
                        // second bean's courses.
                        if (DateUtils.getDayOfMonth(date) == day.getDay()) {
                            ifViewAttached(view -> view.showCourses(coursesCalendarBean.getCourses()));
                            return;
                        }
                    }
                }
            }

            // Reached when the range is not cached, has no beans, or none of them matches, so the
            // view is told to show no courses. Nothing is shown at all when startDay or day is
            // null.
            ifViewAttached(view -> view.showCourses(null));
        }
    }

    public void loadBirthdayUsers(int pageNo) {
        Map<String, Object> params = new HashMap<>();
        // Only the page number is sent; each page is passed to the view as it arrives.
        params.put("pageNo", pageNo);
        NetApiWrapper.getBirthdayUsersData(params).subscribe(new ZmTeacherObserver<BirthdayDayUsersModel>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            protected void onSuccess(BirthdayDayUsersModel birthdayDayUsersModel) {
                ifViewAttached(homePageView -> homePageView.showBirthdayUsers(birthdayDayUsersModel));
            }

            @Override
            public void onComplete() {

            }

            @Override
            protected void onFailure(Throwable e, boolean throwCodeError) {
                // Birthday failures are shown as errors that did not come from a pull-to-refresh.
                ifViewAttached(view -> view.showError(e, false));
            }
        });
    }

    /*
    * 关注
    * */

    public void followUser(int userId, int followUserId) {
        NetApiWrapper.followUser(userId, followUserId)
                .subscribe(new ZmTeacherObserver<Void>() {
                    @Override
                    protected void onSuccess(Void aVoid) {
                        // A successful follow makes the view show its empty home state; failures
                        // are ignored.
                        ifViewAttached(view -> view.showEmptyHome());
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    protected void onFailure(Throwable e, boolean throwCodeError) {

                    }
                });
    }

    /**
     * 检测app最新版本
     */
    public void checkUpdate(long userId, String versionNum, Integer type) {
        NetApiWrapper.checkUpdate(userId, versionNum, type)
                .subscribe(new ZmTeacherObserver<UpdateModel>(false) {
                    @Override
                    protected void onSuccess(UpdateModel updateModel) {
                        ifViewAttached(view -> view.showUpdate(updateModel));
                    }

                    @Override
                    protected void onCodeError(ZmTeacherBaseResponseBean responseBean) throws Exception {
                        super.onCodeError(responseBean);
                        // A server code error is wrapped in a Throwable that carries the response
                        // message, so showHomeError gets the same form as a network failure, with
                        // the code-error flag set to false.
                        ifViewAttached(view -> view.showHomeError(new Throwable(responseBean.getMessage()), false));
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    protected void onFailure(Throwable e, boolean throwCodeError) {
                        // Other failures pass the observer's code-error flag through.
                        ifViewAttached(view -> view.showHomeError(e, throwCodeError));
                    }
                });

    }
}

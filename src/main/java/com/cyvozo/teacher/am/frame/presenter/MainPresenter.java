/*
 * Drives the main frame screen by starting network requests and routing their results either into
 * UserSession or to the attached MainView. Every subscription is handed to addDisposable from
 * DisposablePresenter. Most loaders return early when no view is attached; checkLeaveState,
 * checkEntryState and loadOriginalTeacherPeriod do not check the view. The presenter also tracks
 * the selected tab, stored as a view id, and the time it was entered. selectTab sets that
 * baseline. reportTabChange reports dwell time on the old tab, switches, and logs a click event.
 * reportCurrentTab reports dwell time only.
 */
package com.cyvozo.teacher.am.frame.presenter;

import android.content.Context;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.cyvozo.lib.common.app.App;
import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.ZmTeacherApplication;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherBaseResponseBean;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.apiservices.body.teacherscircle.DeleteAuthModel;
import com.cyvozo.teacher.am.frame.model.VirtualRoleTypeModel;
import com.cyvozo.teacher.am.frame.view.MainView;
import com.cyvozo.teacher.am.model.AddPointsModel;
import com.cyvozo.teacher.am.model.AppConfigEvent;
import com.cyvozo.teacher.am.model.AppConfigModel;
import com.cyvozo.teacher.am.model.BaseResponse;
import com.cyvozo.teacher.am.model.CommonUserDataModel;
import com.cyvozo.teacher.am.model.PeriodStateData;
import com.cyvozo.teacher.am.personal.model.EntryStateModel;
import com.cyvozo.teacher.am.personal.model.LeaveStateModel;
import com.cyvozo.teacher.am.teacherscircle.model.CheckGroupInfo;
import com.cyvozo.teacher.am.teacherscircle.model.ZmCircleModel;
import com.cyvozo.teacher.am.user.model.User;
import com.cyvozo.teacher.common.util.EventStatisticUtils;
import com.cyvozo.teacher.common.util.UserRoleUtils;
import com.cyvozo.teacher.common.util.UserSession;
import com.cyvozo.teacher.am.welcome.model.StartPageModel;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

public class MainPresenter extends DisposablePresenter<MainView> {
    /**
     * elapsedRealtime in milliseconds of the last successful config response; it stays zero until
     * the first one.
     */
    private long mLastConfigTime;

    /**
     * Holds a tab view id such as R.id.tab_homepage, not a position, as the report methods compare
     * it against those ids.
     */
    private int mTabIndex;
    /**
     * elapsedRealtime in milliseconds when mTabIndex was last entered; dwell seconds are measured
     * from here.
     */
    private long mTabEnterTime;

    // 查询圈组信息
    public void checkCircleGroup() {
        if (!isViewAttached()) {
            return;
        }
        // The group info result is ignored in every callback; only the subscription is registered.
        ZmCircleModel
                .checkGroup()
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new Observer<BaseResponse<CheckGroupInfo>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<CheckGroupInfo> query) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void checkLeaveState() {
        // Requires a logged-in user, and then the session's own gate decides whether a query is
        // due.
        if (UserSession.getUser() == null) return;
        if (UserSession.getInstance().shouldCheckLeaveState()) {
            NetApiWrapper
                    .getLeaveState()
                    .subscribe(new ZmTeacherObserver<LeaveStateModel>(false) {

                        @Override
                        public void onSubscribe(Disposable d) {
                            addDisposable(d);
                        }

                        @Override
                        protected void onSuccess(LeaveStateModel response) throws Exception {
                            if (response == null) return;

                            // A state of 6 logs the user out through logout(true) instead of
                            // saving it; any other state is stored in the session.
                            if(response.getState() == 6){
                                UserSession.logout(true);
                            } else{
                                UserSession.getInstance().saveLeaveState(response.getState());
                            }
                        }

                        @Override
                        public void onFirstTypeError(ZmTeacherBaseResponseBean response) {

                        }

                        @Override
                        protected void onFailure(Throwable throwable, boolean needShowError) throws Exception {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    // 预加载部分配置信息
    public void loadAppConfigs() {
        if (!isViewAttached()) {
            return;
        }

        //配置信息10分钟有效
        long now = android.os.SystemClock.elapsedRealtime();
        // A cached config counts as fresh for 600000 ms, that is ten minutes of device uptime.
        // Example: last load at 1,000,000 and now 1,500,000 gives 500,000, which is under 600,000,
        // so the method returns.
        if (UserSession.getAppConfig() != null && now - mLastConfigTime < 600000L) {
            return;
        }

        NetApiWrapper
                .getAppConfigs()
                .subscribe(new ZmTeacherObserver<AppConfigModel>() {

                    @Override
                    protected void onSuccess(AppConfigModel response) throws Exception {
                        // Set before the null check, so even an empty success restarts the window;
                        // the skip above still needs a cached config.
                        mLastConfigTime = android.os.SystemClock.elapsedRealtime();

                        if (response != null) {
                            //保存配置信息
                            UserSession.getInstance().saveAppConfig(response);
                            //配置信息修改消息
                            EventBus.getDefault().post(new AppConfigEvent(true));
                        }

                        // The view receives the response even when it is null.
                        if (getView() != null) {
                            getView().showAppConfig(response);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable throwable, boolean needShowError) throws Exception {
                        if (getView() != null) {
                            getView().showRetryError(throwable, needShowError);
                        }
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

    // 加载公共用户数据
    public void loadCommonUserData() {
        if (!isViewAttached()) {
            return;
        }

        NetApiWrapper
                .getCommonUserData()
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new ZmTeacherObserver<CommonUserDataModel>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(CommonUserDataModel commonUserDataModel) throws Exception {
                        // ifViewAttached runs the lambda only while a view is attached, so a late
                        // response after detach is dropped.
                        ifViewAttached(mainView -> mainView.showCommonUserData(commonUserDataModel));
                    }

                    @Override
                    protected void onFailure(final Throwable throwable, final boolean needShowError) throws Exception {
                        ifViewAttached(mainView -> mainView.showLoadError(throwable, needShowError));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public int getTabIndex() {
        return mTabIndex;
    }

    // 查询教师入驻信息
    public void checkEntryState() {
        final User user = UserSession.getUser();
        if(user == null) {
            return;
        }
        // A stored entry state of 0 is treated as entered: User.ENTRY is saved locally and no
        // request is made.
        if(user.getTeacherEntryState() == 0) {
            saveTeacherEntryState(User.ENTRY);
            return;
        } else if(user.getTeacherEntryState() == User.ENTRY) {
            return;
        }

        // The current local state is sent with the request.
        NetApiWrapper
                .getEntryState(user.getTeacherEntryState())
                .subscribe(new ZmTeacherObserver<EntryStateModel>(false) {
                    @Override
                    protected void onSuccess(EntryStateModel entryStateModel) throws Exception {
                        // Re-reads the session because the user may have logged out while the
                        // request was in flight.
                        User currentUser = UserSession.getUser();
                        boolean changed = false;
                        if(currentUser != null && entryStateModel != null) {
                            // When the server reports User.ENTRY, it shows a toast and logs out
                            // with false; the view is not updated and the state is not saved.
                            if(entryStateModel.getTeacherEntryState() == User.ENTRY) {
                                Toast.makeText(ZmTeacherApplication.getAppContext(), "您的身份已更新，请重新登录解锁更多功能哦～", Toast.LENGTH_LONG).show();
                                UserSession.logout(false);
                                return;
                            }

                            // Compared before saving, so changed is true only when the server
                            // state differs from the stored one.
                            if(UserSession.getUser().getTeacherEntryState() != entryStateModel.getTeacherEntryState()) {
                                changed = true;
                            }

                            saveTeacherEntryState(entryStateModel.getTeacherEntryState());
                        }

                        // showLoading runs even when user or model was null, with changed left
                        // false.
                        if(isViewAttached()) {
                            getView().showLoading(changed);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable throwable, boolean needShowError) throws Exception {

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

    // 检测当前角色是否要切换
    public void loadSwitchRoleType() {
        if (!isViewAttached()) {
            return;
        }
        // The request is made only when switching roles is enabled; otherwise nothing happens.
        if(UserRoleUtils.isSwitchRoleEnabled()) {
            NetApiWrapper
                .getSwitchRoleType()
                .subscribe(new ZmTeacherObserver<VirtualRoleTypeModel>() {
                    @Override
                    protected void onSuccess(VirtualRoleTypeModel virtualRoleTypeModel) throws Exception {
                        if (isViewAttached()) {
                            getView().showVirtualRoleType(virtualRoleTypeModel);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable throwable, boolean needShowError) throws Exception {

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
    }

    public void loadAddPoints(String pageName, int showLocation) {
        if (!isViewAttached()) {
            return;
        }

        NetApiWrapper
                .getPoints(pageName, showLocation)
                .subscribe(new ZmTeacherObserver<AddPointsModel>(false) {
                    @Override
                    protected void onSuccess(AddPointsModel model) throws Exception {
                        if (getView() != null) {
                            getView().showAddPoints(model);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable throwable, boolean needShowError) throws Exception {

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

    // 查询原教师阶段状态
    public void loadOriginalTeacherPeriod() {
        // Writes only to the session, not the view, so it runs without an attached-view check.
        NetApiWrapper
                .getOriginalTeacherPeriod()
                .subscribe(new ZmTeacherObserver<PeriodStateData>(false) {
                    @Override
                    protected void onSuccess(PeriodStateData response) throws Exception {
                        User user = UserSession.getUser();
                        if (user == null || response == null) return;
                        // Updates the in-memory user, then persists it so the period state
                        // survives a restart.
                        user.setOriginalTeacherPeriod(response.getPeriodState());

                        UserSession.saveUser(ZmTeacherApplication.getAppContext());
                    }

                    @Override
                    protected void onFailure(Throwable throwable, boolean needShowError) throws Exception {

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

    // 查询是否可删除话题
    public void loadDeleteAuth() {
        if (!isViewAttached()) {
            return;
        }
        NetApiWrapper
                .queryDeleteAuth()
                .subscribe(new ZmTeacherObserver<DeleteAuthModel>(false) {
                    @Override
                    protected void onSuccess(DeleteAuthModel response) {
                        // Both the topic delete permission and the official flag come from the
                        // same response and are saved together.
                        if (response != null){
                            UserSession.getInstance().saveDelTopicAuth(response.getHasDelTopicAuth());
                            UserSession.getInstance().saveOfficial(response.getOfficial());

                        }
                    }

                    @Override
                    protected void onFailure(Throwable throwable, boolean needShowError) {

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
     * Reads the session user without a null check; both callers reach this only after confirming
     * the user is non-null.
     */
    private void saveTeacherEntryState(int teacherEntryState) {
        UserSession.getUser().setTeacherEntryState(teacherEntryState);
        UserSession.saveUser(ZmTeacherApplication.getAppContext());
    }

    public void loadStartPage(String entranceId, String version) {
        if (!isViewAttached()) {
            return;
        }
        NetApiWrapper
                .getStartPage(entranceId, version)
                .subscribe(new ZmTeacherObserver<StartPageModel>() {
                    @Override
                    protected void onSuccess(StartPageModel model) throws Exception {
                        if (getView() != null) {
                            getView().showWelcome(model);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable throwable, boolean needShowError) throws Exception {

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
     * Sets the tab and restarts the dwell timer without reporting anything; used as the baseline
     * for reportTabChange.
     */
    public void selectTab(int tabIndex) {
        mTabIndex = tabIndex;
        mTabEnterTime = android.os.SystemClock.elapsedRealtime();
    }

    public void reportTabChange(Context context, int tabIndex) {
        if (context == null) return;
        // Reselecting the same tab reports nothing and keeps the timer running.
        if (mTabIndex == tabIndex) return;

        // Maps the tab being left to its dwell-time event key; the course table tab maps to null,
        // so its dwell time is never reported.
        String lastTabId = mTabIndex == R.id.tab_homepage ? "1_shichang" :
                mTabIndex == R.id.tab_circle ? "2_shichang" :
                        mTabIndex == R.id.tab_personal ? "3_shichang" :
                                mTabIndex == R.id.tab_college ? "4_shichang" : null;

        long now = android.os.SystemClock.elapsedRealtime();
        // Integer division truncates to whole seconds. Example: 4,900 ms gives 4, which is
        // reported; 2,999 ms gives 2, which is skipped.
        int duration = (int) ((now - mTabEnterTime) / 1000);
        //页面停留超过3秒才算有效
        if (duration >= 3 && lastTabId != null) {
            MobclickAgent.onEventValue(context, lastTabId, null, duration);
        }
        // The switch and the timer reset happen even when the dwell time was too short or unmapped
        // to report.
        mTabIndex = tabIndex;
        mTabEnterTime = now;

        // Maps the newly selected tab to its click event key; the course table tab again yields
        // null and logs nothing.
        String tabId = tabIndex == R.id.tab_homepage ? "app_home" :
                tabIndex == R.id.tab_circle ? "zmq" :
                        tabIndex == R.id.tab_personal ? "my" :
                                tabIndex == R.id.tab_college ? "academy" : null;

        if (tabId != null) {
            //学院未认证，点击bar
            if (tabId == "academy" && !UserSession.getUser().isHasTeacherCertificate()){
                EventStatisticUtils.onEvent(App.getInstance(), "教学院-无教资老师点击bar");
            }
            EventStatisticUtils.onEvent(context, tabId);
        }
    }

    public void reportCurrentTab(Context context) {
        // Reports dwell time for the current tab without switching or resetting the timer, so two
        // calls in a row both count the time since the last switch.
        String tabId = mTabIndex == R.id.tab_homepage ? "1_shichang" :
                mTabIndex == R.id.tab_circle ? "2_shichang" :
                        mTabIndex == R.id.tab_personal ? "3_shichang" :
                                mTabIndex == R.id.tab_college ? "4_shichang" : null;

        long now = android.os.SystemClock.elapsedRealtime();
        int duration = (int) ((now - mTabEnterTime) / 1000);
        //页面停留超过3秒才算有效
        if (duration >= 3 && tabId != null) {
            MobclickAgent.onEventValue(context, tabId, null, duration);
        }
    }
}

/*
 * Base activity for Mosby loading/content/error screens that runs shared setup in onCreate in a
 * fixed order: page name, layout, immersion bar, optional swipe-to-finish layout, ButterKnife
 * binding, then the subclass's initView, initListener and initData. Page analytics start in
 * onResume and end in onPause unless statsDisabled is set. An eye-care dialog is offered late at
 * night from onResume and from a timer started in onCreate, with per-day counters in SpHelper
 * limiting how often it shows. Navigation reads extras and request codes stored on TransitionType
 * constants, which onDestroy clears.
 */
package com.cyvozo.lib.common.base;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.ALog;
import com.gyf.immersionbar.ImmersionBar;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.lce.MvpLceActivity;
import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.cyvozo.lib.common.R;
import com.cyvozo.lib.common.base.page.Page;
import com.cyvozo.lib.common.base.page.PageNames;
import com.cyvozo.lib.common.dialog.EyeCareModeDialogFragment;
import com.cyvozo.lib.common.immersion.ImmersionBarProvider;
import com.cyvozo.lib.common.util.DateUtils;
import com.cyvozo.lib.common.util.RxTimer;
import com.cyvozo.lib.common.util.SpHelper;
import com.cyvozo.lib.common.util.ToastUtil;
import com.cyvozo.lib.common.view.SwipeFinishLayout;
import com.cyvozo.track.event.ZMTrackActivityObserver;

import java.text.ParseException;
import java.util.Date;

/***
 * Mvp Activity
 */
public abstract class BaseMvpLceActivity<CV extends View, M, V extends MvpLceView<M>, P extends MvpPresenter<V>>
        extends MvpLceActivity<CV, M, V, P> implements UIInterface, View.OnClickListener, SwipeFinishLayout.SwipeToCloseLayoutAction, ImmersionBarProvider, Page {
    public static final String PAGE_NAME = "pageName";
    /**
     * Static, so one timestamp is shared by every instance of this class and its subclasses; a
     * click on a new activity within 500 ms of an accepted click on another is also dropped.
     */
    private static long lastClickTime = 0;
    /**
     * Subclasses set this to false to keep the eye-care dialog away; both the onResume check and
     * the timer callback test it.
     */
    public boolean eyeCareEnabled = true;
    /**
     * When true, onPause and onResume skip the analytics and tracking calls; the eye-care check in
     * onResume still runs.
     */
    protected boolean statsDisabled;
    protected ZMTrackActivityObserver trackObserver;
    protected ImmersionBar immersionBar;
    private Unbinder unbinder;
    private SwipeFinishLayout swipeFinishLayout;
    /**
     * Read only once, inside onCreate, so disableSwipeFinish must be called before super.onCreate
     * for it to take effect.
     */
    private boolean swipeDisabled;
    private String pageName;
    /**
     * One dialog instance is reused across shows; onResume and the timer each create it if it is
     * still null.
     */
    private EyeCareModeDialogFragment eyeCareDialog;
    private RxTimer eyeCareTimer;

    /**
     * The layout reports back through this activity's canSwipeFinish, shouldIgnoreTouch and
     * onSwipeFinish callbacks.
     */
    private void initSwipeLayout() {
        swipeFinishLayout = new SwipeFinishLayout(this);
        swipeFinishLayout.attachToActivity(this);
        swipeFinishLayout.setSwipeToCloseLayoutAction(this);
    }

    /**
     * Rejected clicks do not move the timestamp. Example: accepted click at 1000 ms, next at 1300
     * ms gives 300 < 500 and is dropped; one at 1600 ms gives 600 and is accepted.
     */
    private synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        // Only the pullToRefresh flag picks the text: net_exception for pull-to-refresh,
        // fetch_data_fail for a first load; the throwable is not inspected.
        return pullToRefresh ? getResources().getString(R.string.net_exception) : getString(R.string.fetch_data_fail);
    }


    @Override
    public FragmentActivity getActivity() {
        return this;
    }

    /**
     * The content view under the name the list pages use.
     */
    protected CV refreshLayout;

    @Override
    public void onContentChanged() {
        // Mosby's MvpLceActivity looks up contentView in onContentChanged, so the alias can only
        // be copied after super.
        super.onContentChanged();
        refreshLayout = contentView;
    }

    @Override
    public void initBar() {
        // Default style is a white status bar with dark icons and content padded below it; pages
        // wanting another look override initBar.
        immersionBar.statusBarDarkFont(true)
                .statusBarColorInt(Color.WHITE)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    public boolean canSwipeFinish() {
        // By default every page can be closed by swiping.
        return true;
    }

    @Override
    public boolean shouldIgnoreTouch(Rect bounds, Point mPoint) {
        // By default no touch region is excluded from the swipe gesture.
        return false;
    }


    @Override
    public void onSwipeFinish() {
        back2Pre();
        // Called after back2Pre, this replaces the pre_enter/pre_exit animation, so no window
        // animation plays after a swipe close.
        overridePendingTransition(0, 0);

    }

    public void back2Pre() {
        // Shared exit path for the back key, the toolbar home button and swipe close, each playing
        // the pre animations.
        finish();
        overridePrePendingTransition();
    }

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup group) {
        // Not attached to the parent; onCreate passes null and hands the result to setContentView.
        return inflater.inflate(getLayoutId(), group, false);
    }

    public void setActivityFullScreen(boolean isFullScreen) {
        // Does nothing when swipe was disabled or after onDestroy has dropped the layout.
        if (swipeFinishLayout != null) {
            swipeFinishLayout.setActivityFullScreen(isFullScreen);
        }
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        if (res != null) {
            Configuration configuration = res.getConfiguration();
            // Runs on every getResources call, so text ignores the system font size setting; a
            // scale of 1.3, for example, is reset to 1 and pushed into the resources with
            // updateConfiguration.
            if (configuration != null && configuration.fontScale != 1) { //非默认值
                configuration.fontScale = 1;
                res.updateConfiguration(configuration, res.getDisplayMetrics());

            }
        }
        return res;
    }

    public void setEnableGesture(boolean enableGesture) {
        // Does nothing when swipe was disabled or after onDestroy has dropped the layout.
        if (swipeFinishLayout != null) {
            swipeFinishLayout.setEnableGesture(enableGesture);

        }
    }

    @Nullable
    @Override
    public ImmersionBar getImmersionBar() {
        return immersionBar;
    }

    @Override
    public void onClick(View view) {
        // Clicks pass to processClick only when isFastClick lets them through.
        if (isFastClick()) {
            return;
        }
        processClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate; a null or empty name leaves pageName unset, so onResume and
        // onPause skip the named page events.
        if (!TextUtils.isEmpty(pageName())) {
            setPageName(pageName());
        }
        super.onCreate(savedInstanceState);
        // setContentView triggers onContentChanged, which fills refreshLayout before the init
        // callbacks below run.
        setContentView(createView(getLayoutInflater(), null));
        immersionBar = ImmersionBar.with(this);
        // initBar runs only when a bar object was obtained.
        if (immersionBar != null) {
            initBar();
        }
        if (!swipeDisabled) {
            initSwipeLayout();
        }
        // Binding must follow setContentView so the views exist, and precede initView,
        // initListener and initData so they can use the bound fields.
        unbinder = ButterKnife.bind(this);

        initView();
        initListener();
        initData();

        trackObserver = new ZMTrackActivityObserver(this);
        getLifecycle().addObserver(trackObserver);

        eyeCareTimer = new RxTimer();
        // The callback returns early unless the activity is at least resumed, so a paused or
        // stopped page never shows the dialog.
        eyeCareTimer.startTimer(1000, timer -> {
            if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                return;
            }
            // Formatting and re-parsing with the time format leaves only the time of day, which
            // can then be compared with the 23:30:00 literal parsed the same way.
            Date runningTime = DateUtils.parseWith(DateUtils.formatMillis(System.currentTimeMillis(), DateUtils.getTimeFormat()), DateUtils.getTimeFormat());
            Date lowDateTime = null;
            try {
                lowDateTime = DateUtils.getTimeFormat().parse("23:30:00");
            } catch (ParseException e) {
                e.printStackTrace();
            }
            String currentDate = DateUtils.formatDotDate(System.currentTimeMillis());
            // The per-day key is the dotted date plus "key_high"; onResume reads and bumps the
            // same counter, so the timer and onResume share one late-night show per date.
            int todayHigh = SpHelper.getInt(this, currentDate + "key_high", 0);
            if (SpHelper.getBoolean(this, "entry_state") && eyeCareEnabled) {
                // Example: at 23:45 with a counter of 0 the dialog is prepared, the counter
                // becomes 1 and the timer stops; a check at 23:50 sees 1 and does nothing. Before
                // 23:30 nothing happens.
                if (lowDateTime != null && runningTime.after(lowDateTime) && todayHigh < 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("teacher_name", SpHelper.getString(BaseMvpLceActivity.this, "teacher_name"));
                    bundle.putBoolean("one_on_one", SpHelper.getBoolean(BaseMvpLceActivity.this, "one_on_one"));
                    if (eyeCareDialog == null) {
                        eyeCareDialog = new EyeCareModeDialogFragment();
                    }
                    eyeCareDialog.setArguments(bundle);
                    // The counter is raised before the isAdded check, so a pass where the dialog
                    // is already showing still counts as today's show.
                    SpHelper.putInt(BaseMvpLceActivity.this, currentDate + "key_high", todayHigh + 1);
                    if (!eyeCareDialog.isAdded()) {
                        eyeCareDialog.showForced(getSupportFragmentManager(), "");
                        // The timer is cancelled only after a show, so checks continue until the
                        // dialog actually appears.
                        eyeCareTimer.cancel();
                    }
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy so the callback cannot run against a destroyed
        // activity.
        if (eyeCareTimer != null) {
            eyeCareTimer.cancel();
        }
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }

        if (swipeFinishLayout != null) {
            // Removing children and the action callback keeps the layout from holding on to this
            // activity.
            swipeFinishLayout.removeAllViews();
            swipeFinishLayout.setSwipeToCloseLayoutAction(null);
            swipeFinishLayout = null;
        }
        if (trackObserver != null) {
            getLifecycle().removeObserver(trackObserver);
        }
        // Only presenters extending DisposablePresenter have their subscriptions disposed.
        if (presenter != null && presenter instanceof DisposablePresenter) {
            ((DisposablePresenter) presenter).clearDisposables();
        }

        //防止转场遗留extra
        TransitionType.CAN_BACK.setExtras(null);
        // Enum constants are process-wide singletons, so extras set for one launch would otherwise
        // ride along on the next launch of the same type; all four are cleared, CAN_BACK included.
        TransitionType.CLEAR_TOP.setExtras(null);
        TransitionType.JUST_FINISH.setExtras(null);
        TransitionType.FOR_RESULT.setExtras(null);

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and routed through back2Pre for the pre animation; every other key
        // returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back2Pre();
            return true;
        }
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button takes the same exit path as the back key.
        if (item.getItemId() == android.R.id.home) {
            back2Pre();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // With stats disabled nothing is reported; with a null pageName only the named page-end
        // events are skipped.
        if (statsDisabled) {
            return;
        }
        if (pageName != null) {
            MobclickAgent.onPageEnd(pageName);
            TCAgent.onPageEnd(BaseMvpLceActivity.this, pageName);
        }
        MobclickAgent.onPause(this);
        // trackObserver is created in onCreate, so it is set by the time onPause runs.
        trackObserver.trackPageExit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (eyeCareDialog == null) {
            eyeCareDialog = new EyeCareModeDialogFragment();
        }

        // Same time-of-day trick as the timer: the date part is removed so the moment compares
        // with the 23:30:00 and 04:00:00 literals.
        Date runningTime = DateUtils.parseWith(DateUtils.formatMillis(System.currentTimeMillis(), DateUtils.getTimeFormat()), DateUtils.getTimeFormat());
        Date highDateTime = null;
        Date lowDateTime = null;
        try {
            highDateTime = DateUtils.getTimeFormat().parse("23:30:00");
            lowDateTime = DateUtils.getTimeFormat().parse("04:00:00");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String currentDate = DateUtils.formatDotDate(System.currentTimeMillis());
        // Two per-day counters: key_low for the early-morning window before 04:00, key_high for
        // the window after 23:30.
        int todayHigh = SpHelper.getInt(this, currentDate + "key_high", 0);
        int todayLow = SpHelper.getInt(this, currentDate + "key_low", 0);

        if (SpHelper.getBoolean(this, "entry_state") && eyeCareEnabled) {
            if (highDateTime != null && lowDateTime != null && DateUtils.isOutsideRange(runningTime, highDateTime, lowDateTime)) {
                // Example: at 02:00 with key_low at 0 the dialog shows and key_low becomes 1, so
                // later resumes on that date skip this branch. Because the key uses the calendar
                // date, the morning window after midnight counts against the new date.
                if (todayLow < 1 && runningTime.before(lowDateTime)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("teacher_name", SpHelper.getString(BaseMvpLceActivity.this, "teacher_name"));
                    bundle.putBoolean("one_on_one", SpHelper.getBoolean(BaseMvpLceActivity.this, "one_on_one"));
                    eyeCareDialog.setArguments(bundle);
                    SpHelper.putInt(this, currentDate + "key_low", todayLow + 1);
                    if (!eyeCareDialog.isAdded()) {
                        eyeCareDialog.show(getSupportFragmentManager(), "");
                    }
                } else if (todayHigh < 1 && runningTime.after(highDateTime)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("teacher_name", SpHelper.getString(BaseMvpLceActivity.this, "teacher_name"));
                    bundle.putBoolean("one_on_one", SpHelper.getBoolean(BaseMvpLceActivity.this, "one_on_one"));
                    eyeCareDialog.setArguments(bundle);
                    SpHelper.putInt(this, currentDate + "key_high", todayHigh + 1);
                    if (!eyeCareDialog.isAdded()) {
                        eyeCareDialog.show(getSupportFragmentManager(), "");
                    }
                }
            }
        }

        // The eye-care check above runs first, so it is not affected by statsDisabled.
        if (statsDisabled) {
            return;
        }
        if (pageName != null) {
            MobclickAgent.onPageStart(pageName);
            TCAgent.onPageStart(BaseMvpLceActivity.this, pageName);
        }
        MobclickAgent.onResume(this);
        // Page entry is reported under the activity's full class name with an empty second
        // argument.
        trackObserver.trackPageEnter(getComponentName().getClassName(), "");
    }

    public final void overridePrePendingTransition() {
        // Backward animation, used when leaving a page.
        overridePendingTransition(R.anim.pre_enter, R.anim.pre_exit);
    }

    public final void overrideNextPendingTransition() {
        // Forward animation, used after every launch in launchActivity.
        overridePendingTransition(R.anim.next_enter, R.anim.next_exit);
    }

    protected void disableSwipeFinish() {
        swipeDisabled = true;
    }

    /**
     * Pages keep their own spinner in step; when refreshing ends the content is shown.
     */
    public void showRefreshing(boolean pullToRefresh) {
        // pullToRefresh true leaves the view as is; false switches to the content view.
        // hideRefreshing and onFinishLoading both take the false path.
        if (!pullToRefresh) {
            showContent();
        }
    }

    public void hideRefreshing() {
        showRefreshing(false);
    }

    public void showRefresh(boolean pullToRefresh) {
        showRefreshing(pullToRefresh);
    }

    public void onFinishLoading() {
        showRefreshing(false);
    }

    public void showLoadError(Throwable e, boolean pullToRefresh) {
        // Mosby's showError builds its text through getErrorMessage above.
        showError(e, pullToRefresh);
    }

    protected void logDebug(String msg) {
        // The log tag is the concrete subclass's simple name.
        ALog.c(getClass().getSimpleName(), msg);
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    protected void showToast(String msg) {
        // The application context is used so the toast holds no reference to this activity.
        ToastUtil.showToast(getApplicationContext(), msg);
    }

    @Override
    public final void navigateTo(@NonNull Class<? extends Activity> activityClazz) {
        // Plain forward navigation that keeps this activity on the back stack.
        launchActivity(activityClazz, TransitionType.CAN_BACK);
    }

    @Override
    public void launchActivity(@NonNull Class<? extends Activity> activityClazz, @NonNull TransitionType type) {
        Intent intent = new Intent(this, activityClazz);
        // Extras come from the enum constant, set by the caller before this call.
        if (type.getExtras() != null) {
            intent.putExtras(type.getExtras());
        }
        switch (type) {
            case CAN_BACK:
                startActivity(intent);
                overrideNextPendingTransition();
                break;
            case JUST_FINISH:
                startActivity(intent);
                overrideNextPendingTransition();
                finish();
                break;
            case CLEAR_TOP:
                // NEW_TASK with CLEAR_TASK leaves the launched activity as the only one in a fresh
                // task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overrideNextPendingTransition();
                finish();
                break;
            case FOR_RESULT:
                // The request code comes from the constant; if setRequestCode was never called it
                // is 0, the int field's default.
                startActivityForResult(intent, type.getRequestCode());
                overrideNextPendingTransition();
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public String pageName() {
        // The name is resolved by PageNames from this instance; onCreate uses it to set pageName.
        return PageNames.resolvePageName(this);
    }
}

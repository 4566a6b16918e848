/*
 * Base for the app's MVP activities. onCreate sets the page name, inflates getLayoutId as the
 * content, applies the status bar and attaches swipe-to-close unless it is disabled. It then binds
 * ButterKnife views and calls initView, initListener and initData in that order. Clicks pass a 500
 * ms debounce before processClick. onResume and onPause report page start and end to the
 * statistics libraries and the track observer, and both onResume and a timer may show the
 * late-night eye-care dialog. Pages open with the next animations and close with the pre
 * animations. onDestroy removes the listeners and clears the extras of every TransitionType.
 */
package com.cyvozo.lib.common.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.ALog;
import com.gyf.immersionbar.ImmersionBar;
import com.hannesdorfmann.mosby3.mvp.MvpActivity;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.cyvozo.lib.common.R;
import com.cyvozo.lib.common.base.page.Page;
import com.cyvozo.lib.common.dialog.EyeCareModeDialogFragment;
import com.cyvozo.lib.common.immersion.ImmersionBarProvider;
import com.cyvozo.lib.common.util.DateUtils;
import com.cyvozo.lib.common.util.RxTimer;
import com.cyvozo.lib.common.util.SpHelper;
import com.cyvozo.lib.common.util.ToastUtil;
import com.cyvozo.lib.common.view.SwipeFinishLayout;
import com.cyvozo.track.event.ZMTrackActivityObserver;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Mvp Activity without the LCE views: content from getLayoutId, system bar, swipe to close,
 * page statistics and the page transitions of {@link TransitionType}.
 */
public abstract class BaseMvpActivity<V extends MvpView, P extends MvpPresenter<V>> extends MvpActivity<V, P>
        implements UIInterface, View.OnClickListener, SwipeFinishLayout.SwipeToCloseLayoutAction, ImmersionBarProvider, Page {
    /**
     * The field is static, so every activity shares the debounce: a click on a new page within 500
     * ms of a click on the previous page is also dropped.
     */
    private static long lastClickTime = 0;
    /**
     * Pages that must never show the late-night eye-care reminder set this to false.
     */
    public boolean eyeCareEnabled = true;
    /**
     * Set by a page (before onResume/onPause) to leave the page out of page statistics.
     */
    protected boolean skipPageTracking;
    /**
     * Set in onCreate before initBar runs; setLightStatusBar relies on it being set.
     */
    protected ImmersionBar immersionBar;
    protected ZMTrackActivityObserver trackObserver;
    private Unbinder unbinder;
    private SwipeFinishLayout swipeFinishLayout;
    /**
     * Read only once, in onCreate; see disableSwipeFinish.
     */
    private boolean swipeDisabled;
    private String pageName;
    /**
     * Kept across reminders, so a dialog that is already added is not shown a second time.
     */
    private EyeCareModeDialogFragment eyeCareDialog;
    private RxTimer eyeCareTimer;

    /**
     * Example: clicks at 1000, 1300 and 1600 ms. The click at 1300 is dropped and leaves
     * lastClickTime at 1000, so the click at 1600 passes. A dropped click never moves the window
     * forward.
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
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup group) {
        // With attachToRoot false, the view comes back unattached and the caller places it.
        return inflater.inflate(getLayoutId(), group, false);
    }

    @Override
    public void initBar() {
        immersionBar.statusBarDarkFont(true).statusBarColorInt(Color.WHITE).fitsSystemWindows(true).init();
    }

    @Nullable
    @Override
    public ImmersionBar getImmersionBar() {
        return immersionBar;
    }

    public FragmentActivity getActivity() {
        return this;
    }

    @Override
    public boolean canSwipeFinish() {
        return true;
    }

    @Override
    public boolean shouldIgnoreTouch(Rect bounds, Point mPoint) {
        return false;
    }

    @Override
    public void onSwipeFinish() {
        back2Pre();
        // This later call replaces the pre animation that back2Pre set, so a swiped page closes
        // with no animation.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onClick(View view) {
        if (isFastClick()) {
            return;
        }
        processClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The name is set before super.onCreate; an empty or null name leaves pageName as it was,
        // and page statistics then skip the page.
        if (!TextUtils.isEmpty(pageName())) {
            setPageName(pageName());
        }
        super.onCreate(savedInstanceState);
        // The content must be set before ButterKnife.bind and initView, which look up its views.
        setContentView(createContentView(getLayoutInflater(), null));
        immersionBar = ImmersionBar.with(this);
        initBar();
        // When swipe is disabled, swipeFinishLayout stays null and the gesture setters do nothing.
        if (!swipeDisabled) {
            swipeFinishLayout = new SwipeFinishLayout(this);
            swipeFinishLayout.attachToActivity(this);
            swipeFinishLayout.setSwipeToCloseLayoutAction(this);
        }
        // Views are bound before initView, initListener and initData use them, and unbound in
        // onDestroy.
        unbinder = ButterKnife.bind(this);
        initView();
        initListener();
        initData();
        trackObserver = new ZMTrackActivityObserver(this);
        getLifecycle().addObserver(trackObserver);
        // While the page stays open past 23:30 the reminder still comes, once.
        eyeCareTimer = new RxTimer();
        // The tick cancels the timer once the dialog has been shown. When the day's counter is
        // already at 1, later checks return false without cancelling.
        eyeCareTimer.startTimer(1000, tick -> {
            if (remindEyeCare(true)) {
                eyeCareTimer.cancel();
            }
        });
    }

    /**
     * Late-night eye-care reminder, as in BaseMvpLceActivity: for entry teachers, at most once a day
     * before 04:00 (counter "key_low") and once after 23:30 ("key_high"); the timer only checks the
     * late one. Returns whether the dialog was shown.
     */
    private boolean remindEyeCare(boolean fromTimer) {
        if (!eyeCareEnabled || !SpHelper.getBoolean(this, "entry_state")) {
            return false;
        }
        SimpleDateFormat timeFormat = DateUtils.getTimeFormat();
        // Formatting the current time with the time-only format and parsing it back drops the
        // date, so the comparisons below see only the time of day; for example, 23:45:10 is after
        // 23:30:00.
        Date now = DateUtils.parseWith(DateUtils.formatMillis(System.currentTimeMillis(), timeFormat), timeFormat);
        String key;
        if (now.after(DateUtils.parseWith("23:30:00", timeFormat))) {
            key = "key_high";
        } else if (!fromTimer && now.before(DateUtils.parseWith("04:00:00", timeFormat))) {
            key = "key_low";
        } else {
            return false;
        }
        // One counter per calendar day and window; a reminder after midnight counts toward the new
        // day.
        String counterKey = DateUtils.formatDotDate(System.currentTimeMillis()) + key;
        int shown = SpHelper.getInt(this, counterKey, 0);
        if (shown >= 1) {
            return false;
        }
        Bundle bundle = new Bundle();
        bundle.putString("teacher_name", SpHelper.getString(this, "teacher_name"));
        bundle.putBoolean("one_on_one", SpHelper.getBoolean(this, "one_on_one"));
        if (eyeCareDialog == null) {
            eyeCareDialog = new EyeCareModeDialogFragment();
        }
        eyeCareDialog.setArguments(bundle);
        SpHelper.putInt(this, counterKey, shown + 1);
        if (eyeCareDialog.isAdded()) {
            return false;
        }
        if (fromTimer) {
            // showForced is used from the timer and show from onResume; both use the support
            // fragment manager with an empty tag.
            eyeCareDialog.showForced(getSupportFragmentManager(), "");
        } else {
            eyeCareDialog.show(getSupportFragmentManager(), "");
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, before skipPageTracking is tested and whatever its value.
        remindEyeCare(false);
        if (skipPageTracking) {
            return;
        }
        // Page start is sent only for a named page; onPause sends the matching end under the same
        // condition.
        if (pageName != null) {
            MobclickAgent.onPageStart(pageName);
            TCAgent.onPageStart(this, pageName);
        }
        MobclickAgent.onResume(this);
        // Pages are tracked by their full class name, with an empty second argument.
        trackObserver.trackPageEnter(getComponentName().getClassName(), "");
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (skipPageTracking) {
            return;
        }
        if (pageName != null) {
            MobclickAgent.onPageEnd(pageName);
            TCAgent.onPageEnd(this, pageName);
        }
        MobclickAgent.onPause(this);
        trackObserver.trackPageExit();
    }

    @Override
    protected void onDestroy() {
        // Stopped before teardown so that no tick can open the dialog on a destroyed page.
        if (eyeCareTimer != null) {
            eyeCareTimer.cancel();
        }
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (swipeFinishLayout != null) {
            swipeFinishLayout.setSwipeToCloseLayoutAction(null);
            swipeFinishLayout = null;
        }
        // Paired with the addObserver call in onCreate.
        getLifecycle().removeObserver(trackObserver);
        if (presenter instanceof DisposablePresenter) {
            ((DisposablePresenter) presenter).clearDisposables();
        }
        //防止转场遗留extra
        TransitionType.CAN_BACK.setExtras(null);
        // The TransitionType constants are shared by all activities, so destroying any page clears
        // the extras that every later launch would carry.
        TransitionType.CLEAR_TOP.setExtras(null);
        TransitionType.JUST_FINISH.setExtras(null);
        TransitionType.FOR_RESULT.setExtras(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always closes through back2Pre, so the pre animation plays; the superclass's back
        // handling is never reached.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back2Pre();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void back2Pre() {
        finish();
        // Called right after finish, so the closing animation applies to this page leaving.
        overridePrePendingTransition();
    }

    public void closePage() {
        back2Pre();
    }

    public void finishPage() {
        back2Pre();
    }

    public final void overridePrePendingTransition() {
        overridePendingTransition(R.anim.pre_enter, R.anim.pre_exit);
    }

    public final void overridePreTransition() {
        overridePrePendingTransition();
    }

    public final void overrideNextPendingTransition() {
        overridePendingTransition(R.anim.next_enter, R.anim.next_exit);
    }

    /**
     * Only has an effect when called before this class's onCreate reaches the swipe layout.
     */
    protected void disableSwipeFinish() {
        swipeDisabled = true;
    }

    public void setEnableGesture(boolean enableGesture) {
        if (swipeFinishLayout != null) {
            swipeFinishLayout.setEnableGesture(enableGesture);
        }
    }

    public void setGestureEnabled(boolean enabled) {
        setEnableGesture(enabled);
    }

    public void setSwipeBackEnable(boolean enable) {
        setEnableGesture(enable);
    }

    public void setActivityFullScreen(boolean isFullScreen) {
        if (swipeFinishLayout != null) {
            swipeFinishLayout.setActivityFullScreen(isFullScreen);
        }
    }

    /**
     * true: dark status bar icons on a light bar.
     */
    public void setLightStatusBar(boolean light) {
        immersionBar.statusBarDarkFont(light).init();
    }

    public String getPageName() {
        return pageName;
    }

    /**
     * Also set from pageName() in onCreate; a later call renames the page for the next onResume
     * and onPause.
     */
    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    protected void logDebug(String msg) {
        // Tagged with the runtime subclass name, so each page logs under its own tag.
        ALog.c(getClass().getSimpleName(), msg);
    }

    protected void logMessage(String msg) {
        logDebug(msg);
    }

    protected void showToast(String msg) {
        ToastUtil.showToast(getApplicationContext(), msg);
    }

    @Override
    public final void navigateTo(@NonNull Class<? extends Activity> activityClazz) {
        // Plain navigation uses CAN_BACK, together with whatever extras that constant holds at the
        // time.
        launchActivity(activityClazz, TransitionType.CAN_BACK);
    }

    public final void navigateToWithExtras(@NonNull Class<? extends Activity> activityClazz, @NonNull TransitionType type) {
        launchActivity(activityClazz, type);
    }

    @Override
    public void launchActivity(@NonNull Class<? extends Activity> activityClazz, @NonNull TransitionType type) {
        Intent intent = new Intent(this, activityClazz);
        // Extras stored on the constant are added to the intent before launch.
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
                // finish follows startActivity, so this page leaves the back stack and back from
                // the new page skips it.
                finish();
                break;
            case CLEAR_TOP:
                // NEW_TASK with CLEAR_TASK makes the new page the root of a fresh task, with the
                // old back stack gone.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overrideNextPendingTransition();
                finish();
                break;
            case FOR_RESULT:
                // The request code comes from the constant, and the result arrives in this
                // activity's onActivityResult.
                startActivityForResult(intent, type.getRequestCode());
                overrideNextPendingTransition();
                break;
            default:
                break;
        }
    }
}

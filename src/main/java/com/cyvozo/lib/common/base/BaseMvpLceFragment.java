/*
 * Base fragment for Mosby loading/content/error screens: onCreateView inflates the layout and
 * binds ButterKnife, onViewCreated aliases the Mosby content view, and onActivityCreated runs
 * initBar, initView, initListener and initData. Resume, pause, hidden and user-visible-hint events
 * go both to a lazily created UserVisibilityDelegate, whose onUserVisibleChanged callback reports
 * page views through PageTracker, and to a tracking observer. Navigation is forwarded to the host
 * activity when it implements BaseView, except FOR_RESULT launches, which start from the fragment
 * so the result comes back here.
 */
package com.cyvozo.lib.common.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.lce.MvpLceFragment;
import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.cyvozo.lib.common.R;
import com.cyvozo.lib.common.base.page.Page;
import com.cyvozo.lib.common.base.page.PageNames;
import com.cyvozo.lib.common.base.visibility.UserVisibilityDelegate;
import com.cyvozo.lib.common.base.visibility.UserVisibleListener;
import com.cyvozo.lib.common.immersion.ImmersionBarProvider;
import com.cyvozo.lib.common.util.PageTracker;
import com.cyvozo.lib.common.util.ToastUtil;
import com.cyvozo.track.event.ZMTrackFragmentObserver;

/***
 * Mvp Fragment
 */
public abstract class BaseMvpLceFragment<CV extends View, M, V extends MvpLceView<M>, P extends MvpPresenter<V>>
        extends MvpLceFragment<CV, M, V, P> implements UIInterface, View.OnClickListener, ImmersionBarProvider, UserVisibleListener, Page {
    /**
     * Static and separate from the activity's timestamp, so it applies across all instances of
     * this fragment class and its subclasses.
     */
    private static long lastClickTime = 0;
    /**
     * hostActivity, appContext, activity and context all point to the host activity from
     * onCreateView until onDestroy nulls them; appContext is not the application context.
     */
    public Activity hostActivity;
    public Context appContext;
    /**
     * The host activity again, under the names the list pages use; refreshLayout is the content view.
     */
    protected Context context;
    protected FragmentActivity activity;
    protected CV refreshLayout;
    protected View rootView;
    private Unbinder unbinder;
    /**
     * Created on first use because visibility callbacks such as setUserVisibleHint can arrive
     * before onCreate.
     */
    private UserVisibilityDelegate lifecycleDelegate;
    private ZMTrackFragmentObserver trackObserver;

    /**
     * Passes this fragment both as the tracked fragment and as the listener receiving
     * onUserVisibleChanged.
     */
    private UserVisibilityDelegate getLifecycleDelegate() {
        if (lifecycleDelegate == null) {
            lifecycleDelegate = new UserVisibilityDelegate(this, this);
        }
        return lifecycleDelegate;
    }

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
        return pullToRefresh ? getResources().getString(R.string.net_exception) : getString(R.string.fetch_data_fail);
    }

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup group) {
        return inflater.inflate(getLayoutId(), group, false);
    }

    @Override
    public void onChildVisibilityChanged(boolean child) {
        // A child's visibility change turns this fragment's own visibility reporting on or off.
        getLifecycleDelegate().setEnabled(child);
    }

    protected View findViewById(int viewId) {
        // rootView is null before onCreateView and after onDestroy, when this call would fail.
        return rootView.findViewById(viewId);
    }

    @Nullable
    public View getRootView() {
        return rootView;
    }

    @Nullable
    @Override
    public ImmersionBar getImmersionBar() {
        // The fragment has no bar of its own; it borrows the host's when the host provides one,
        // else null.
        if (hostActivity instanceof ImmersionBarProvider) {
            return ((ImmersionBarProvider) hostActivity).getImmersionBar();
        }
        return null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs once the host activity exists, so initBar can reach the host's bar through
        // getImmersionBar.
        initBar();
        initView();
        initListener();
        initData();

    }

    @Override
    public void onClick(View view) {
        // Clicks within 500 ms of the last accepted one are dropped before reaching processClick.
        if (isFastClick()) {
            return;
        }

        processClick(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        trackObserver = new ZMTrackFragmentObserver(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // All context fields are filled here, so they are null in onCreate and before the view is
        // created.
        appContext = getActivity();
        hostActivity = getActivity();
        activity = getActivity();
        context = activity;

        // Inflated with a null parent and not attached; the framework adds the returned view to
        // the container.
        rootView = createView(inflater, null);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Mosby's MvpLceFragment finds contentView in onViewCreated, so the alias is copied only
        // after super.
        refreshLayout = contentView;
    }

    /**
     * Pages keep their own spinner in step; when refreshing ends the content is shown.
     */
    public void showRefreshing(boolean pullToRefresh) {
        // pullToRefresh true leaves the view as is; false shows the content. onLoadComplete and
        // onRefreshFinished both take the false path.
        if (!pullToRefresh) {
            showContent();
        }
    }

    public void setRefreshing(boolean refreshing) {
        showRefreshing(refreshing);
    }

    public void onLoadComplete() {
        showRefreshing(false);
    }

    public void onRefreshFinished() {
        showRefreshing(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Set to null so onDestroy does not unbind a second time.
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds here only when onDestroyView did not already clear the binder.
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Only DisposablePresenter presenters have their subscriptions disposed.
        if (presenter != null && presenter instanceof DisposablePresenter) {
            ((DisposablePresenter) presenter).clearDisposables();
        }
        hostActivity = null;
        appContext = null;
        activity = null;
        context = null;
        rootView = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again after being hidden, its bar style is re-applied.
        if (!hidden) {
            initBar();
        }
        getLifecycleDelegate().onHiddenChanged(hidden);
        trackObserver.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        getLifecycleDelegate().onPause();
        trackObserver.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        getLifecycleDelegate().onResume();
        trackObserver.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        getLifecycleDelegate().setUserVisibleHint(isVisibleToUser);
        // The observer is created in onCreate, and the hint can arrive before that, so it may
        // still be null here.
        if (trackObserver != null) {
            trackObserver.setUserVisibleHint(isVisibleToUser);
        }
    }

    protected void logDebug(String msg) {
        ALog.c(getClass().getSimpleName(), msg);
    }

    @Override
    public void onUserVisibleChanged(boolean visible) {
        // Called by the visibility delegate; reports start or end of this page under the name from
        // pageName().
        PageTracker.trackPage(visible, pageName());
    }

    protected void showToast(String msg) {
        // Uses the host activity held in appContext, which is null after onDestroy.
        ToastUtil.showToast(appContext, msg);
    }

    @Override
    public void navigateTo(@NonNull Class<? extends Activity> activityClazz) {
        // If the host is not a BaseView the call does nothing.
        if (getActivity() instanceof BaseView) {
            ((BaseView) getActivity()).navigateTo(activityClazz);
        }
    }

    @Override
    public void launchActivity(@NonNull Class<? extends Activity> activityClazz, @NonNull TransitionType type) {
        // FOR_RESULT starts from the fragment so onActivityResult is delivered here, with the host
        // playing the forward animation; other types are forwarded to a BaseView host.
        if (type == TransitionType.FOR_RESULT) {
            Intent intent = new Intent(appContext, activityClazz);
            if (type.getExtras() != null) {
                intent.putExtras(type.getExtras());
            }
            startActivityForResult(intent, type.getRequestCode());
            hostActivity.overridePendingTransition(R.anim.next_enter, R.anim.next_exit);
        } else {
            if (getActivity() instanceof BaseView) {
                ((BaseView) getActivity()).launchActivity(activityClazz, type);
            }
        }
    }

    @Override
    public void initBar() {

    }

    @Nullable
    @Override
    public String pageName() {
        return PageNames.resolvePageName(this);
    }
}

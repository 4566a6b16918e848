/*
 * Base class for Mosby MVP fragments. It inflates the layout from getLayoutId and binds
 * ButterKnife views, then runs initBar, initView, initListener and initData once the view exists.
 * Resume, pause, hidden changes and the user-visible hint go to a lazily created
 * UserVisibilityDelegate and to a tracking observer. Clicks pass a 500 ms throttle before reaching
 * processClick. Navigation goes to the host activity when it is a BaseView, except for-result
 * launches, which the fragment starts itself.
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

import com.gyf.immersionbar.ImmersionBar;
import com.hannesdorfmann.mosby3.mvp.MvpFragment;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.cyvozo.lib.common.R;
import com.cyvozo.lib.common.base.page.Page;
import com.cyvozo.lib.common.base.visibility.UserVisibilityDelegate;
import com.cyvozo.lib.common.base.visibility.UserVisibleListener;
import com.cyvozo.lib.common.immersion.ImmersionBarProvider;
import com.cyvozo.lib.common.util.PageTracker;
import com.cyvozo.lib.common.util.ToastUtil;
import com.cyvozo.track.event.ZMTrackFragmentObserver;

/**
 * Mvp Fragment without the LCE views; the counterpart of {@link BaseMvpActivity}.
 */
public abstract class BaseMvpFragment<V extends MvpView, P extends MvpPresenter<V>> extends MvpFragment<V, P>
        implements UIInterface, View.OnClickListener, ImmersionBarProvider, UserVisibleListener, Page {
    /**
     * Static, so it is shared by every instance of this class and its subclasses: a click accepted
     * in one fragment drops clicks in any other for the next 500 ms.
     */
    private static long lastClickTime = 0;
    /**
     * Set in onCreateView and cleared in onDestroy. The immersion bar lookup and the for-result
     * transition read it, so both need a created view.
     */
    public Activity hostActivity;
    /**
     * Holds the same activity as hostActivity. Toasts and the for-result Intent are built from it,
     * so they see null before onCreateView and after onDestroy.
     */
    public Context appContext;
    /**
     * The host activity while attached (null before onAttach and after onDetach).
     */
    protected FragmentActivity mActivity;
    /**
     * Set in onAttach and cleared in onDetach, together with mActivity.
     */
    protected Context mContext;
    protected View rootView;
    private Unbinder unbinder;
    /**
     * Created on first use, so a setUserVisibleHint call that arrives before onCreate still
     * reaches it.
     */
    private UserVisibilityDelegate lifecycleDelegate;
    /**
     * Created in onCreate. setUserVisibleHint checks it for null because that method can run
     * before onCreate, while onResume, onPause and onHiddenChanged use it directly.
     */
    private ZMTrackFragmentObserver trackObserver;

    private UserVisibilityDelegate getLifecycleDelegate() {
        if (lifecycleDelegate == null) {
            lifecycleDelegate = new UserVisibilityDelegate(this, this);
        }
        return lifecycleDelegate;
    }

    /**
     * Only an accepted click moves lastClickTime. Taps at 0, 300 and 600 ms give: the first
     * passes, the second is dropped (300 < 500), and the third passes (600 − 0 ≥ 500).
     */
    private synchronized boolean isClickTooFast() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup group) {
        // attachToRoot is false, so the view comes back unattached and the fragment manager adds
        // it to its container.
        return inflater.inflate(getLayoutId(), group, false);
    }

    @Override
    public void onChildVisibilityChanged(boolean visible) {
        // Passes the parent's visibility on as the delegate's enabled flag.
        getLifecycleDelegate().setEnabled(visible);
    }

    @Nullable
    @Override
    public ImmersionBar getImmersionBar() {
        // Returns null when the host is missing (before onCreateView or after onDestroy) or
        // provides no bar.
        if (hostActivity instanceof ImmersionBarProvider) {
            return ((ImmersionBarProvider) hostActivity).getImmersionBar();
        }
        return null;
    }

    /**
     * Empty by default. It is called after the view is created and again each time a hidden
     * fragment is shown.
     */
    @Override
    public void initBar() {
    }

    @Override
    public void onClick(View view) {
        if (isClickTooFast()) {
            return;
        }
        processClick(view);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;
        mActivity = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        trackObserver = new ZMTrackFragmentObserver(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both fields take the activity here rather than in onAttach, and keep it until onDestroy.
        appContext = getActivity();
        hostActivity = getActivity();
        // A null parent is passed, so the default createView does not resolve the root's layout
        // params against the real container.
        rootView = createContentView(inflater, null);
        // Binding runs on the whole content view, so ids inside any wrapper added by
        // createContentView are found too.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order lets initData rely on views and listeners that are already set up.
        initBar();
        initView();
        initListener();
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Nulling the unbinder makes the check in onDestroy skip a second unbind once the view
            // is gone.
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Subscriptions of a disposable presenter are dropped together with the fragment.
        if (presenter instanceof DisposablePresenter) {
            ((DisposablePresenter) presenter).clearDisposables();
        }
        hostActivity = null;
        appContext = null;
        rootView = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Re-applies this page's bar each time it is shown again.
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
        if (trackObserver != null) {
            trackObserver.setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public void onUserVisibleChanged(boolean visible) {
        // Records the page as entered or left, under pageName().
        PageTracker.trackPage(visible, pageName());
    }

    protected void showToast(String msg) {
        // Uses appContext, which is null before onCreateView and after onDestroy.
        ToastUtil.showToast(appContext, msg);
    }

    @Override
    public void navigateTo(@NonNull Class<? extends Activity> activityClazz) {
        // Does nothing when the host is not a BaseView.
        if (getActivity() instanceof BaseView) {
            ((BaseView) getActivity()).navigateTo(activityClazz);
        }
    }

    @Override
    public void launchActivity(@NonNull Class<? extends Activity> activityClazz, @NonNull TransitionType type) {
        // A for-result launch starts from the fragment, so the result is delivered to this
        // fragment. Every other type is handed to the host.
        if (type == TransitionType.FOR_RESULT) {
            Intent intent = new Intent(appContext, activityClazz);
            if (type.getExtras() != null) {
                intent.putExtras(type.getExtras());
            }
            startActivityForResult(intent, type.getRequestCode());
            // The enter and exit animations are set on the host right after the start.
            hostActivity.overridePendingTransition(R.anim.next_enter, R.anim.next_exit);
        } else if (getActivity() instanceof BaseView) {
            ((BaseView) getActivity()).launchActivity(activityClazz, type);
        }
    }
}

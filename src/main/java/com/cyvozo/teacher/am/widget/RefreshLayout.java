/*
 * Wraps every refresh listener so it can be muted, and implements setRefreshing(true) by muting
 * that wrapper around autoRefresh.
 */
package com.cyvozo.teacher.am.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/** The app's pull-to-refresh layout; setRefreshing(true) only shows the header, it calls no listener. */
public class RefreshLayout extends SmartRefreshLayout {
    /**
     * True only while setRefreshing(true) runs autoRefresh.
     */
    private boolean silent;
    private boolean loadMoreEnabled;

    public interface OnRefreshListener {
        void onRefresh();
    }

    public RefreshLayout(Context context) {
        super(context);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        // Every listener passes through this wrapper, including the one set through the app's own
        // OnRefreshListener overload, so a refresh started during the silent span reaches no
        // listener.
        return super.setOnRefreshListener(layout -> {
            if (!silent) listener.onRefresh(layout);
        });
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        setOnRefreshListener(layout -> listener.onRefresh());
    }

    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            silent = true;
            autoRefresh();
            silent = false;
        } else {
            // finishRefresh(true) ends the header as a success.
            finishRefresh(true);
        }
    }

    public boolean isRefreshing() {
        // True only in the Refreshing state, not while pulling or finishing.
        return getState() == RefreshState.Refreshing;
    }

    public boolean isInRefresh() {
        return isRefreshing();
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }
}

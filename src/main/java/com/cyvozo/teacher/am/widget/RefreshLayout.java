package com.cyvozo.teacher.am.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.d.d_2;

/** The app's pull-to-refresh layout; setRefreshing(true) only shows the header, it calls no listener. */
public class RefreshLayout extends SmartRefreshLayout {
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
    public SmartRefreshLayout a(d_2 listener) {
        return super.a(layout -> {
            if (!silent) listener.b(layout);
        });
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        a(layout -> listener.onRefresh());
    }

    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            silent = true;
            z();
            silent = false;
        } else {
            b(true);
        }
    }

    public boolean isRefreshing() {
        return getState() == RefreshState.Refreshing;
    }

    public boolean isInRefresh() {
        return isRefreshing();
    }

    public void setEnableRefresh(boolean enabled) {
        t(enabled);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }
}

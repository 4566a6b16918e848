/*
 * A refresh header for SmartRefreshLayout: a centred row holding a small spinner and a hint.
 * onStateChanged switches between three hints as the pull state changes and shows the spinner only
 * while refreshing.
 */
package com.cyvozo.teacher.am.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/** The default header of every refresh layout: a spinner and a hint for the pull state. */
public class ZmHeader extends LinearLayout implements RefreshHeader {
    private final ProgressBar progress;
    private final TextView hint;

    public ZmHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // Converts 12 dp to pixels for the top and bottom padding, e.g. 36 px at density 3.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        // The spinner stays hidden until the layout reports Refreshing.
        progress.setVisibility(GONE);
        hint = new TextView(context);
        hint.setText("下拉刷新");
        addView(progress);
        addView(hint);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        boolean refreshing = newState == RefreshState.Refreshing;
        progress.setVisibility(refreshing ? VISIBLE : GONE);
        // ReleaseToRefresh gets its own hint; every state other than it and Refreshing falls back
        // to the pull hint.
        hint.setText(refreshing ? "正在刷新..." : newState == RefreshState.ReleaseToRefresh ? "释放立即刷新" : "下拉刷新");
    }
}

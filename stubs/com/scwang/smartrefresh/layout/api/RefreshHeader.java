// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), not served: a refresh header, the view shown
// above the content while pulling and refreshing.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshHeader {
    View getView();

    default void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
    }
}

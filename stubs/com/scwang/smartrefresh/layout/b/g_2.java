// Stand-in for SmartRefreshLayout 1.x, not served; the project names it only by its obfuscated name g_2: a refresh
// header, the view shown above the content while pulling and refreshing.
package com.scwang.smartrefresh.layout.b;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface g_2 {
    View getView();

    default void onStateChanged(j_2 layout, RefreshState oldState, RefreshState newState) {
    }
}

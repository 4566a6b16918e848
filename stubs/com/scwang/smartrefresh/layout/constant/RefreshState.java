// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), not served: the states of a refresh layout.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, PullDownToRefresh, ReleaseToRefresh, Refreshing, Loading, TwoLevel
}

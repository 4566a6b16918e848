// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), not served: the refresh layout as headers and
// listeners see it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    /** Sets the theme colours (colour resource ids) the header may use. */
    RefreshLayout setPrimaryColorsId(int... primaryColorIds);
}

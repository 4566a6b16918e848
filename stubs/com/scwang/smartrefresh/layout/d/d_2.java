// Stand-in for SmartRefreshLayout 1.x, not served; the project names it only by its obfuscated name d_2: called when
// the layout starts refreshing.
package com.scwang.smartrefresh.layout.d;

import com.scwang.smartrefresh.layout.b.j_2;

public interface d_2 {
    void b(j_2 refreshLayout);
}

// Stand-in for SmartRefreshLayout 1.x, not served; the project names it only by its obfuscated name b: makes the header
// of every refresh layout that has none.
package com.scwang.smartrefresh.layout.b;

import android.content.Context;

public interface b {
    g_2 a(Context context, j_2 layout);
}

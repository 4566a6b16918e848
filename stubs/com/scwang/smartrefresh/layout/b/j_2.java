// Stand-in for SmartRefreshLayout 1.x, not served; the project names it only by its obfuscated name j_2: the refresh
// layout as headers and listeners see it.
package com.scwang.smartrefresh.layout.b;

public interface j_2 {
    /** Sets the theme colours (colour resource ids) the header may use. */
    j_2 a(int... primaryColorIds);
}

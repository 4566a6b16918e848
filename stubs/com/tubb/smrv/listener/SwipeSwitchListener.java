// Stand-in for SwipeMenuRecyclerView (com.tubb.smrv), not served; the project names this listener only by its
// obfuscated name d_2 (and its methods a..d): a(layout) the menu starts closing, b(layout) it starts opening,
// c(layout) it is open, d(layout) it is closed.
package com.tubb.smrv.c;

import com.tubb.smrv.SwipeMenuLayout;

public interface d_2 {
    void a(SwipeMenuLayout swipeMenuLayout);

    void b(SwipeMenuLayout swipeMenuLayout);

    void c(SwipeMenuLayout swipeMenuLayout);

    void d(SwipeMenuLayout swipeMenuLayout);
}

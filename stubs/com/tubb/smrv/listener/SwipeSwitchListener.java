// Stand-in for SwipeMenuRecyclerView (com.tubb.smrv), not served: the listener a swipe-menu row reports its menu's
// opening and closing to. The project overrides its methods only by their obfuscated names a..d, mirrored here, as
// read from the project's rows: a(layout) the menu starts closing, b(layout) it starts opening, c(layout) it is open,
// d(layout) it is closed.
package com.tubb.smrv.listener;

import com.tubb.smrv.SwipeMenuLayout;

public interface SwipeSwitchListener {
    void a(SwipeMenuLayout swipeMenuLayout);

    void b(SwipeMenuLayout swipeMenuLayout);

    void c(SwipeMenuLayout swipeMenuLayout);

    void d(SwipeMenuLayout swipeMenuLayout);
}

package com.cyvozo.teacher.am.frame.listener;

/** Told by the home page whether its content is scrolled to the top. */
public interface OnHomeScrollListener {

    void onScrollTopChanged(boolean isTop);
}

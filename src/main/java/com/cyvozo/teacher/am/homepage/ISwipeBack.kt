package com.cyvozo.teacher.am.homepage

/** A page inside a swipe-to-close activity that says whether the swipe may close it now. */
interface ISwipeBack {
    fun canSwipeBack(): Boolean
}

package com.cyvozo.teacher.am.homepage

/** A home tab page: it refreshes its test-lesson data and takes the sign-in state. */
interface IHome {
    fun refreshTestData()
    fun updateIsSigned(isSigned: Boolean)
}

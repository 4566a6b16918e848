/*
 * Adapts a plain title to the tab layout's entry interface.
 */
package com.cyvozo.teacher.am.model

import com.flyco.tablayout.listener.CustomTabEntity
import java.io.Serializable

/** A text-only tab of a CommonTabLayout. */
class CustomTab(
    var title: String? = null
) : Serializable, CustomTabEntity {
    /**
     * Returns the title as is, null included.
     */
    override fun getTabTitle(): String? = title
    override fun getTabSelectedIcon() = 0
    override fun getTabUnselectedIcon() = 0
}

/*
 * Contract for objects that report a page name; PageDefaults offers a static helper that asks
 * PageNames.
 */
package com.cyvozo.lib.common.base.page

interface IPage {

    fun pageName(): String?

    class PageDefaults {
        companion object {
            @JvmStatic
            fun pageNameOf(delegate: IPage): String? {
                return PageNames.getPageName(delegate)
            }
        }
    }
}

/*
 * Page-name lookup for IPage; resolvePageName returns null for any page, so getPageName does too.
 */
package com.cyvozo.lib.common.base.page

object PageNames {
    @JvmStatic
    fun resolvePageName(page: IPage): String? {
        return null
    }

    @JvmStatic
    fun getPageName(page: IPage): String? {
        return resolvePageName(page)
    }

}

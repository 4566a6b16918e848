package com.cyvozo.lib.common.extension

/**
 * Description : return tab title
 */
interface TabTitleProvider {
    /**
     * Returns the text to display as the title of the implementer's tab.
     */
    fun tabTitle():CharSequence
}

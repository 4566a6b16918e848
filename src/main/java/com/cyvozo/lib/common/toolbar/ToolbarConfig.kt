package com.cyvozo.lib.common.toolbar

/**
 * What the page's [TitleBar] shows: IToolbar.FLAG_* bits, then [onToolbarCreate] for anything
 * else once the bar exists.
 */
class ToolbarConfig(val toolbarFlag: Int, val onToolbarCreate: ((TitleBar) -> Unit)? = null)

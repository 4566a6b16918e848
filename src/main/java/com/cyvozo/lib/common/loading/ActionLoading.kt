package com.cyvozo.lib.common.loading

/**
 * A page that shows the action loading view while a request it started runs.
 */
interface ActionLoading : IActionLoading

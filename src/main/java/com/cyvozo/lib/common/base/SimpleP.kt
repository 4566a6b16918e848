package com.cyvozo.lib.common.base

/**
 * Presenter of pages that need none of their own (SimpleActivity, SimpleFragment).
 */
class SimpleP : BaseP<BaseV>()

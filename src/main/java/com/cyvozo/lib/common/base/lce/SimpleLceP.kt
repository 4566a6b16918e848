package com.cyvozo.lib.common.base.lce

/**
 * Presenter of list pages that need none of their own (SimpleLceActivity, SimpleLceFragment).
 */
class SimpleLceP : BaseLceP<BaseLceV>()

/*
 * Binds BaseLceActivity to the plain BaseLceV view and SimpleLceP presenter.
 */
package com.cyvozo.lib.common.base.lce

abstract class SimpleLceActivity : BaseLceActivity<BaseLceV, SimpleLceP>()

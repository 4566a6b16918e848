/*
 * Binds BaseLceFragment to the plain BaseLceV view and SimpleLceP presenter.
 */
package com.cyvozo.lib.common.base.lce

abstract class SimpleLceFragment : BaseLceFragment<BaseLceV, SimpleLceP>()

/*
 * Fragment base bound to the plain BaseV view and SimpleP presenter.
 */
package com.cyvozo.lib.common.base

abstract class SimpleFragment : BaseFragment<BaseV,SimpleP>()

/*
 * Lets a screen veto going back; by default, back is allowed.
 */
package com.cyvozo.lib.common.base

interface IBackCheck {

    fun allowBack(): Boolean = true
}

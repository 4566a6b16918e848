/*
 * Carries one loading flag; the companion shares a single shown and a single hidden instance.
 */
package com.cyvozo.lib.common.view_model.base

import com.cyvozo.lib.common.data.IKeepProguard

data class ActionLoading(val isLoading: Boolean) : IKeepProguard {
    companion object {
        val show = ActionLoading(true)

        val hide = ActionLoading(false)

        fun loading() = show

        fun idle() = hide
    }
}

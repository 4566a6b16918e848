package com.cyvozo.lib.common.adapter

import android.view.View

/**
 * Holder for item types with no registered holder: binds nothing.
 */
class QuickHolder(view: View?) : BaseHolder<HolderData>(view) {
    override fun convert(data: HolderData) {
    }
}

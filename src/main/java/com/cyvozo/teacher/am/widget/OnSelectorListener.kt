/*
 * Picker callbacks; only onSelector must be implemented, while onShow and onDismiss default to
 * no-ops.
 */
package com.cyvozo.teacher.am.widget

import androidx.recyclerview.widget.RecyclerView

interface OnSelectorListener{
    fun onShow() {}
    fun onDismiss() {}
    fun onSelector(adapter: RecyclerView.Adapter<*>, item:String, position:Int)
}

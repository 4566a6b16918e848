/*
 * Creates view holders by reflection from a holder class, and builds a BaseAdapter bound to a
 * BaseV and set up by a block.
 */
package com.cyvozo.lib.common.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cyvozo.lib.common.app.App
import com.cyvozo.lib.common.base.BaseV
import com.cyvozo.lib.common.extension.logE

fun Class<out BaseHolder<out HolderData>>.createVH(group: ViewGroup?): BaseHolder<HolderData> {
    try {
        val annotation = getAnnotation(BindHolder::class.java)
        val id = annotation?.id ?: 0
        // A nonzero BindHolder id means the layout is inflated here and passed to a View
        // constructor; otherwise the class must declare a ViewGroup constructor.
        val holder = if (id != 0) {
            val context = group?.context ?: App.instance
            val view = LayoutInflater.from(context).inflate(id, group, false)
            getDeclaredConstructor(View::class.java).newInstance(view) as BaseHolder<HolderData>
        } else {
            getDeclaredConstructor(ViewGroup::class.java).newInstance(group) as BaseHolder<HolderData>
        }
        return holder

    } catch (e: Exception) {
        logE("createVH failed $name \n ${e.printStackTrace()}")
    }
    // Any failure is logged and yields an empty holder instead of throwing.
    return BaseHolder.getEmptyHolder()
}


fun BaseV.baseAdapter(block: BaseAdapter.() -> Unit): BaseAdapter {
    return BaseAdapter(this).also(block)
}

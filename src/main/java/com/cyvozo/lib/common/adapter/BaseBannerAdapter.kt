/*
 * Binds banner pages through a BaseHolder whose class is read by reflection from this subclass's
 * generic arguments.
 */
package com.cyvozo.lib.common.adapter

import android.view.ViewGroup
import com.youth.banner.adapter.BannerAdapter
import com.cyvozo.lib.common.base.BaseV
import com.cyvozo.lib.common.util.SuperTypeResolver

open class BaseBannerAdapter<T : HolderData, H : BaseHolder<T>>(val baseV: BaseV, bannerList: List<T>) : BannerAdapter<T, H>(bannerList) {

    override fun onBindView(holder: H, data: T, position: Int, size: Int) {
        holder.bindBeforeConvert(0, data)
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): H {
        // The resolved holder class needs a constructor taking a single ViewGroup.
        val holderClass = SuperTypeResolver.resolveTypeArgument(javaClass, BaseHolder::class.java)
        val holder = holderClass?.getDeclaredConstructor(ViewGroup::class.java)?.newInstance(parent) as H
        // Null is passed in place of a BaseAdapter, since the holder belongs to a banner adapter.
        holder.bindOnCreate(baseV, null)
        return holder
    }
}

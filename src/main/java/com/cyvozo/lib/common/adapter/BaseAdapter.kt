/*
 * Feeds a multi-type list from HolderData items whose own getItemType picks the view type; a
 * HolderRegistry maps that type to a holder class. Holder types must be registered through
 * addType, addTypeByHolder or register before items of that type are shown. On creation the
 * registry's holder receives the BaseV and this adapter, then binding and attach/detach events are
 * forwarded to it.
 */
package com.cyvozo.lib.common.adapter

import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.cyvozo.lib.common.base.BaseV
import com.cyvozo.lib.common.util.SuperTypeResolver

open class  BaseAdapter(var baseV: BaseV) : BaseMultiItemQuickAdapter<HolderData, BaseHolder<HolderData>>(emptyList()) {

    val holderManager = HolderRegistry()

    override fun onViewDetachedFromWindow(holder: BaseHolder<HolderData>) {
        super.onViewDetachedFromWindow(holder)
        holder.onViewDetachedFromWindow()
    }

    override fun getDefItemViewType(position: Int): Int {
        val item = getItem(position)!!
        return item.getItemType()
    }

    override fun convert(holder: BaseHolder<HolderData>?, data: HolderData?) {
        // Passes the current item count, not the adapter position, as the first argument.
        holder?.bindBeforeConvert(itemCount, data)
    }

    override fun createBaseViewHolder(view: View?): BaseHolder<HolderData> {
        return QuickHolder(view)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseHolder<HolderData> {

        // A null result means no holder was registered for this viewType, so creation falls
        // through to the library's default holder built by createBaseViewHolder.
        holderManager.createHolder(parent, viewType)?.let {
            it.bindOnCreate(baseV, this)
            return it
        }

        return super.onCreateDefViewHolder(parent, viewType) as BaseHolder<HolderData>

    }

    fun addType(
        dataClass: Class<out HolderData>,
        holderClass: Class<out BaseHolder<*>>
    ) {
        holderManager.registerHolder(dataClass, holderClass)
    }


    inline fun <reified D : HolderData, reified T : BaseHolder<D>> addType() {
        holderManager.registerHolder(D::class.java, T::class.java)
    }

    //根据 Holder 的泛型参数自动推导数据类型
    inline fun <reified T : BaseHolder<*>> addTypeByHolder() {
        // The data class is read from the holder's generic argument and keyed by the hash of its
        // class name; if it cannot be resolved, nothing is registered and no error is raised.
        SuperTypeResolver.resolveTypeArgument(T::class.java, HolderData::class.java)?.let {
            holderManager.holderClasses[it.name.hashCode()] = T::class.java
        }
    }


    //根据 Holder 的泛型参数自动推导数据类型
    inline fun <reified T : BaseHolder<*>> register() {
        SuperTypeResolver.resolveTypeArgument(T::class.java, HolderData::class.java)?.let {
            holderManager.holderClasses[it.name.hashCode()] = T::class.java
        }
    }

    override fun onViewAttachedToWindow(holder: BaseHolder<HolderData>) {
        super.onViewAttachedToWindow(holder)
        holder.onViewAttachedToWindow()
    }
}

/*
 * Keeps a map from a data class to the holder class that renders it, keyed by the hashCode of the
 * data class name, and builds a holder for a given viewType. Keys are computed as
 * ItemTypeHelper.getItemType computes item types, so an item's viewType finds its registered
 * holder.
 */
package com.cyvozo.lib.common.adapter

import android.view.ViewGroup
import com.cyvozo.lib.common.util.SuperTypeResolver

/**
 * Holder注册表
 */
class HolderRegistry {
  
  // Holder注册表，key为数据类型类名的hashCode
  var holderClasses = HashMap<Int, Class<out BaseHolder<out HolderData>>>()
  
  /**
   * 按数据类型注册对应的Holder
   */
  private inline fun <reified D : HolderData, reified T : BaseHolder<D>> registerDefaultHolder() {
    registerHolder(D::class.java, T::class.java)
  }
  
  /**
   * 自动注册Holder
   */
  private inline fun <reified T : BaseHolder<*>> registerHolderFromData() {
    val resolvedClass =
      SuperTypeResolver.resolveTypeArgument(T::class.java, HolderData::class.java)
    if (resolvedClass != null) {
      // When the data type argument cannot be resolved, nothing is registered.
      holderClasses[resolvedClass.name.hashCode()] = T::class.java
    }
  }
  
  /**
   * 注册Holder
   *
   * @param dataClass   数据类型
   * @param holderClass Holder类型
   */
  fun registerHolder(
    dataClass: Class<out HolderData>,
    holderClass: Class<out BaseHolder<*>>
  ) {
    // A second registration for the same data class replaces the first.
    holderClasses[dataClass.name.hashCode()] = holderClass
  }
  
  /**
   * 创建Holder
   */
  fun createHolder(
    context: ViewGroup?,
    viewType: Int
  ): BaseHolder<HolderData>? {
    // An unregistered viewType yields null instead of a holder.
    if (!holderClasses.containsKey(viewType)) {
      return null
    }
    val clazz = holderClasses[viewType] ?: return null
    return clazz.createVH(context)
  }
}

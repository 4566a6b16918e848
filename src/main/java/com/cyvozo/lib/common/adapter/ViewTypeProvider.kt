package com.cyvozo.lib.common.adapter

/**
 * 自定义ITEM布局类型提供
 */
interface ViewTypeProvider {
  
  /**
   * Item viewType
   */
  fun getViewType(): Int
  
  /**
   * Item xml layout id
   * @return layout id
   */
  fun getLayoutRes(): Int
  
  /**
   * @return 同行要摆放的最大View的个数
   */
  fun getSpanCount(): Int
  
  /**
   * @return 最大Item数量
   */
  fun getMaxCount(): Int
}

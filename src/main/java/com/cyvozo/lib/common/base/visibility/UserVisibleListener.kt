package com.cyvozo.lib.common.base.visibility

/**
 * Child fragments implementing this receive parent changes from UserVisibilityDelegate through
 * onChildVisibilityChanged.
 */
interface UserVisibleListener {

    /**
     * 自身用户可见变化回调（注意--此方法不能做view相关操作）
     *
     * @param visible 是否可见
     */
    fun onUserVisibleChanged(visible: Boolean)


    /**
     * 父Fragment可见变化时回调到实现此接口的子Fragment，
     * 可以复写此方法进行处理或者转发
     *
     * @param visible 父Fragment是否可见
     */
    fun onChildVisibilityChanged(visible: Boolean)

}

package com.cyvozo.lib.common.base.stateful

/**
 * 封装好initData等方法。
 * 用户需要提供LoadData方法，并更新mData.
 * Presenter为SimpleStatefulP
 */
abstract class SimpleStatefulActivity<M> : StatefulActivity<StatefulV, SimpleStatefulP<M>, M>()

package com.cyvozo.lib.common.extension

import androidx.lifecycle.MutableLiveData

/**
 * 先申请后赋值LiveData, 使用先赋值后申请
 */
inline fun <reified T> lazyMutableLiveData() = lazy { MutableLiveData<T>() }

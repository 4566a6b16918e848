/*
 * Posts a fresh PagingModel; postValue allows calling from a background thread.
 */
package com.cyvozo.lib.common.view_model.lce

import androidx.lifecycle.MutableLiveData

fun MutableLiveData<PagingModel>.update(page: Int, refresh: Boolean) {
    postValue(PagingModel(page, refresh))
}

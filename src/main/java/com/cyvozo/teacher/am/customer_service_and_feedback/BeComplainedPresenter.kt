/*
 * Searches for people by name through apiClient.getOthers and passes the result data, null
 * included, to BeComplainedView. Unlike the other presenters here, it adds no withActionLoading
 * step, and errors are only printed.
 */
package com.cyvozo.teacher.am.customer_service_and_feedback

import com.cyvozo.lib.common.base.BaseP
import com.cyvozo.teacher.am.apiservices.apiClient
import com.cyvozo.teacher.am.customer_service_and_feedback.model.ComplainOthersParam

class BeComplainedPresenter : BaseP<BeComplainedView>(){

    /**
     * 获取搜索结果
     */
    fun getSearchResult(personName: String) {
        val disposable = apiClient
            .getOthers(
                ComplainOthersParam(personName)
            )
            .subscribe({
                getView().getSearchResult(it.data)
            }, {
                it.printStackTrace()
            })

        disposable.autoDispose()
    }
}

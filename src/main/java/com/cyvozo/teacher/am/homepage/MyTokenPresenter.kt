/*
 * Fetches expiring points from the API client and passes any non-null payload to the attached
 * IMyToken view.
 */
package com.cyvozo.teacher.am.homepage

import com.cyvozo.lib.common.base.lce.BaseLceP
import com.cyvozo.teacher.am.apiservices.apiClient
import com.cyvozo.teacher.am.model.BaseResponse
import com.cyvozo.teacher.am.model.ExpirePoint
import io.reactivex.functions.Consumer

class MyTokenPresenter() : BaseLceP<IMyToken>() {

    fun getExpirePoints() {
        apiClient
                .expirePoints
                .subscribe({ t: BaseResponse<ExpirePoint> ->
                    t.data?.let {
                        view.setExpirePoints(it)
                    }
                }, ErrorLogger)
                .autoDispose()
    }

    /**
     * Errors are only printed, so the view gets no error callback.
     */
    private object ErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            t.printStackTrace()
        }
    }
}

/*
 * Fetches the teaching-style list behind an action loading indicator, hands non-null data to the
 * view, tells the view whether a failure was a network error, and auto-disposes the request.
 */
package com.cyvozo.teacher.am.personal_introduction

import com.cyvozo.lib.common.base.BaseP
import com.cyvozo.teacher.am.apiservices.apiClient
import com.cyvozo.teacher.am.apiservices.isNetError

class EditTeachingStylePresenter : BaseP<IEditTeachingStyleView>() {

    fun getTeachingStyles() {
        apiClient.getTeachingStyles()
                .withActionLoading()
                .subscribe({
                    view.setTeachingStyles(it.data ?: return@subscribe)
                }, {
                    it.printStackTrace()
                    view.showNetError(it.isNetError())
                })
                .autoDispose()
    }
}

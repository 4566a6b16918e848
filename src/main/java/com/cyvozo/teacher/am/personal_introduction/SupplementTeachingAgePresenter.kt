/*
 * Loads the teaching-age options with the teaching experience, and saves a chosen teaching age,
 * both through apiClient with withActionLoading. Success goes to the view's show methods. Failure
 * prints the stack trace and passes isNetError() to showError.
 */
package com.cyvozo.teacher.am.personal_introduction

import com.cyvozo.lib.common.base.BaseP
import com.cyvozo.teacher.am.apiservices.apiClient
import com.cyvozo.teacher.am.apiservices.isNetError
import com.cyvozo.teacher.am.model.UpdateTeachingAgeParams

class SupplementTeachingAgePresenter : BaseP<ISupplementTeachingAgeView>() {
    fun getTeachingAgeItemsAndTeachingExp() {
        apiClient.getTeachingAgeItemsAndTeachingExp().withActionLoading().subscribe({
                // One data object feeds both showTeachingAgeItems and showTeachingExperience; null
                // data calls neither of them and shows no error.
                it.data?.let { data ->
                    view.showTeachingAgeItems(data)
                    view.showTeachingExperience(data.teachingExperience)
                }
            }, {
                it.printStackTrace()
                view.showError(it.isNetError())
            }).autoDispose()
    }

    fun updateTeachingAge(teachingAge: Double) {
        // The Double is wrapped in UpdateTeachingAgeParams; the response body is never read, and
        // success alone triggers showSaveSuccess.
        apiClient.saveTeachingAge(UpdateTeachingAgeParams(teachingAge))
                .withActionLoading().subscribe({
                    view.showSaveSuccess()
                }, {
                    // A failed save prints the trace and tells the view whether it was a network
                    // error; showSaveSuccess never runs.
                    it.printStackTrace()
                    view.showError(it.isNetError())
                }).autoDispose()
    }
}

/*
 * Fetches the introduction info state and the teaching-age flag through apiClient and passes
 * non-null data to the view. Errors and null data are ignored, and both subscriptions are handed
 * to autoDispose.
 */
package com.cyvozo.teacher.am.personal_introduction

import com.cyvozo.lib.common.base.BaseP
import com.cyvozo.teacher.am.apiservices.apiClient

class PersonalIntroductionPresenter : BaseP<IPersonalIntroductionView>() {

    fun getPersonIntroductionInfoState() {
        val disposable = apiClient.getPersonalIntroductionInfoState()
            .subscribe({
                // Null data skips the view call, so the activity keeps its previous infoState.
                it.data?.let { state ->
                    view.setInfoState(state)
                }
            }, {
            })
        disposable.autoDispose()
    }

    fun getTeachingAge() {
        val disposable = apiClient.personalIntroductionCanEnter()
            .subscribe({
                it.data?.let { data ->
                    view.setShowTeachingAgeEnter(data.isShouldFillTeachingAge)
                }
            }, {})
        disposable.autoDispose()
    }
}

/*
 * Fetches the exam info profile for an eiId and passes its data to the view's
 * updateExamInfoProfile.
 */
package com.cyvozo.teacher.am.teaching_hospital

import com.cyvozo.lib.common.base.lce.BaseLceP
import com.cyvozo.teacher.am.apiservices.apiClient
import com.cyvozo.teacher.am.model.GetExamInfoProfileParam

class PaperListPresenter : BaseLceP<IPaperList>() {

    fun getExamInfoProfile(eiId: Int) {
        val disposable = apiClient
                .getExamInfoProfile(GetExamInfoProfileParam(eiId))
                .subscribe({
                    view.updateExamInfoProfile(it.data)
                }, {
                    // On error only the stack trace is printed, and the view gets no update.
                    it.printStackTrace()
                })

        disposable.autoDispose()
    }

}

/*
 * Loads a user's personal info with the action loading indicator attached and hands the response
 * data to the view. The subscription goes through autoDispose. Failures are only printed, so on
 * error the view gets no call.
 */
package com.cyvozo.teacher.am.teacherscircle

import com.cyvozo.lib.common.base.BaseP
import com.cyvozo.teacher.am.apiservices.apiClient
import com.cyvozo.teacher.am.apiservices.body.personal.PersonalInfoBody
import io.reactivex.functions.Consumer

class ZmCircleHomePagePresenter : BaseP<IZmCircleHomePage>() {
    fun getPersonalInfo(userId: Int) {
        apiClient
                .run {
                    getPersonalInfo(PersonalInfoBody(userId)).withActionLoading()
                }
                .subscribe({
                    view.setPersonalInfo(it.data)
                }, ErrorConsumer)
                .apply {
                    this.autoDispose()
                }
    }

    private object ErrorConsumer : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            e.printStackTrace()
        }
    }
}

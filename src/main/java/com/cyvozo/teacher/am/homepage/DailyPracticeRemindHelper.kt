/*
 * Keeps the daily practice remind view in step with one persisted boolean. Marking the remind as
 * displayed stores true. After that, the update call passes setGone the same false that marking
 * passes, so the view ends in the state marking left it.
 */
package com.cyvozo.teacher.am.homepage

import android.view.View
import com.cyvozo.lib.common.app.App
import com.cyvozo.lib.common.extension.setGone
import com.cyvozo.lib.common.util.SpHelper

object DailyPracticeRemindHelper {
    private const val KEY_DAILY_PRACTICE_REMIND_DISPLAYED =
        "key_daily_practice_remind_displayed"

    @JvmStatic
    fun markRemindDisplayed(remindView: View) {
        remindView.setGone(false)
        SpHelper.putBoolean(App.instance, KEY_DAILY_PRACTICE_REMIND_DISPLAYED, true)
    }

    @JvmStatic
    fun updateRemindVisibility(remindView: View) {
        val show = !SpHelper.getBoolean(App.instance, KEY_DAILY_PRACTICE_REMIND_DISPLAYED, false)
        remindView.setGone(show)
    }
}

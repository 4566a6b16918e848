/*
 * Records, per calendar day, whether the guide branch has run: showGuide reads and writes a
 * boolean in SpHelper under a key joining a fixed prefix with today's yyyy-MM-dd date, so each day
 * gets a fresh key.
 */
package com.cyvozo.teacher.am.teacherscircle.follow

import android.view.View
import com.cyvozo.lib.common.app.App
import com.cyvozo.lib.common.extension.format
import com.cyvozo.lib.common.extension.setGone
import com.cyvozo.lib.common.util.SpHelper

object BirthdayGuideHelper {

    private const val guidePrefix = "birthday_post_guide"

    fun getGuideKey(): String {
        return "${guidePrefix}_${getTodayDate()}"
    }

    fun getTodayDate(): String {
        return System.currentTimeMillis().format("yyyy-MM-dd")
    }

    fun showGuide(guideView: View, setVisible: Boolean) {
        if (setVisible) {
            // The guide is shown at most once per day
            val existed = SpHelper.getBoolean(App.getInstance(), getGuideKey())
            if (existed) return
            guideView.setGone(true)
            // The flag is set only on the first visible call, so later calls that day return
            // early.
            SpHelper.putBoolean(App.getInstance(), getGuideKey(), true)
        } else {
            guideView.setGone(false)
        }
    }
}

/*
 * Performs a one-time action on the comment guide view and remembers it across launches in shared
 * preferences.
 */
package com.cyvozo.teacher.am.video_square.video_detail.share.ui

import android.view.View
import com.cyvozo.lib.common.app.App
import com.cyvozo.lib.common.extension.setGone
import com.cyvozo.lib.common.util.SpHelper

object CommentGuideHelper {

    private const val GUIDE_DISPLAYED_KEY = "key_comment_guide_displayed"

    fun showGuideOnce(guideView: View) {
        val displayed = SpHelper.getBoolean(
            App.getInstance(),
            GUIDE_DISPLAYED_KEY, false
        )
        // The flag is written right after setGone(true), so every later call finds it true and
        // leaves the view alone.
        if (!displayed) {
            guideView.setGone(true)
            SpHelper.putBoolean(App.getInstance(), GUIDE_DISPLAYED_KEY, true)
        }
    }
}
